/*
 * Stand-in for the Microline component toolkit: receives MlGrid events.
 */
package mlsoft.mct;

import java.util.EventListener;

public interface MlGridListener extends EventListener {
    void onGridEvent(MlGridEvent e);
}

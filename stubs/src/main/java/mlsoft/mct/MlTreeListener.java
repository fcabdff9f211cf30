/*
 * Stand-in for the Microline component toolkit: receives MlTree events.
 */
package mlsoft.mct;

import java.util.EventListener;

public interface MlTreeListener extends EventListener {
    void onTreeEvent(MlTreeEvent e);
}

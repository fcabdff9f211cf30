/*
 * Stand-in for the Microline component toolkit: receives MlTabPanel events.
 */
package mlsoft.mct;

import java.util.EventListener;

public interface MlTabPanelListener extends EventListener {
    void onTabSelect(MlTabPanelEvent e);
}

/*
 * Stand-in for the Microline component toolkit: names the page an
 * MlTabPanel has just shown.
 */
package mlsoft.mct;

import java.util.EventObject;

public class MlTabPanelEvent extends EventObject {
    private String name;

    public MlTabPanelEvent(Object source, String name) {
        super(source);
        this.name = name;
    }

    public String getName() { return name; }
}

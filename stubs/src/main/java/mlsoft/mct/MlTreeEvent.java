/*
 * Stand-in for the Microline component toolkit: what happened in an MlTree.
 */
package mlsoft.mct;

import java.awt.AWTEvent;

public class MlTreeEvent extends MlGridEvent {
    public MlTreeEvent(Object source, int type, int row, AWTEvent original) {
        super(source, type, 1, row, 0, original);
    }
}

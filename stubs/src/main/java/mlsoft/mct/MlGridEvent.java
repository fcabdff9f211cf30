/*
 * Stand-in for the Microline component toolkit: what happened in an MlGrid,
 * by the event numbers that the grid's listeners test.
 */
package mlsoft.mct;

import java.awt.AWTEvent;
import java.util.EventObject;

public class MlGridEvent extends EventObject {
    private int type, rowType, row, column;
    private AWTEvent original;

    public MlGridEvent(Object source, int type, int rowType, int row, int column,
                       AWTEvent original) {
        super(source);
        this.type = type;
        this.rowType = rowType;
        this.row = row;
        this.column = column;
        this.original = original;
    }

    public int getType() { return type; }

    public int getRowType() { return rowType; }

    public int getRow() { return row; }

    public int getColumn() { return column; }

    public AWTEvent getOriginalEvent() { return original; }
}

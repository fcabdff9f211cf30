/*
 * Wraps a row index as tree control data; two instances compare equal when their rows match.
 */
package hp.ov.awt;

public class MlTreeControlData implements TreeControlData  {
    MlTreeControlData (int row) {
	this.row = row;
    }

    public int getRow () { return row; }

    public boolean equals (TreeControlData t) {
	// A non-MlTreeControlData argument throws ClassCastException here, and null fails on the row
	// read.
	MlTreeControlData d = (MlTreeControlData) t;

	return (row == d.row);
    }

    private int row;
}

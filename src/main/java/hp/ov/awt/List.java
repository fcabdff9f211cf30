/*
 * java.awt.List subclass that reports minimum, preferred and maximum sizes taller than the
 * superclass computes.
 */
package hp.ov.awt;

import java.awt.Dimension;

class List extends java.awt.List {
	/**
	 * Number of extra pixels added to the height of each reported size; the width is left
	 * unchanged.
	 */
	private static int fudgeFactor = 4;

	public List(int rows) {
		super(rows);
	}

	public Dimension getMinimumSize() {
		Dimension dim = super.getMinimumSize();
		dim.height += fudgeFactor;
		return dim;
	}

	public Dimension getPreferredSize() {
		Dimension dim = super.getPreferredSize();
		dim.height += fudgeFactor;
		return dim;
	}

	public Dimension getMaximumSize() {
		Dimension dim = super.getMaximumSize();
		dim.height += fudgeFactor;
		return dim;
	}
}

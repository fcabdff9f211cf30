/*
 * Canvas that paints one edge strip of a bevelled border. The constructor picks the fill colour
 * from the edge and the raised flag: north and west are white when raised, east and south black,
 * and the reverse when sunken. paint fills the strip, and on the north and south edges it draws a
 * triangular corner in the other colour.
 */
package hp.ov.awt;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

class HiliteArea extends Canvas {
	static final Color HILITE_COLOR = Color.white;
	static final Color LOLITE_COLOR = Color.black;
	static final String NORTH = "North";
	static final String EAST  = "East";
	static final String SOUTH = "South";
	static final String WEST  = "West";

	String area;
	Color color;
	Dimension dim;
	int thick;

	HiliteArea(String area, int thickness, boolean raised) {
		this.area = area;
		thick = thickness;

		// Areas are compared by reference, so callers must pass these constants or identical
		// interned literals. An unmatched area leaves color and dim null.
		if (area == NORTH) {
			color = raised ? HILITE_COLOR : LOLITE_COLOR;
			// Only the thickness axis is set; the other axis is zero, so the layout decides the
			// strip's length.
			dim = new Dimension(0, thickness);
		} else if (area == EAST) {
			color = raised ? LOLITE_COLOR : HILITE_COLOR;
			dim = new Dimension(thickness, 0);
		} else if (area == SOUTH) {
			color = raised ? LOLITE_COLOR : HILITE_COLOR;
			dim = new Dimension(0, thickness);
		} else if (area == WEST) {
			color = raised ? HILITE_COLOR : LOLITE_COLOR;
			dim = new Dimension(thickness, 0);
		}
		repaint();
	}

	public void paint(Graphics g) {
		int w = getSize().width;
		int h = getSize().height;

		g.setColor(color);
		g.fillRect(0, 0, w, h);

		if (area == NORTH) {
			g.setColor(LOLITE_COLOR);
			for (int i = 0; i < thick; i++)
				g.drawLine(w - 1*(i+1), i, w - 1, i);
		} else if (area == SOUTH) {
			g.setColor(HILITE_COLOR);
			for (int i = 0; i < thick; i++)
				g.drawLine(i, h - 1 - i, i, h - thick - 1);
		}
	}

	public Dimension getPreferredSize() {
		return dim;
	}
}

/*
 * Maps a colour name to one of the predefined java.awt.Color constants and holds the result for
 * later retrieval through getColor.
 */
package hp.ov.awt;

import java.awt.Color;

public class ColorObj {
	private Color color;

	/**
	 * Each test runs independently and ignores case, so "DARKGRAY" yields darkGray; the names are
	 * distinct, so at most one matches. An unknown name leaves color null, and a null label throws
	 * NullPointerException.
	 */
	public ColorObj(String colorLabel) {
		if (colorLabel.equalsIgnoreCase("white"))
			color = Color.white;
		if (colorLabel.equalsIgnoreCase("red"))
			color = Color.red;
		if (colorLabel.equalsIgnoreCase("orange"))
			color = Color.orange;
		if (colorLabel.equalsIgnoreCase("blue"))
			color = Color.blue;
		if (colorLabel.equalsIgnoreCase("green"))
			color = Color.green;
		if (colorLabel.equalsIgnoreCase("yellow"))
			color = Color.yellow;
		if (colorLabel.equalsIgnoreCase("cyan"))
			color = Color.cyan;
		if (colorLabel.equalsIgnoreCase("magenta"))
			color = Color.magenta;
		if (colorLabel.equalsIgnoreCase("darkGray"))
			color = Color.darkGray;
		if (colorLabel.equalsIgnoreCase("gray"))
			color = Color.gray;
		if (colorLabel.equalsIgnoreCase("lightGray"))
			color = Color.lightGray;
		if (colorLabel.equalsIgnoreCase("pink"))
			color = Color.pink;
		if (colorLabel.equalsIgnoreCase("black"))
			color = Color.black;
	}

	public Color getColor() {
		return color;
	}
}

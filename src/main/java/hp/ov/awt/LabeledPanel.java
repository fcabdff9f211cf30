/*
 * Panel that shows a text label along the top edge and the given component filling the centre.
 */
package hp.ov.awt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Label;
import java.awt.Panel;

class LabeledPanel extends Panel {
	public LabeledPanel(String label, Component comp) {
		super();
		setLayout(new BorderLayout());
		add("North", new Label(label));
		add("Center", comp);
	}
}

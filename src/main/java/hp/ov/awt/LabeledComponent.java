/*
 * Panel that pairs a Label with a component in a GridBagLayout, placing the label either to the
 * left of the component or on the row above it. The convenience constructors default to no text
 * and to the LEFT position.
 */
package hp.ov.awt;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;

public class LabeledComponent extends Panel {
	public static final int LEFT = 0;
	public static final int ABOVE = 1;
	private GridBagLayout gridbag = new GridBagLayout();
    private GridBagConstraints c;
	private Label label;

	public LabeledComponent(String text, Component comp, int position) {
		super();
		setLayout(gridbag);
		label = new Label();
		c = new GridBagConstraints();
    	c.anchor = GridBagConstraints.WEST;
		// REMAINDER ends the row after the label, which pushes the component onto the next row;
		// RELATIVE makes the label next-to-last, so the component sits beside it. Any value other
		// than ABOVE behaves as LEFT.
		if (position == ABOVE)
			c.gridwidth = GridBagConstraints.REMAINDER;
		else
			c.gridwidth = GridBagConstraints.RELATIVE;
    	gridbag.setConstraints(label, c);
		add(label);
		// Fresh constraints for the component so that the label's gridwidth is not carried over.
		c = new GridBagConstraints();
    	c.anchor = GridBagConstraints.WEST;
		c.gridwidth = GridBagConstraints.REMAINDER;
    	gridbag.setConstraints(comp, c);
		add(comp);
		// With null text the label stays empty until setText is called.
		if (text != null)
			setText(text);
	}

	public LabeledComponent(Component comp) {
		this(null, comp, LEFT);
	}

	public LabeledComponent(Component comp, int position) {
		this(null, comp, position);
	}

	public LabeledComponent(String text, Component comp) {
		this(text, comp, LEFT);
	}

	public void setText(String text) {
		label.setText(text);
	}

	public String getText() {
		return label.getText();
	}
}

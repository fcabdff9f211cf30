package hp.ov.reporting.awt;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;

public class DataSaved extends Panel {

    /**
     * Create the layout for the label and the text area.
     */
    public DataSaved() {
	layout = new GridBagLayout();
	setLayout(layout);

	label = new Label();
	c = new GridBagConstraints();
	c.gridwidth = GridBagConstraints.REMAINDER;            // last column
	c.weightx = 1.0;
	c.weighty = 1.0;
	c.fill = GridBagConstraints.NONE;
	c.anchor = GridBagConstraints.WEST;
	layout.setConstraints(label, c);
	add(label);

	text = new TextArea();
	c = new GridBagConstraints();
	c.gridwidth = GridBagConstraints.REMAINDER;            // last column
	c.gridheight = GridBagConstraints.REMAINDER;           // last row
	c.weightx = 100.0;
	c.weighty = 100.0;
	c.fill = c.BOTH;
	c.anchor = GridBagConstraints.NORTH;
	layout.setConstraints(text, c);
	text.setEditable(false);
	add(text);

	label.setText(MsgHandler.getString(1,
					   "Specifications:"));
    }


    /**
     * Clear the display.
     */
    public void clear() {
	text.setText("");
    }

    /**
     * Add text.
     *
     * @param str The string to be appended to the display.
     */
    public void addText(String str) {
	text.append(str);
    }


    public Insets getInsets() {
	return new Insets(20, 20, 20, 20);
    }


    Label label;
    TextArea text;

    GridBagLayout layout;
    GridBagConstraints c;
}

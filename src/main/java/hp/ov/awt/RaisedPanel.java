package hp.ov.awt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Panel;

/**
 * A <code>RaisedPanel</code> is class which
 * "raises" the contained compenet.
 */
public class RaisedPanel
    extends Panel
{
    /**
     * Creates a <code>RaisedPanel</code> with default thickness
     * and hilite values.
     */
    public RaisedPanel()
    {
	this(DEFAULT_THICKNESS, true);
    }

    /**
     * Creates a <code>RaisedPanel</code> with a specific hilite value.
     * @param hilite true if the panel is hilighted (i.e. "raised") or false for sunken.
     */
    public RaisedPanel(boolean hilite)
    {
	this(DEFAULT_THICKNESS, hilite);
    }

    /**
     * Creates a <code>RaisedPanel</code> with a specific thickness
     * and hilite values.
     * @param thickness the "depth" of the hilite boarder.
     * @param hilite true if the panel is hilighted (i.e. "raised") or false for sunken.
     */
    public RaisedPanel(int thickness, boolean hilite)
    {
	thick = thickness;
	raised = hilite;
	
	layout = new BorderLayout();
	layout.setHgap(0);
	layout.setVgap(0);
	setLayout(layout);
    }

    /**
     * Adds an object to this <code>RaisedPanel</code>
     *
     * @param o the object to add
     * @return the object itself for chaining
     */
    public Component add(Component o)
    {
	Component tmp = add("Center", o);
        add("North", new HiliteArea("North", thick, raised));
        add("East", new HiliteArea("East", thick, raised));
        add("South", new HiliteArea("South", thick, raised));
        add("West", new HiliteArea("West", thick, raised));

	return tmp;
    }

    static final int DEFAULT_THICKNESS = 2;

    int thick;
    BorderLayout layout;
    boolean raised;
}

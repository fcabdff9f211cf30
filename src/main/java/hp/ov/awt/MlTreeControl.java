/*
 * Shows a TreeList hierarchy as rows of an MlTree and sends the tree's events back to the matching
 * TreeList nodes. print resets the shared row counter, freezes layout around tree.printBranch and
 * restores the earlier selection. Each printLeaf call adds one row and tags its node with an
 * MlTreeControlData holding that row number. getRow and onTreeEvent use that tag to move between
 * rows and nodes. setRoot has to be called before tree events arrive, because onTreeEvent searches
 * from the stored root.
 */
package hp.ov.awt;

import hp.ov.licensing.licenseWrapper;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Scrollbar;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import mlsoft.mct.MlResources;
import mlsoft.mct.MlTree;
import mlsoft.mct.MlTreeEvent;
import mlsoft.mct.MlTreeListener;

public class MlTreeControl extends MlTree implements TreeControl, MlTreeListener {
    public MlTreeControl () {
	super();
	
	Font defaultFont = new Font("SansSerif", Font.PLAIN, 12);
	
	MlResources v = new MlResources();
	tree = null;
	row = -1;
	evnt = false;
	rootExpandable = false;
	singleClick = false;
	
	enable(new licenseWrapper());
	
	v.clear();
	v.add("blankBackground", Color.white);
	v.add("cellDefaults", true);
	v.add("cellFont", defaultFont);
	v.add("horizontalSizePolicy", 0);
	v.add("verticalSizePolicy", 0);
	v.add("hsbDisplayPolicy", "DISPLAY_AS_NEEDED");
	v.add("vsbDisplayPolicy", "DISPLAY_AS_NEEDED");
	
	// All the resources collected above are applied in a single setValues call.
	super.setValues(v);
    }
    
    public void setRootExpandable (boolean b) {
	rootExpandable = b;
    }
    
    // Not single-click by default
    public void setSingleClick (boolean b) {
	singleClick = b;
    }
    
    public void setRoot (TreeList tree) {
	this.tree = tree;
    }
    
    public TreeList getRoot () { return tree; }
    
    public void print (TreeList tree) {
	TreeList t = tree.getSelected();
	// Resetting to 0 makes numbering start again from the first row, and printLeaf treats that
	// first row as an opened container.
	row = 0;
	// Layout stays frozen while the rows are added and is restored right after.
	setValue("layoutFrozen", true);
	tree.printBranch();
	setValue("layoutFrozen", false);
	// The selection is read before reprinting and is selected again by the row number its node
	// holds now.
	if (t != null) {
	    selectRow(getRow(t), false);
	}
	
	// evnt makes sure the listener is registered only on the first print, so later reprints do not
	// deliver each event twice.
	if (evnt == false) {
	    addMlTreeListener(this);
	}
	
	evnt = true;
    }
    
    public void printLeaf (TreeList tree) {
	int depth = tree.getDepth();
	boolean ctr = tree.isContainer();
	boolean open = tree.isOpened();
	int select = -1;
	Image image = tree.getImage();
	String label = tree.getLabel();
	
	// The first row is always shown as an opened container
	if (row == 0) {
	    ctr = true;
	    open = true;
	}
	
	if (rootExpandable == true) {
	    // Every row is indented one more level, so a depth-0 node is drawn at depth 1.
	    depth += 1;
	}
	
	// This tag links the node to its row for getRow and for the lookup in onTreeEvent.
	tree.data = new MlTreeControlData(row);
	
	addRow(depth, ctr, open, select, image, label);
	
	row++;
    }
    
    public void openContainer (TreeList tree) {
	// This local variable hides the row field; it is -1 for a node that was never printed, and
	// then nothing is expanded.
	int row = getRow(tree);
	
	if (row != -1) {
	    expandRow(row, false);
	}
    }
    
    public void closeContainer (TreeList tree) {
	int row = getRow(tree);
	
	if (row != -1) {
	    collapseRow(row, false);
	}
    }
    
    public void select (TreeList tree) {
	// Only in single-click mode does selecting a leaf act as a double-click; containers are left
	// alone.
	if (singleClick && (tree.isContainer() == false)) {
	    tree.doubleClick();
	}
    }
    
    public void doubleClick (TreeList tree) { }
    
    public void requestFocus (TreeList tree) {
	super.requestFocus();
    }
    
    public void onTreeEvent (MlTreeEvent e) {
	TreeList tl;
	// The node is found by comparing against a new data object built from the event's row; events
	// on rows with no node are ignored.
	tl = tree.find(new MlTreeControlData(e.getRow()));
	
	if (tl == null) {
	    return;
	}
	
	if (e.getType() == 5020) {
	    tl.openContainer();
	} else if (e.getType() == 5019) {
	    tl.closeContainer();
	} else if (e.getType() == 5016) {
	    if (tl.isContainer() == false) {
		tl.select();
	    }
	} else if (e.getType() == 5017) {
	    if (tl.isContainer()) {
		try {
		    // A container toggles only on Enter when the original event is a key event; any other
		    // event class gives a ClassCastException and toggles anyway.
		    if (((KeyEvent)(e.getOriginalEvent())).getKeyCode() == KeyEvent.VK_ENTER) {
			tl.toggleContainer();
		    }
		} catch (ClassCastException cce) {
		    tl.toggleContainer();
		}
	    } else {
		tl.doubleClick();
	    }
	}
    }
    
    protected void _setScrollbarValues (Scrollbar scrollbar, int value, int visibleAmount,
					int minimum, int maximum) {
	// The toolkit class name and Java version are read once and then cached. Under the sun.awt
	// toolkit, and by default, visibleAmount is added to the maximum, so max 100 with visible 10
	// becomes 110. Only ms.awt with version "1.1" passes the maximum unchanged.
	if (minimum < maximum) {
	    if (toolkit == null) {
		toolkit = Toolkit.getDefaultToolkit().getClass().toString();
		version = System.getProperty("java.version");
	    }
	    if (toolkit.indexOf("sun.awt") != -1)  {
		scrollbar.setValues(value, visibleAmount, minimum, maximum + visibleAmount);
	    }
	    else if (toolkit.indexOf("ms.awt") != -1 &&
		     version.equals("1.1")) {
		scrollbar.setValues(value, visibleAmount, minimum, maximum);
	    }
	    else {
		scrollbar.setValues(value, visibleAmount, minimum, maximum + visibleAmount);
	    }
	}
    }
    
    private int getRow (TreeList t) {
	MlTreeControlData d = (MlTreeControlData) t.data;
	
	// Returns -1 for a node that has no tag yet.
	return (d == null ? -1 : d.getRow());
    }
    
    private String toolkit = null;
    private String version = null;
    
    private TreeList tree;
    /**
     * The row number the next printLeaf will assign.
     */
    private int row;
    private boolean evnt;
    private boolean rootExpandable;
    private boolean singleClick;
}

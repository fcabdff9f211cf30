/*
 * Applet that builds a tree panel from page parameters and turns its events into browser actions.
 * init reads the tree text, four border and divider strings and two boolean flags, then configures
 * the TreePanel. It registers itself as both tree and task listener before parsing the tree.
 * Double-clicks and container opens send the browser to the item's URL, resolved against the page.
 * Task panel events show status text, post a dialog, or return fetched text or an image to the
 * caller through the SimpleUrl helper.
 */
package hp.ov.reporting.applet;

import hp.ov.awt.TreeList;
import hp.ov.awt.TreeListEvent;
import hp.ov.awt.TreeListListener;
import hp.ov.reporting.TaskPanelEvent;
import hp.ov.reporting.TaskPanelListener;
import hp.ov.reporting.TreePanel;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.net.MalformedURLException;
import java.net.URL;

public class TreeApplet extends Applet implements TreeListListener,
	TaskPanelListener {

    public TreeApplet() {
	setLayout(new GridLayout(1, 1));
    }

    public void init() {

	String treelist;

	treelist = getParameter("Tree");
	String leftBrdr, rghtBrdr, beside, divider;

	leftBrdr = getParameter("Left");
	rghtBrdr = getParameter("Right");
	beside = getParameter("Next");
	divider = getParameter("Div");

	String str = getParameter("SingleClick");
	boolean singleClick = false;
	// Only a case-insensitive "true" turns the flag on; a missing parameter or any other value
	// leaves it false.
	if (str != null && str.equalsIgnoreCase("true")) {
	    singleClick = true;
	}

	str = getParameter("RootExpand");
	boolean rootExpand = false;
	if (str != null && str.equalsIgnoreCase("true")) {
	    rootExpand = true;
	}

	simpleUrl = new SimpleUrl(this);

	// Setup the tree panel.
	//
	tree = new TreePanel();
	tree.setSingleClick(singleClick);
	tree.setRootExpandable(rootExpand);
	add(tree);
	tree.addTreeListListener(this);
	tree.addTaskPanelListener(this);

	tree.parseTree(treelist, leftBrdr, rghtBrdr, beside, divider);
    }


    public Insets getInsets() {
	// Negative insets let the single grid cell extend 10 pixels past each edge of the applet.
	return new Insets(-10,-10,-10,-10);
    }

    public void onTreeListEvent(TreeListEvent ev) {

	if (ev.getID() == TreeListEvent.DOUBLE_CLICK ||
	    ev.getID() == TreeListEvent.OPEN_CONTAINER) {

	    TreeList list = (TreeList)ev.getSource();
	    String url = list.getURL();
	    String target = list.getTarget();

	    AppletContext context = getAppletContext();

	    URL myurl = null;

	    if (url != null) {
		try {
		    // A relative item URL is resolved against the page holding the applet, not the
		    // applet's code base.
		    myurl = new URL(getDocumentBase(), url);
		} catch (MalformedURLException ex) {
		    // A malformed URL is dropped silently and no navigation happens.
		    return;
		}

		// Without a target the document replaces the current page; otherwise it goes to the named
		// frame or window.
		if (target == null) {
		    context.showDocument(myurl);
		} else {
		    context.showDocument(myurl, target);
		}
	    }
	}
    }


    /**
     *  Handle events posted by the task panel.
     */
    public Object onTaskPanelEvent(TaskPanelEvent evt) {
	String str;

	// Step progress events are acknowledged with null and cause no action.
	if (evt.getID() == TaskPanelEvent.STEP_COMPLETED ||
	    evt.getID() == TaskPanelEvent.STEP_FINISHED ||
	    evt.getID() == TaskPanelEvent.STEP_INPROGRESS) {
	    return null;
	}

	// Show the string on the status line.
	//
	else if (evt.getID() == TaskPanelEvent.SHOW_STATUS) {
	    str = evt.getData();
	    if (str != null) {
		AppletContext context = getAppletContext();
		context.showStatus(str);
	    }
	}

	// Pass the URL string to the simple URL handler.
	//
	else if (evt.getID() == TaskPanelEvent.SHOW_STATUS_URL) {
	    str = evt.getData();
	    if (str != null) {
		simpleUrl.showStatus(str);
	    }
	}

	// Show data in a popup text dialog.
	//
	else if (evt.getID() == TaskPanelEvent.SHOW_INFO_BOX) {
	    String titletext = "";
	    str = evt.getData();
	    if (str != null) {
		this.dialog = new SimpleDialog(this, titletext, true);
		this.dialog.setButtonLabels(MsgHandler.getString(8,
								 "OK"));
		this.dialog.setText(str);
		this.dialog.post();
	    }
	}

	// Return the contents of a URL.
	//
	else if (evt.getID() == TaskPanelEvent.GET_HTTP_DATA) {
	    String text = null;
	    str = evt.getData();
	    if (str != null) {
		try {
		    // Any failure while fetching returns null to the caller, the same answer as for a
		    // request with no data.
		    text = simpleUrl.getContent(str, SimpleUrl.TEXT_TYPE);
		}
		catch (Exception ex) {}
	    }
	    return text;
	}

	// Return the image associated with a url.
	//
	else if (evt.getID() == TaskPanelEvent.GET_IMAGE) {
	    str = evt.getData();
	    if (str != null) {
		URL url = simpleUrl.toURL(str);
		Image image = null;
		if (url != null) {
		    // Applet.getImage returns at once; the image data is loaded later, when it is drawn.
		    image = super.getImage(url);
		}
		return image;
	    }
	}

	// Unmatched events and those handled above without a value all return null.
	return null;
    }


    private SimpleDialog dialog = null;

    private TreePanel tree;
    private GridLayout layout;

    private SimpleUrl simpleUrl;
}

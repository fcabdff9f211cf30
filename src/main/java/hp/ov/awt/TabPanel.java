/*
 * Wraps an MlTabPanel in a BorderLayout panel so it can act as a MultiPanel. Tabs are named by
 * their 1-based position. getPanel and show take 1-based ids and convert them to the 0-based
 * indexes that getComponent and showPage(int, boolean) use. Tab selections arrive in onTabSelect,
 * which sends a lost-focus event for the previous tab and then a received-focus event, and records
 * the current id in lastPanel.
 */
package hp.ov.awt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Panel;
import java.util.Vector;

import mlsoft.mct.MlResources;
import mlsoft.mct.MlTabPanel;
import mlsoft.mct.MlTabPanelEvent;
import mlsoft.mct.MlTabPanelListener;

/**
 * A wrapper on top of the MlTabPanel for embedding a container
 * with single selection tabs into a panel.
 */

public class TabPanel
    extends Panel
    implements MultiPanel, MlTabPanelListener
{
    public TabPanel()
    {
	Font defaultFont = new Font("SansSerif", Font.PLAIN, 12);
        MlResources v = new MlResources();
	
        setLayout(new BorderLayout());
        listeners = new Vector();
	// -1 means no tab has been selected yet.
	lastPanel = -1;
        mlTabPanel = new MlTabPanel();
	
        v.clear();
        v.add("marginWidth", 4);
        v.add("tabsPerRow", 0);
        v.add("font", defaultFont);
	
	mlTabPanel.setValues(v);
        super.add("Center", mlTabPanel);
	
	mlTabPanel.addMlTabPanelListener(this);
    }
    
    public Component add(String label, Component o)
    {
        // The count is read before adding, so with two tabs present the new tab is named "3".
        int i = ((Integer)mlTabPanel.getValue("tabCount")).intValue();
	
	// Add the component as a new tab named by its position
	mlTabPanel.add(Integer.toString(i+1), label, null, o);
	
	return o;
    }
    
    public int getComponentCount() {
	return ((Integer)mlTabPanel.getValue("tabCount")).intValue();
    }

    // AWT walks a container by getComponentCount(): give it the pages counted
    public Component getComponent(int n) {
	return mlTabPanel.getComponent(n);
    }
    
    public String getPanelLabel(int id)
    {
	// The id is looked up as the tab's name string, which makes it 1-based.
	return ((String)mlTabPanel.getTabValue(Integer.toString(id), "tabLabel"));
    }
    
    public Component getPanel(int id)
    {
        // Converts the 1-based id to the 0-based component index.
        return (mlTabPanel.getComponent(id-1));	
    }

    public void first() {
	mlTabPanel.showPage("1");
    }
    
    public void previous() {
	int i = ((Integer)mlTabPanel.getValue("activeTabNum")).intValue();
	
	// At index 0 the first tab stays shown.
	if (i > 0) {
	    i--;
	}
	
	mlTabPanel.showPage(i, false);
    }
    
    public void next() {
	int j = ((Integer)mlTabPanel.getValue("tabCount")).intValue();
	int i = ((Integer)mlTabPanel.getValue("activeTabNum")).intValue();
	
	// Stops at the last index; with 3 tabs and index 2 active, the index stays 2.
	if (i < j - 1) {
	    i++;
	}
	
	mlTabPanel.showPage(i, false);
    }

    public void last() {
	int j = ((Integer)mlTabPanel.getValue("tabCount")).intValue();
	
	mlTabPanel.showPage(j - 1, false);
    }

    public void show(int id) {
	mlTabPanel.showPage(id-1, false);
    }
    
    public Component getCurrentPanel() {
	// lastPanel is 1-based, so it may equal the count.
	if (lastPanel != -1 && lastPanel <= getComponentCount()) {
	    return getPanel(lastPanel);
	}
	else {
	    return null;
	}
    }

    public int getPanelId(Component c) {
	// The argument is ignored: this returns the current tab id, or 0 before any selection.
	return (lastPanel == -1 ? 0 : lastPanel);
    }
    
    public void onTabSelect(MlTabPanelEvent e) {
	if (e != null) {
	    // Tab names are parsed as the integer id; a name that is not numeric throws
	    // NumberFormatException.
	    int id = (new Integer(e.getName())).intValue();
	    
	    if (id != lastPanel) {
		if (lastPanel != -1) {
		    MultiPanelEvent lost = new MultiPanelEvent(this, MultiPanelEvent.PANEL_LOST_FOCUS,
							     lastPanel);
		    sendMultiPanelEvent(lost);
		    
		    // A listener consuming the event keeps the previous panel shown
		    if (lost.isConsumed()) {
			// After a veto the received-focus event goes out for the kept panel, and lastPanel is
			// left as it was.
			id = lastPanel;
			show(id);
		    }
		}

		MultiPanelEvent received = new MultiPanelEvent(this, MultiPanelEvent.PANEL_RECV_FOCUS,
							 id);
		sendMultiPanelEvent(received);
		
		lastPanel = id;
	    }
	}
    }
    
    public void addMultiPanelListener(MultiPanelListener l) {
	listeners.addElement(l);
    }

    public void removeMultiPanelListener(MultiPanelListener l) {
	if (l != null) {
	    // Only the most recently added copy of a listener registered more than once is removed.
	    int idx = listeners.lastIndexOf(l);
	    if (idx != -1) {
		listeners.removeElementAt(idx);
	    }
	}
    }
    
    private void sendMultiPanelEvent(MultiPanelEvent e) {
	// Every listener gets the same event object, so a consume by any one of them is seen by
	// onTabSelect after the loop.
	for (int i = 0; i < listeners.size(); i++) {
	    ((MultiPanelListener)listeners.elementAt(i)).onMultiPanelEvent(e);
	}
    }
    
    
    private MlTabPanel mlTabPanel;
    private Vector listeners;
    private int lastPanel;
}

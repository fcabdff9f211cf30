package hp.ov.awt;

import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

/**
 * A <code>MultiList</code> lets you present a choice to the user and allow then to select
 * one, multiple, or no choices.  If a <code>MultiList</code> has only one 
 * element, it selects it.
 */
public class MultiList
    extends Panel
    implements ItemListener, ItemSelectable
{
    /**
     * Creates an empty <code>MultiList</code> with the specified maximum of rows used in
     * the selection set.
     */
    public MultiList(int maxRows)
    {
	this.maxRows = maxRows;
	
	gridbag = new GridBagLayout();
	setLayout(gridbag);
	// Starts with one visible row. addNameValue grows it up to maxRows.
	list = new List(1);
	list.setMultipleMode(true);
	list.addItemListener(this);
	
	// Holds the value of each list item, at the same index as its label. It must stay the same
	// length and order as the list.
	selection = new Vector();
	fwdEvnts = new Vector();
	lastList = null;
	
	listAll = new Checkbox(MsgHandler.getString(1, "All"));
	listAll.addItemListener(this);
	
	drawScreen();
    }

    /**
     * Adds <code>name</code> to this <code>MultiList</code>, using it as its own value. 
     * @param name the name to put in the list
     */
    public void add(String name)
    {
	addNameValue(name, name);
    }


    /**
     * Adds <code>name</code> to this <code>MultiList</code>.
     * @param name the name to put in the list
     * @param value the value matching the name.
     */
    public void add(String name,
		    String value)
    {
	addNameValue(name, value);
    }


    /**
     * A null value stores the name as its value. When items outnumber visible rows but not
     * maxRows, the list is rebuilt with one row per item. For example, with maxRows 5 a third item
     * gives a 3-row list, while a sixth keeps 5 rows and scrolls. Selections are copied only from
     * an enabled list. The listener moves to the new list, and the parent is revalidated so the
     * new size takes effect.
     */
    void addNameValue(String name,
		      String value)
    {
	list.add(name);
	selection.addElement(value == null ? name : value);
	
	int nitems = list.getItemCount();
	if (list.getRows() < nitems && nitems <= maxRows) {
            List l = new List(nitems);
            l.setMultipleMode(list.isMultipleMode());
            for (int i = 0; i < nitems; i++) {
		l.add(list.getItem(i));
		
		if (list.isEnabled()) {
		    if (list.isIndexSelected(i)) {
			setIndexSelected(l, i, true);
		    }
		    else {
			setIndexSelected(l, i, false);
		    }
		}
            }
            list.removeItemListener(this);
            list = l;
            list.addItemListener(this);
	}
	
	super.invalidate();
        removeAll();
	drawScreen();
	if (getParent() != null) {
	    getParent().validate();
	}
    }

    /**
     * Selects the item whose value is <code>item</code>.
     * @param item the value of the item
     * @see        #select(int)
     * @see        #getLabel(int)
     * @see        #getItem(int)
     * @see        #getSelectedItems
     */
    public void select(String item)
    {
	// Matches by value, first match on duplicates. Unknown values are ignored.
	int idx = selection.indexOf(item);
	
	if (idx != -1) {
	    select(idx);
	}
    }

    /**
     * Selects the item at index <code>index</code>.
     * @param index the index of the item to select
     * @see        #select(String)
     * @see        #getLabel(int)
     */
    public void select(int index)
    {
	setIndexSelected(list, index, true);
	// The "All" box stays checked only while every item is selected.
	listAll.setState(getItemCount() == list.getSelectedItems().length);
    }
    
    /**
     * Deselects the item whose value is <code>item</code>.
     * @param item the value of the item
     */
    public void deselect(String item)
    {
	int idx = selection.indexOf(item);
	
	if (idx != -1) {
	    deselect(idx);
	}
    }

    /**
     * Deselects the item at index <code>i</code>.
     * @param i the index of the item to deselect
     * @see        #select(String)
     * @see        #getLabel(int)
     */
    public void deselect(int i)
    {
	setIndexSelected(list, i, false);
	listAll.setState(false);
    }
    
    /**
     * Provides alternate label for the "All" entry.
     * @param s   all label.
     */
    public void setLabel(String s)
    {
	listAll.setLabel(s);
    }
    
    /**
     * Enables or disables the <code>MultiList</code> according to the value of the
     * <code>b</code> argument.
     * @param b  if <code>true</code>, enables the <code>MultiList</code>;
     *           if <code>false</code>, disables the <code>MultiList</code>
     */
    public void setEnabled(boolean b)
    {
	list.setEnabled(b);
	listAll.setEnabled(b);
    }
    
    /**
     * Gets the label of the item at index <code>index</code>.
     * @param index   the index of the item
     * @return        the base label of the item
     */
    public String getLabel(int index)
    {
	return list.getItem(index);
    }
    
    /**
     * Gets the actual item passed to add.
     * @param index   the index of the item
     * @return        the value passed in for the item at that index
     */
    public String getItem(int index)
    {
	return (String) selection.elementAt(index);
    }
    
    /**
     * Gets the number of items in this <code>MultiList</code>.
     * @return        the number of items in this <code>MultiList</code>
     */
    public int getItemCount()
    {
	return list.getItemCount();
    }
    
    /**
     * Gets the selected items as labels.
     * @return        an array of <code>String</code> of selected labels
     * @see           #getSelectedItems
     */
    public String[] getSelectedLabels()
    {
	return list.getSelectedItems();
    }
    
    /**
     * Gets the selected items as items.
     * @return        an array of <code>String</code> of selected items
     * @see           #getSelectedLabels
     */
    public String[] getSelectedItems()
    {
	// Returns values, not labels, in index order, sized to the selected count.
	String labels[] = new String[list.getSelectedItems().length];
	int count = 0;
	
	for (int n = 0; n < getItemCount(); n++) {
	    if (list.isIndexSelected(n)) {
		labels[count] = (String) selection.elementAt(n);
		count++;
	    }
	}
	return labels;
    }
    
    /**
     * Gets the selected items as objects.
     * @return        an array of <code>Object</code> of selected labels
     * @see           #getSelectedItems
     * @see           #getSelectedLabels
     */
    public Object[] getSelectedObjects()
    {
	return list.getSelectedObjects();
    }
    
    /**
     * Gets the number of visible rows of the list.
     * @return        the number of visible rows
     */
    public int getRows()
    {
	return list.getRows();
    }
    
    /**
     * Adds the specified item listener to receive item events from
     * this <code>MultiList</code>.
     * @see java.awt.event.ItemEvent
     * @see java.awt.event.ItemListener
     * @see #removeItemListener
     */
    public void addItemListener(ItemListener l)
    {
	// Null is ignored. Duplicates are kept, and removal drops the last copy.
	if (l != null) {
	    fwdEvnts.addElement(l);
	}
    }
    
    /**  
     * Removes the item listener.
     * @param l  the listener to be removed
     * @see java.awt.event.ItemEvent
     * @see java.awt.event.ItemListener
     * @see #addItemListener
     */
    public void removeItemListener(ItemListener l)
    {
	if (l != null) {
	    int idx = fwdEvnts.lastIndexOf(l);
	    if (idx != -1) 
		fwdEvnts.removeElementAt(idx);
	}
    }
    
    /**
     * Handles an item event from the list or the "All" checkbox and
     * forwards it to the registered listeners.
     * @param e the item event
     * @see java.awt.event.ItemEvent
     */
    public void itemStateChanged(ItemEvent e)
    {
	// A list change is forwarded as is, followed by an "All" event only if the box flipped.
	// Checking "All" saves the current selection and selects everything. Unchecking restores the
	// saved selection. Both then report every index as an Integer item.
	int nItems = getItemCount();
	
	if (e.getSource() == list) {
	    boolean saveState = listAll.getState();
	    listAll.setState(getItemCount() == list.getSelectedItems().length);
	    sendMultiEvent(e.getItem(), e.getStateChange());
	    if (saveState != listAll.getState()) {
		if (listAll.getState()) {
		    sendMultiEvent("All", ItemEvent.SELECTED);
		}
		else {
		    sendMultiEvent("All", ItemEvent.DESELECTED);
		}
	    }
	}
	else if (e.getSource() == listAll) {
	    if (listAll.getState()) {
		//store current values
		lastList = list.getSelectedIndexes();
		for (int i=0;i<nItems;i++) {
		    setIndexSelected(list, i, true);
		    sendMultiEvent(new Integer(i),ItemEvent.SELECTED);
		}
		sendMultiEvent("All", ItemEvent.SELECTED);
	    }
	    else {
		for (int i=0;i<nItems;i++) setIndexSelected(list, i, false);
		if (lastList != null) {
		    for (int i=0;i<lastList.length;i++) {
			setIndexSelected(list, lastList[i], true);
		    }
		}
		for (int i=0;i<nItems;i++) {
		    if (list.isIndexSelected(i)) {
			sendMultiEvent(new Integer(i),ItemEvent.SELECTED);
		    }
		    else {
			sendMultiEvent(new Integer(i), ItemEvent.DESELECTED);
		    }
		}
		sendMultiEvent("All", ItemEvent.DESELECTED);
	    }
	}
    }
    
    /**
     * Requests focus for the <code>MultiList</code>.
     */
    public void requestFocus()
    {
	list.requestFocus();
    }
    
    /*
     * PRIVATE METHODS
     */
    
    private void setIndexSelected(List l, int index, boolean value)
    {
	// Calls select or deselect only when the state actually differs.
	if (l.isIndexSelected(index) != value) {
	    if (value)
		l.select(index);
	    else
		l.deselect(index);
	}
    }


    private void sendMultiEvent(Object item, int stateChange)
    {
	// No event is built when nobody listens.
	if (fwdEvnts.isEmpty()) {
	    return;
	}
	
	ItemEvent e = new ItemEvent(this,
				    ItemEvent.ITEM_STATE_CHANGED,
				    item,
				    stateChange);
	for(int i=0;i<fwdEvnts.size();i++) {
	    ((ItemListener)fwdEvnts.elementAt(i)).itemStateChanged(e);
	}
    }
    
    /**
     * The list takes the left cell. The "All" box is added only for two or more items, and the
     * list's enabled state then follows the box. A single item is preselected and the list
     * disabled. An empty list is disabled.
     */
    private void drawScreen()
    {
	GridBagConstraints c = new GridBagConstraints();
	
	c.gridwidth = GridBagConstraints.RELATIVE;
	c.weightx = 1.0;
	c.weighty = 1.0;
	c.anchor   = c.NORTHWEST;;
	c.fill = c.HORIZONTAL;
	gridbag.setConstraints(list, c);
	add(list);
	if (getItemCount() > 1) {
	    c = new GridBagConstraints();
	    c.gridwidth = GridBagConstraints.REMAINDER;
	    c.anchor  = c.SOUTHWEST;
	    gridbag.setConstraints(listAll, c);
	    add(listAll);
	    list.setEnabled(listAll.isEnabled());
	}
	else if (getItemCount() == 1) {
	    setIndexSelected(list, 0, true);
	    list.setEnabled(false);
	}
	else {
	    list.setEnabled(false);
	}
    }

    int maxRows;
    List list;
    Vector selection;
    int[] lastList;
    Checkbox listAll;
    Vector fwdEvnts;
    GridBagLayout gridbag;
}

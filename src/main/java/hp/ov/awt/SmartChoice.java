package hp.ov.awt;

import java.awt.Choice;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

/**
 * A <code>SmartChoice</code> lets you present a choice to the user,
 * keeping a value for each displayed label.
 */
public class SmartChoice
    extends Panel
    implements ItemListener, ItemSelectable
{
    /**
     * Creates a new choice menu. The menu initially has no items in it.
     */
    public SmartChoice()
    {
	// Every item's value sits in selection at the same index as its label in choice. Both must be
	// changed together.
	choice = new Choice();
	selection = new Vector();
	listeners = null;
	
	setLayout(new GridLayout());
	add(choice);
    }

    /**
     * Adds <code>name</code> to this <code>SmartChoice</code> menu, using it as its own value. 
     * @param name the name to put in the list
     */
    public void add(String name)
    {
	addNameValue(name, name);
    }


    /**
     * Adds a <code>name</code> to this <code>SmartChoice</code> menu.
     * @param name the name to put in the list
     * @param value the value matching the name.
     */
    public void add(String name,
		    String value)
    {
	addNameValue(name, value);
    }


    /**
     * A null value stores the name as its value, so getItem never returns null for an added item.
     */
    void addNameValue(String name,
		      String value)
    {
	choice.add(name);
	selection.addElement(value == null ? name : value);
    }

    /**
     * Removes the first menu element whose label matches the argument from this
     * <code>SmartChoice</code> menu. 
     * @param c the label of the item to remove.
     */
    public void remove(String c)
    {
	// Removes only the first label match, and c must not be null. Labels are compared, not values.
	for (int i = 0; i < getItemCount(); i++) {
	    if (c.equals(choice.getItem(i))) {
		remove(i);
		break;
	    }
	}
    }

    /**
     * Removes the menu item at the specified index from this
     * <code>SmartChoice</code> menu.
     * @param i the position of the item to remove.
     */
    public void remove(int i)
    {
	// Both are removed at the same index to keep labels and values aligned.
	choice.remove(i);
	selection.removeElementAt(i);
    }
    
    /**
     * Selects the item at index <code>i</code>.
     * @param i the index of the item to select
     * @see        #select(String)
     * @see        #getLabel(int)
     */
    public void select(int i)
    {
	choice.select(i);
    }
    

     /**
     * Selects the menu item whose value is <code>item</code>.
     * @param item the value of the item
     * @see        #select(int)
     * @see        #getLabel(int)
     * @see        #getItem(int)
     * @see        #getSelectedItem
     */
    public void select(String item)
    {
	// Matches by value, first match on duplicates. Unknown values leave the selection unchanged.
	int idx = selection.indexOf(item);
	
	if (idx != -1) {
	    select(idx);
	}
    }
    
    /**
     * Gets the label of the item at index <code>index</code>.
     * @param index   the index of the item
     * @return        the base label of the item
     */
    public String getLabel(int index)
    {
	return choice.getItem(index);
    }
    
    /**
     * Gets the selected label of the <code>SmartChoice</code> menu.
     * @return        the selected label of the <code>SmartChoice</code> menu
     */
    public String getSelectedLabel()
    {
	return choice.getSelectedItem();
    }
    
    
    /**
     * Gets the number of items in this <code>SmartChoice</code> menu.
     * @return        the number of items in this <code>SmartChoice</code> menu
     */
    public int getItemCount()
    {
	return choice.getItemCount();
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
     * Gets index of the selected item on this <code>SmartChoice</code> menu. 
     * @see           #select(int)
     * @return        the index of the currently selected item
     */
    public int getSelectedIndex()
    {
	return choice.getSelectedIndex();
    }
    
    /**
     * Gets the value of the current choice as a string.
     * @see           #select(String)
     * @see           #getItem(int)
     * @return        the value of the currently selected item, or null if none
     */
    public String getSelectedItem()
    {
	// getSelectedIndex gives -1 when nothing is selected, so null is returned.
	int idx = choice.getSelectedIndex();
	String item = null;
	
	if (idx >= 0) {
	    item = getItem(idx);
	}
	return item;
    }
    
    /**
     * Gets objects in this <code>SmartChoice</code> menu. 
     * @see           #getSelectedItem
     */
    public Object[] getSelectedObjects()
    {
	return choice.getSelectedObjects();
    }
    
    /**
     * Forwards an item event of the choice menu to the registered
     * listeners, with this <code>SmartChoice</code> as source.
     * @param e the item event
     * @see java.awt.event.ItemEvent
     */
    public void itemStateChanged(ItemEvent e)
    {
	// Re-sent with this panel as source, so listeners never see the inner Choice. The id, item
	// label and state change are kept.
	ItemEvent evt = new ItemEvent(this,
				      e.getID(),
				      e.getItem(),
				      e.getStateChange());
	
	// a copy, as a listener may remove itself
	Vector l = (Vector) listeners.clone();
	for(int i=0;i<l.size();i++) {
	    ((ItemListener)l.elementAt(i)).itemStateChanged(evt);
	}
    }
    
    /**
     * Adds the specified item listener to receive item events from
     * this choice menu.
     * @see java.awt.event.ItemEvent
     * @see java.awt.event.ItemListener
     * @see #removeItemListener
     */
    public void addItemListener(ItemListener l)
    {
	// The choice is listened to only while this has listeners. It is attached with the first
	// listener and detached after the last is removed, so listeners is never an empty Vector.
	if (listeners == null) {
	    listeners = new Vector();
	    choice.addItemListener(this);
	}
	
	listeners.addElement(l);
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
	if (listeners != null) {
	    listeners.removeElement(l);
	    if (listeners.isEmpty()) {
		choice.removeItemListener(this);
		listeners = null;
	    }
	}
	
    }

    /**
     * Requests focus for the <code>SmartChoice</code>.
     */
    public void requestFocus()
    {
	choice.requestFocus();
    }

    /**
     * Sets the background color in this <code>SmartChoice</code> menu. 
     */
    public void setBackground(Color c)
    {
	// Only the inner choice gets the color.
	choice.setBackground(c);
    }
    
    Choice choice;
    Vector selection;
    Vector listeners;
}

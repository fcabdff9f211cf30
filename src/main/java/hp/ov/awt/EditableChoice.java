/*
 * Pairs a drop-down list with a text field so users can pick an entry or type a new one, which
 * Enter adds to the list and selects. Events from the inner list and field are rebuilt with this
 * panel as source and sent to listeners kept in three vectors, because the add and remove listener
 * methods are overridden to fill those vectors instead of registering with AWT. editSelected,
 * addText and removeSelected let an entry be taken out, changed in the field and put back.
 */
package hp.ov.awt;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.EventListener;
import java.util.Vector;

// A Choice component that allows users to dynamically and optionally
// modify the Choice list.
public class EditableChoice extends Panel implements ItemListener,
													 ItemSelectable,
													 ActionListener,
													 FocusListener,
													 KeyListener
{
	SmartChoice choice;
	TextField editable;
	GridBagLayout gridbag = new GridBagLayout();
	GridBagConstraints c;
	/**
	 * Item, key and focus listeners registered on this panel, called in order of registration.
	 */
	Vector itmEvnts, keyEvnts, focEvnts;

	public EditableChoice() {
		super();
		setLayout(gridbag);

		choice = new SmartChoice();
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.EAST;
		gridbag.setConstraints(choice, c);
		add(choice);
		choice.addItemListener(this);

		editable = new TextField(10);
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		// The list sits at the left and the field takes the rest of the row, stretching
		// horizontally.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(editable, c);
		add(editable);
		editable.addActionListener(this);
		editable.addFocusListener(this);
		editable.addKeyListener(this);

		itmEvnts = new Vector();
		keyEvnts = new Vector();
		focEvnts = new Vector();
	}

	public void add(String item) {
		choice.add(item);
	}

	public void add(String label, String value) {
		choice.add(label, value);
	}

	public void select(String label) {
		choice.select(label);
	}

	public void select(int index) {
		choice.select(index);
	}

	public String getLabel(int index) {
		return choice.getItem(index);
	}

	public String getItem(int index) {
		return choice.getItem(index);
	}

	public int getItemCount() {
		return choice.getItemCount();
	}

	public String getSelectedLabel() {
		return choice.getSelectedLabel();
	}

	public String getSelectedItem() {
		return choice.getSelectedItem();
	}

	public Object[] getSelectedObjects() {
		return choice.getSelectedObjects();
	}

	public void setText(String str) {
		setText(str, false);
	}

	/**
	 * Null or empty text is ignored. Only addText passes notify, so the public setText changes the
	 * selection without telling item listeners; the forwarded event carries the text as its item.
	 */
	private final void setText(String str, boolean notify) {
		if (str != null && str.length() > 0) {
			choice.add(str);
			choice.select(str);
			editable.setText("");
			if (notify)
				forwardItemEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED,
											   str, ItemEvent.SELECTED));
		}
	}

	public void removeSelected() {
		String item = getSelectedLabel();
		choice.remove(item);
		editable.setText("");
	}

	public void editText(String str) {
		if (str != null) {
			editable.setText(str);
			editable.setSelectionStart(0);
			editable.setSelectionEnd(str.length());
			editable.requestFocus();
		}
	}
	
	public void editSelected() {
		// The label is read first because removeSelected changes the selection.
		String item = getSelectedLabel();
		removeSelected();
		editText(item);
	}

	public void addText() {
		String editedText = editable.getText();
		String currentItem = choice.getSelectedItem();
		if (editedText != null) {
			String trimmedText = editedText.trim();
			// With nothing selected, or an empty field, the trimmed text is passed on and setText
			// drops it if empty.
			if (currentItem == null || editedText.length() <= 0) {
				setText(trimmedText, true);
			} else {
				currentItem = currentItem.trim();
				// Text equal to the selection after trimming is not added again: with eth0
				// selected, entering " eth0 " changes nothing and leaves the field as typed.
				if (editedText.length() > 0 && !trimmedText.equals(currentItem))
					setText(trimmedText, true);
			}
		}
	}

	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == choice) {
			// Picking from the list discards text still pending in the field.
			editable.setText("");
			forwardItemEvent(e);
		}
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == editable)
			addText();
	}

	public void focusLost(FocusEvent e) {
		forwardFocusEvent(e, 1);
	}

	public void focusGained(FocusEvent e) {
		forwardFocusEvent(e, 2);
	}

	public void requestFocus() {
		// Focus goes to the list, not the field; editText focuses the field itself.
		choice.requestFocus();
	}

	public void keyPressed(KeyEvent e) {
		forwardKeyEvent(e, 1);
	}

	public void keyReleased(KeyEvent e) {
		forwardKeyEvent(e, 2);
	}

	public void keyTyped(KeyEvent e) {
		forwardKeyEvent(e, 3);
	}

	public void addItemListener(ItemListener l) {
		addListener(l, itmEvnts);
	}

	public void removeItemListener(ItemListener l) {
		removeListener(l, itmEvnts);
	}

	public void addKeyListener(KeyListener l) {
		addListener(l, keyEvnts);
	}

	public void removeKeyListener(KeyListener l) {
		removeListener(l, keyEvnts);
	}

	public void addFocusListener(FocusListener l) {
		addListener(l, focEvnts);
	}

	public void removeFocusListener(FocusListener l) {
		removeListener(l, focEvnts);
	}

	private void addListener(EventListener l, Vector v) {
		if (l != null)
			v.addElement(l);
	}

	private void removeListener(EventListener l, Vector v) {
		int i;

		if (l != null) {
		    // Only the most recent registration of a listener is removed.
		    i = v.lastIndexOf(l);
			if (i != -1)
				v.removeElementAt(i);
		}
	}

	/**
	 * type 1 means pressed, 2 released, 3 typed; other values notify no one.
	 */
	private final void forwardKeyEvent(KeyEvent e, int type) {
		KeyListener tmp;
		KeyEvent tmpE;

		if (!keyEvnts.isEmpty()) {
			for (int i = 0; i < keyEvnts.size(); i++) {
				tmp = (KeyListener) keyEvnts.elementAt(i);
				// Each listener gets its own copy sourced from this panel; if any listener
				// consumes its copy, the original field event is consumed too.
				tmpE = new KeyEvent(this, e.getID(), e.getWhen(),
									e.getModifiers(), e.getKeyCode(),
									e.getKeyChar());
				if (type == 1)
					tmp.keyPressed(tmpE);
				else if (type == 2)
					tmp.keyReleased(tmpE);
				else if (type == 3)
					tmp.keyTyped(tmpE);
				if (tmpE.isConsumed())
					e.consume();
			}
		}
	}

	private final void forwardItemEvent(ItemEvent e) {
		if (!itmEvnts.isEmpty()) {
			// A new event per listener carries this panel as source with the same id, item and
			// state change.
			for (int i = 0; i < itmEvnts.size(); i++) {
				((ItemListener) itmEvnts.elementAt(i)).itemStateChanged(new
					ItemEvent(this, e.getID(),
							  e.getItem(), e.getStateChange()));
			}
		}
	}

	/**
	 * type 1 means lost, 2 gained.
	 */
	private final void forwardFocusEvent(FocusEvent e, int type) {
		FocusListener tmp;

		if (!focEvnts.isEmpty()) {
			for (int i = 0; i < focEvnts.size(); i++) {
				tmp = (FocusListener) focEvnts.elementAt(i);
				FocusEvent tmpE = new FocusEvent(this, e.getID(),
												 e.isTemporary());
				if (type == 1)
					tmp.focusLost(tmpE);
				else if (type == 2)
					tmp.focusGained(tmpE);
			}
		}
	}
}

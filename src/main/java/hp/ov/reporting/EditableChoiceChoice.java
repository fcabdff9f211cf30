/*
 * Builds a two-row form panel: an editable choice sits above a second choice. Both are filled from
 * a CGI-style parameter string and read back as ResourceInfo values. setParameters must run first
 * to label and fill the controls. After that, key and item events from the first control drive
 * validation, which reports TaskPanelEvents to one registered listener. The choice1Invalid flag is
 * shared by keyTyped, validateEditableChoice, the second choice's item handler and panelActive, so
 * a rejected entry blocks readiness until a valid key is typed or a valid item is chosen.
 */
package hp.ov.reporting;

import hp.ov.awt.EditableChoice;
import hp.ov.awt.LabeledComponent;
import hp.ov.awt.SmartChoice;
import hp.ov.net.CgiEntries;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.StringTokenizer;

public class EditableChoiceChoice extends Panel implements TaskPanel, ItemListener, KeyListener, FocusListener {
	static final String LABEL_1  = "data_label1";
	static final String LABEL_2  = "data_label2";
	static final String CHOICE_1 = "data_choice1";
	static final String CHOICE_2 = "data_choice2";
	static final String SELECT_1 = "data_select1";
	static final String SELECT_2 = "data_select2";
	/**
	 * Separates entries in the list-valued parameters; inside one entry a comma splits the shown
	 * label from a second value.
	 */
	static final String SUB_SEP  = "|";

	CgiEntries entries;
	EditableChoice choice1;
	SmartChoice choice2;
	LabeledComponent panel1;
	LabeledComponent panel2;
	GridBagLayout layout;
	GridBagConstraints c;
	/**
	 * At most one listener is kept: adding replaces it, and removing clears it only when the same
	 * instance is passed.
	 */
	TaskPanelListener taskEar = null;
	String helpURL = null;
	/**
	 * Set when the selected text of choice1 fails validString; cleared by a valid typed key or a
	 * later passing validation.
	 */
	boolean choice1Invalid = false;

	public EditableChoiceChoice() {
		layout=new GridBagLayout();
		setLayout(layout);

		choice1 = new EditableChoice();
		panel1 = new LabeledComponent(choice1,LabeledComponent.ABOVE);
		c = new GridBagConstraints();
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.SOUTHWEST;
		// Weights 0.3, 0.15 and 0.3 share spare height 2:1:2, and the SOUTHWEST/NORTHWEST anchors
		// pull both labeled controls toward the central spacer.
		c.weighty = 0.3;
		layout.setConstraints(panel1,c);
		add(panel1);

		Panel spacer = new Panel();
		spacer.setBackground(getBackground());
		spacer.setSize(1,1);
		c = new GridBagConstraints();
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weighty = 0.15;
		layout.setConstraints(spacer,c);
		add(spacer);

		choice2 = new SmartChoice();
		panel2 = new LabeledComponent(choice2,LabeledComponent.ABOVE);
		c = new GridBagConstraints();
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.weighty = 0.3;
		layout.setConstraints(panel2,c);
		add(panel2);

		choice1.addKeyListener(this);
		choice1.addItemListener(this);		
		choice1.addFocusListener(this);
		choice2.addItemListener(this);
	}

	public Insets getInsets() {
		return new Insets(10,1,10,10);
	}

	/**
	 * Each key is optional; a missing label leaves the panel text unchanged, and missing item
	 * lists add nothing.
	 */
	public void setParameters(String parameters) {
		entries = new CgiEntries(parameters);
		String s;
		if((s = entries.find(LABEL_1)) != null) {
			panel1.setText(s);
		}
		if((s = entries.find(LABEL_2)) != null) {
			panel2.setText(s);
		}
		if((s = entries.find(CHOICE_1)) != null) {
			// For "a,x|b", the token "a,x" adds label "a" with second value "x", and "b" is added
			// by label alone; text after a second comma, as in "a,x,y", is dropped.
			StringTokenizer st = new StringTokenizer(s,SUB_SEP,false);
			while(st.hasMoreTokens()) {
				String label = st.nextToken();
				StringTokenizer st2 = new StringTokenizer(label,",",false);
				label = st2.nextToken();
				if(st2.hasMoreTokens()) {
					choice1.add(label,st2.nextToken());
				}
				else {
					choice1.add(label);
				}
			}
		}
		if((s = entries.find(CHOICE_2)) != null) {
			StringTokenizer st = new StringTokenizer(s,SUB_SEP,false);
			while(st.hasMoreTokens()) {
				String label = st.nextToken();
				StringTokenizer st2 = new StringTokenizer(label,",",false);
				label = st2.nextToken();
				if(st2.hasMoreTokens()) {
					choice2.add(label,st2.nextToken());
				}
				else {
					choice2.add(label);
				}
			}
		}
		// Several "|"-separated tokens are each passed to select in order, so the last token gets
		// the final call.
		if((s = entries.find(SELECT_1)) != null) {
			StringTokenizer st = new StringTokenizer(s,SUB_SEP,false);
			while(st.hasMoreTokens()) {
				String selected = st.nextToken();
				choice1.select(selected);
			}
		}
		else {
			// With no SELECT_1, every index is selected in turn, which ends on the last item.
			for(int i=0;i<choice1.getItemCount();i++) {
				choice1.select(i);
			}
		}
		// Matching is exact via equals; if nothing matches, no select call is made, and with
		// duplicates the last match is selected last.
		if((s = entries.find(SELECT_2)) != null) {
			for(int i=0;i<choice2.getItemCount();i++) {
				if(choice2.getItem(i).equals(s)) {
						choice2.select(i);
				}
			}
		}
		else {
			for(int i=0;i<choice2.getItemCount();i++) {
				choice2.select(i);
			}
		}
	}

	/**
	 * A change in choice1 is validated only when a listener is registered; the resulting event is
	 * STEP_COMPLETED for a valid selection and STEP_INPROGRESS otherwise.
	 */
	public void itemStateChanged(ItemEvent evt) {
		if(evt.getSource() == choice1) {
			if(taskEar != null) {
				if(validateEditableChoice()) {
					TaskPanelEvent tpEvt = new TaskPanelEvent(this,TaskPanelEvent.STEP_COMPLETED);
					taskEar.onTaskPanelEvent(tpEvt);
				}
				else {
					TaskPanelEvent tpEvt = new TaskPanelEvent(this,TaskPanelEvent.STEP_INPROGRESS);
					taskEar.onTaskPanelEvent(tpEvt);
				}
			}
		}
		else if(evt.getSource() == choice2 && !choice1Invalid) {
			// A change in the second choice calls addText on choice1 only while choice1 is not
			// flagged invalid.
			choice1.addText();
		}
	}

	public void keyPressed(KeyEvent evt)
	{
	}

	public void keyReleased(KeyEvent evt)
	{
	}

	public void keyTyped(KeyEvent evt)
	{
		if(evt.getSource() == choice1) {
			Character keyChar = new Character(evt.getKeyChar());
			// Rejected characters are consumed so they never reach the editable field; accepted
			// ones mark the step complete right away.
			if(!(validChar(keyChar))) {
				System.out.println("Unallowed character: '" + keyChar + "'");
				evt.consume();
				return;
			}
			choice1Invalid = false;
			if(taskEar != null) {
				TaskPanelEvent tpEvt = new TaskPanelEvent(this,TaskPanelEvent.STEP_COMPLETED);
				taskEar.onTaskPanelEvent(tpEvt);
			}
		}
	}

	public void focusLost(FocusEvent evt)
	{
		if(evt.getSource() == choice1) {
		}
	}

	public void focusGained(FocusEvent evt)
	{
		// Nothing needed here
	}

	/**
	 * Runs only from itemStateChanged after taskEar was checked non-null, which the info-box call
	 * depends on. The message is sent only on the first failure; repeats while already invalid
	 * just reopen the entry for editing.
	 */
	private boolean validateEditableChoice()
	{
		if(validString(choice1.getSelectedItem())) {
			choice1Invalid = false;
		}
		else {
			String err = MsgHandler.getString(6,"The collection group string contains invalid characters.  Alphanumeric, period, underscore and minus are valid.");
			TaskPanelEvent tpEvt = new TaskPanelEvent(this,TaskPanelEvent.SHOW_INFO_BOX,err);
			if (choice1Invalid == false) {
				taskEar.onTaskPanelEvent(tpEvt);
			}
			choice1.editSelected();
			choice1Invalid = true;
		}
		return !choice1Invalid;
	}

	private boolean validString(String str)
	{
		String s = null;

		for(int i = 0; i < str.length(); i++)
		{
			s = str.substring(i, i + 1);

			if (!validBytes(s.getBytes()))
				return false;
		}
		return true;
	}

	private boolean validChar(Character ch)
	{
		return validBytes(ch.toString().getBytes());
	}

	// Rejects printable single-byte chars other than letters, digits, period, minus and underscore
	private boolean validBytes(byte b[])
	{
		// Characters that encode to more than one byte pass unchecked. A single byte above 127 is
		// negative as a Java byte, so it fails c >= ' ' and also passes, as do control keys such
		// as backspace (8). By contrast, '#' (35) is rejected.
		byte c=b[0];

		if (b.length==1 && (c >= ' ') &&
			!((c >= '0') && (c <= '9')) &&	// Valid number
			!((c >= 'A') && (c <= 'Z')) &&	// Valid upper case letter
			!((c >= 'a') && (c <= 'z')) &&	// Valid lower case letter
			(c != '.'))			// Period
		{
			if (c != '-' &&		// Minus
				c != '_') 	// Underscore
				return false;
		}
		return true;
	}

	/**
	 * Returns two entries keyed by the SELECT names, so the values use the same keys that
	 * setParameters reads.
	 */
	public ResourceInfo[] getParameters() {
		ResourceInfo[] res = new ResourceInfo[2];
		res[0] = new ResourceInfo(
			SELECT_1,
			panel1.getText(),
			choice1.getSelectedLabel(),
			choice1.getSelectedItem());
		res[1] = new ResourceInfo(
			SELECT_2,
			panel2.getText(),
			choice2.getSelectedLabel(),
			choice2.getSelectedItem());
		return res;
	}

	public void addTaskPanelListener(TaskPanelListener ear) {
		if(ear != null) {
			taskEar = ear;
		}
	}

	public void removeTaskPanelListener(TaskPanelListener ear) {
		if(taskEar == ear) {
			taskEar = null;
		}
	}

	/**
	 * Moving forward only focuses choice1; moving back calls addText on it. Either way, readiness
	 * needs a valid choice1 and at least one item in each control.
	 */
	public boolean panelActive(boolean forward) {
		if (forward) {
			choice1.requestFocus();
		}
		else {
			choice1.addText();
		}

		return (!choice1Invalid && choice1.getItemCount()>0 && choice2.getItemCount()>0);
	}

	public void setHelpURL(String url) {
		helpURL = url;
	}

	public String getHelpURL() {
		return helpURL;
	}
	
}

/*
 * Builds a form panel with a multi-selection list above a single choice, both filled from a
 * CGI-style parameter string. Any number of listeners may register. They are told whether the list
 * selection is empty each time it changes; changes to the choice send no events. getParameters
 * joins all list selections into one entry whose value uses the same "|" format that setParameters
 * splits for SELECT_1. Readiness depends only on the list having at least one selection.
 */
package hp.ov.reporting;

import hp.ov.awt.LabeledComponent;
import hp.ov.awt.MultiList;
import hp.ov.awt.SmartChoice;
import hp.ov.net.CgiEntries;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.StringTokenizer;
import java.util.Vector;

public class ListChoice extends Panel implements TaskPanel, ItemListener {
	static final String LABEL_1  = "data_label1";
	static final String ALL_LABEL_1 = "data_allLabel1";	
	static final String LABEL_2  = "data_label2";
	static final String CHOICE_1 = "data_choice1";
	static final String CHOICE_2 = "data_choice2";
	static final String SELECT_1 = "data_select1";
	static final String SELECT_2 = "data_select2";
	static final String SUB_SEP  = "|";

	CgiEntries entries;
	MultiList list1;
	SmartChoice choice2;
	LabeledComponent panel1;
	LabeledComponent panel2;
	GridBagLayout layout;
	GridBagConstraints c;
	/**
	 * Holds registered listeners in order; the same listener may appear more than once and is then
	 * notified once per entry.
	 */
	Vector taskEar;
	String helpURL = null;

	public ListChoice() {
		layout=new GridBagLayout();
		setLayout(layout);

		list1 = new MultiList(5);
		panel1 = new LabeledComponent(list1,LabeledComponent.ABOVE);
		c = new GridBagConstraints();
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.SOUTHWEST;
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

		list1.addItemListener(this);
		taskEar = new Vector();
	}

	public Insets getInsets() {
		return new Insets(10,10,10,10);
	}

	public void setParameters(String parameters) {
		entries = new CgiEntries(parameters);
		String s;
		if((s = entries.find(LABEL_1)) != null) {
			panel1.setText(s);
		}
		if((s = entries.find(LABEL_2)) != null) {
			panel2.setText(s);
		}
		// The ALL_LABEL_1 text is passed only to list1.setLabel, separate from the panel caption
		// set by LABEL_1.
		if((s = entries.find(ALL_LABEL_1)) != null) {
			list1.setLabel(s);
		}		
		if((s = entries.find(CHOICE_1)) != null) {
			StringTokenizer st = new StringTokenizer(s,SUB_SEP,false);
			while(st.hasMoreTokens()) {
				String label = st.nextToken();
				StringTokenizer st2 = new StringTokenizer(label,",",false);
				label = st2.nextToken();
				if(st2.hasMoreTokens()) {
					// Same format as the choice parameter: "a,x|b" adds label "a" with second
					// value "x", then "b" alone.
					list1.add(label,st2.nextToken());
				}
				else {
					list1.add(label);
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
		if((s = entries.find(SELECT_1)) != null) {
			StringTokenizer st = new StringTokenizer(s,SUB_SEP,false);
			while(st.hasMoreTokens()) {
				String selected = st.nextToken();
				list1.select(selected);
			}
		}
		else {
			// Without SELECT_1, every index is passed to select in turn.
			for(int i=0;i<list1.getItemCount();i++) {
				list1.select(i);
			}
		}
		if((s = entries.find(SELECT_2)) != null) {
			for(int i=0;i<choice2.getItemCount();i++) {
				// Exact equals match; with no match, choice2 gets no select call.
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

	public void itemStateChanged(ItemEvent evt) {
		// Events go out only when the source is list1 and at least one listener is registered; an
		// empty selection means STEP_INPROGRESS.
		if(evt.getSource() == list1 && !taskEar.isEmpty()) {
			TaskPanelEvent tpEvt;
			String[] selection;
			
			selection = list1.getSelectedItems();
			if (selection.length == 0) {
				tpEvt = new TaskPanelEvent(this,TaskPanelEvent.STEP_INPROGRESS);
			}
			else {
				tpEvt = new TaskPanelEvent(this,TaskPanelEvent.STEP_COMPLETED);
			}
			for(int i=0;i<taskEar.size();i++) {
				((TaskPanelListener)taskEar.elementAt(i)).onTaskPanelEvent(tpEvt);
			}
		}
		return;
	}

	public ResourceInfo[] getParameters() {
		String[] selectedLabels, selectedItems;
		selectedLabels = list1.getSelectedLabels();
		selectedItems = list1.getSelectedItems();
		String label=new String(), item=new String();
		ResourceInfo[] res = new ResourceInfo[2];
		// The label and item arrays are walked by the same index. For labels {"A","B"} and items
		// {"a","b"}, the result is label "A B" and value "a|b".
		for(int i = 0; i<selectedLabels.length;i++) {
			if(i>0) {
				label += " ";
				item += SUB_SEP;
			}
			label += selectedLabels[i];
			item += selectedItems[i];
		}		
		res[0] = new ResourceInfo(
			SELECT_1,
			panel1.getText(),
			label,
			item);
		res[1] = new ResourceInfo(
			SELECT_2,
			panel2.getText(),
			choice2.getSelectedLabel(),
			choice2.getSelectedItem());
		return res;
	}

	public void addTaskPanelListener(TaskPanelListener ear) {
		if(ear != null) {
			taskEar.addElement(ear);
		}
	}

	public void removeTaskPanelListener(TaskPanelListener ear) {
		if(ear != null) {
			// Only the last occurrence is removed, so a listener added twice needs two removals.
			int index = taskEar.lastIndexOf(ear);
			if(index != -1) {
				taskEar.removeElementAt(index);
			}
		}
	}

	public boolean panelActive(boolean forward) {
		// The direction is ignored; the panel is ready only when the list has at least one
		// selection.
		return (list1.getSelectedItems().length > 0);
	}

	public void setHelpURL(String url) {
		helpURL = url;
	}

	public String getHelpURL() {
		return helpURL;
	}
}

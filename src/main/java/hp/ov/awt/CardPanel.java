/*
 * Shows one labeled card at a time and tells registered listeners whenever the visible card
 * changes. Each added component is wrapped in a RaisedPanel inside a LabeledPanel stored under its
 * label, and cards are addressed by 1-based ids in order of addition. Navigation methods drive the
 * CardLayout and keep lastPanel in step, sending a lost-focus event for the old card before the
 * switch and a received-focus event for the new one after it.
 */
package hp.ov.awt;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

// The only difference between this panel and the traditional Java
// CardLayout panel is that we label each card. However, internally we
// reference the panels numerically. Doing so makes for a clean implementation.
public class CardPanel extends Panel implements MultiPanel {
	private CardLayout layout;
	private Vector listeners;
	/**
	 * 1-based id of the visible card, or -1 until a navigation call picks one, while getPanelId
	 * reports 0.
	 */
	private int lastPanel;

	public CardPanel() {
		super();
		layout = new CardLayout();
		setLayout(layout);
		listeners = new Vector();
		lastPanel = -1;
	}

	public Component add(String label, Component comp) {
		RaisedPanel p = new RaisedPanel();
		p.add(comp);
		// The label names the card in the CardLayout, which show relies on, and is kept by the
		// LabeledPanel for getPanelLabel.
		return super.add(label, new LabeledPanel(label, p));
	}

	public int getComponentCount() {
		return super.getComponentCount();
	}

	public String getPanelLabel(int id) {
		// id is 1-based, so card 1 is child 0; its label is read from the LabeledPanel's first
		// child, its component from the second.
		return ((Label) (((LabeledPanel) super.getComponent(id - 1))
				.getComponent(0))).getText();
	}

	public Component getPanel(int id) {
		return ((RaisedPanel) (((LabeledPanel) super.getComponent(id - 1))
				.getComponent(1))).getComponent(0);
	}

	// Event type 1 marks the panel being left, 0 the panel being shown
	public void first() {
		if (lastPanel > 1 || lastPanel == -1) {
			if (lastPanel != -1)
				sendMultiPanelEvent(new MultiPanelEvent(this, MultiPanelEvent.PANEL_LOST_FOCUS, lastPanel));
			layout.first(this);
			lastPanel = 1;
			sendMultiPanelEvent(new MultiPanelEvent(this, MultiPanelEvent.PANEL_RECV_FOCUS, lastPanel));
		}
	}

	public void previous() {
		// No wrap-around from card 1, but from the untracked state CardLayout's previous goes from
		// the first card to the last, so with 3 cards lastPanel becomes 3.
		if (lastPanel > 1 || lastPanel == -1) {
			if (lastPanel != -1)
				sendMultiPanelEvent(new MultiPanelEvent(this, MultiPanelEvent.PANEL_LOST_FOCUS, lastPanel));
			layout.previous(this);
			// before any card was chosen the layout shows the first one
			lastPanel = (lastPanel == -1 ? getComponentCount() : lastPanel - 1);
			sendMultiPanelEvent(new MultiPanelEvent(this, MultiPanelEvent.PANEL_RECV_FOCUS, lastPanel));
		}
	}

	public void next() {
		if (lastPanel < getComponentCount()) {
			if (lastPanel != -1)
				sendMultiPanelEvent(new MultiPanelEvent(this, MultiPanelEvent.PANEL_LOST_FOCUS, lastPanel));
			layout.next(this);
			// before any card was chosen the layout shows the first one
			lastPanel = (lastPanel == -1 ? Math.min(2, getComponentCount()) : lastPanel + 1);
			sendMultiPanelEvent(new MultiPanelEvent(this, MultiPanelEvent.PANEL_RECV_FOCUS, lastPanel));
		}
	}

	public void last() {
		if (lastPanel < getComponentCount()) {
			if (lastPanel != -1)
				sendMultiPanelEvent(new MultiPanelEvent(this, MultiPanelEvent.PANEL_LOST_FOCUS, lastPanel));
			layout.last(this);
			lastPanel = getComponentCount();
			sendMultiPanelEvent(new MultiPanelEvent(this, MultiPanelEvent.PANEL_RECV_FOCUS, lastPanel));
		}
	}

	public void show(int value) {
		// Re-showing the current id sends no events.
		if (value != lastPanel) {
			if (lastPanel != -1)
				sendMultiPanelEvent(new MultiPanelEvent(this, MultiPanelEvent.PANEL_LOST_FOCUS, lastPanel));
			layout.show(this, getPanelLabel(value));
			lastPanel = value;
			sendMultiPanelEvent(new MultiPanelEvent(this, MultiPanelEvent.PANEL_RECV_FOCUS, lastPanel));
		}
	}

	public Component getCurrentPanel() {
		Component cp = null;
		if (lastPanel > 0 && lastPanel <= getComponentCount())
			cp = getPanel(lastPanel);
		return cp;
	}

	public int getPanelId(Component comp) {
		// Returns the current id whatever component is passed.
		return (lastPanel == -1 ? 0 : lastPanel);
	}

	public void addMultiPanelListener(MultiPanelListener l) {
		listeners.addElement(l);
	}

	public void removeMultiPanelListener(MultiPanelListener l) {
		if (l != null) {
			// Removes only the last registration of a listener added more than once.
			int index = listeners.lastIndexOf(l);
			if (index != -1)
				listeners.removeElementAt(index);
		}
	}

	private void sendMultiPanelEvent(MultiPanelEvent e) {
		for (int i = 0; i < listeners.size(); i++)
			((MultiPanelListener) listeners.elementAt(i)).onMultiPanelEvent(e);
	}
}

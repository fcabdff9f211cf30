package hp.ov.awt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import hp.ov.Ui;

import java.awt.Component;
import java.awt.Font;
import java.awt.Label;
import java.util.Vector;

import org.junit.Test;

public class TabPanelTest {
    /**
     * Read by the listener: while true, leave events are consumed so the current tab stays.
     */
    boolean keep;

    @Test
    public void tabClicksReachListenersAndAConsumedLeaveKeepsTheTab() throws Exception {
        TabPanel tabs = new TabPanel();
        tabs.add("One", new Label("first"));
        tabs.add("Two", new Label("second"));
        Vector<String> events = new Vector<String>();
        tabs.addMultiPanelListener(e -> {
            events.add(e.getID() + ":" + e.getPanelID());
            if (keep && e.getID() == MultiPanelEvent.PANEL_LOST_FOCUS) e.consume();
        });
        tabs.first();
        Component strip = tabs.getComponents()[0];
        // The first tab's text width plus 24 pixels is taken as a point inside the second tab.
        int secondTab = strip.getFontMetrics(new Font("SansSerif", Font.PLAIN, 12)).stringWidth("One") + 24;

        Ui.click(strip, secondTab, 10, 1);
        Ui.sync();
        // After the click, this gives the current panel's id.
        assertEquals(2, tabs.getPanelId(null));
        assertSame(tabs.getPanel(2), tabs.getCurrentPanel());
        keep = true;
        Ui.click(strip, 5, 10, 1);
        Ui.sync();
        assertEquals(2, tabs.getPanelId(null));
        assertTrue(tabs.getPanel(2).isVisible());
        // The last click stops after its one event, which the listener consumed, so panel 2 stays
        // shown.
        assertEquals("[0:1, 1:1, 0:2, 1:2, 0:2]", events.toString());

        keep = false;
        tabs.first();
        tabs.last();
        // With keep cleared, moves go through again.
        assertTrue(tabs.getPanel(2).isVisible());
    }
}

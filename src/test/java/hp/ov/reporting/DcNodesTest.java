package hp.ov.reporting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hp.ov.Ui;
import hp.ov.awt.Table;

import java.awt.Choice;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.util.Vector;

import org.junit.Test;

public class DcNodesTest {
    /**
     * Headings split on "|", and a choice item may carry ",value". open() appends the OID data.
     */
    static final String PARAMS = "tabLabel=Node|Instance|OID&srcLabel=Node&insLabel=Instance"
        + "&insData=ALL|Single instance,SINGLE&oidLabel=OID&oidData=";
    DcNodes panel = new DcNodes();
    Vector<String> events = new Vector<String>();

    void open(String oid) {
        panel.addTaskPanelListener(e -> {
            events.add(e.getID() + ":" + e.getData());
            // Only GET_HTTP_DATA gets an answer, the resolved name; every other event gets null.
            return e.getID() == TaskPanelEvent.GET_HTTP_DATA ? "node1.example.com" : null;
        });
        panel.setParameters(PARAMS + oid);
    }

    TextField field(int n) {
        return Ui.find(panel, TextField.class, n);
    }

    @Test
    public void addResolvesTheNodeAndSelectsItsRowAndDeleteRemovesIt() throws Exception {
        open(".1.3.6.1.2.1.2.2.1.10");
        Table table = Ui.find(panel, Table.class, 0);
        // With an empty table the panel is not complete.
        assertFalse(panel.panelActive(false));
        field(0).setText("node1");
        Ui.press(Ui.button(panel, "Add"));
        Ui.sync();
        // Add looks the typed node up on the server before adding the row.
        assertTrue(events.contains("6:/OvCgi/nnmRptConfig.exe?Action=GetHostByName&Content&Host=node1"));
        // The row holds the resolved name, not the typed one, plus the first instance choice.
        assertArrayEquals(new String[] { "node1.example.com", "ALL", ".1.3.6.1.2.1.2.2.1.10" }, table.getRow(0));
        assertEquals(0, table.getSelectedRow());
        assertTrue(Ui.button(panel, "Delete").isEnabled());
        // Complete (1) is the last event, sent after the new row is selected.
        assertEquals("1:null", events.lastElement());
        assertTrue(panel.panelActive(false));

        Ui.press(Ui.button(panel, "Delete"));
        Ui.sync();
        assertEquals(0, table.getNumRows());
        assertFalse(Ui.button(panel, "Delete").isEnabled());
        assertFalse(panel.panelActive(false));
    }

    @Test
    public void anEmptyNodeOrOneWithBadCharactersBringsAnError() throws Exception {
        open(".1.3.6.1.2.1.2.2.1.10");
        // Only blanks, so nothing is left after trimming.
        field(0).setText("  ");
        Ui.press(Ui.button(panel, "Add"));
        Ui.sync();
        field(0).setText("core#1");
        Ui.press(Ui.button(panel, "Add"));
        Ui.sync();
        // Each refused press gives two events, with the error (id 5) second.
        assertEquals("5:Invalid specification for node after leading and trailing white space is eliminated.  "
                     + "Please include alphanumeric characters.", events.elementAt(1));
        assertEquals("5:Invalid characters found in node specification. '#', '&', '+' and ' ' are not allowed.",
                     events.elementAt(3));
        assertEquals(0, Ui.find(panel, Table.class, 0).getNumRows());
    }

    @Test
    public void allDisablesTheInstanceAndAnOidMarkedRoIsReadOnly() {
        // Brackets around the OID plus "[ro]" make the OID field read-only, showing the bare OID.
        open("[.1.3.6.1.2.1.2.2.1.10][ro]");
        // ALL is the first instance choice, so the instance field starts disabled.
        assertFalse(field(1).isEnabled());
        assertFalse(field(2).isEnabled());
        assertEquals(".1.3.6.1.2.1.2.2.1.10", field(2).getText());

        Choice type = Ui.find(panel, Choice.class, 0);
        type.select(1);
        // Choice.select fires no item event, so the event is dispatched by hand.
        type.dispatchEvent(new ItemEvent(type, ItemEvent.ITEM_STATE_CHANGED, "Single instance", ItemEvent.SELECTED));
        assertTrue(field(1).isEnabled());
        type.select(0);
        type.dispatchEvent(new ItemEvent(type, ItemEvent.ITEM_STATE_CHANGED, "ALL", ItemEvent.SELECTED));
        assertFalse(field(1).isEnabled());
    }
}

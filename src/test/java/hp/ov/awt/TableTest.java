package hp.ov.awt;

import static org.junit.Assert.assertEquals;

import hp.ov.Ui;

import java.util.Vector;

import org.junit.Test;

public class TableTest {
    @Test
    public void headingClicksSortAndRowClicksReachListeners() throws Exception {
        Table table = new Table(2, 5);
        table.setLabels(new String[] { "Node", "Status" }, true);
        for (String node : new String[] { "b", "c", "a" }) {
            table.setAttachedObject("object of " + node, table.addRow(new String[] { node, "up" }));
        }
        Vector<String> events = new Vector<String>();
        table.addTableListener(e -> events.add(e.getID() + ":" + e.getRow()));

        Ui.clickRow(table.getComponent(0), 1, -1, 10, 1);
        Ui.sync();
        assertEquals("a", table.getCellString(0, 0));
        assertEquals("object of a", table.getAttachedObject(0));
        assertEquals("c", table.getCellString(2, 0));

        Ui.clickRow(table.getComponent(0), 1, -1, 10, 1);
        Ui.sync();
        assertEquals("c", table.getCellString(0, 0));
        assertEquals("object of a", table.getAttachedObject(2));

        Ui.clickRow(table.getComponent(0), 1, 1, 10, 1);
        Ui.clickRow(table.getComponent(0), 1, 2, 10, 1);
        Ui.sync();
        assertEquals(2, table.getSelectedRow());
        assertEquals("[" + TableEvent.ROW_SELECTED + ":1, " + TableEvent.ROW_DESELECTED + ":1, "
                     + TableEvent.ROW_SELECTED + ":2]", events.toString());
    }
}

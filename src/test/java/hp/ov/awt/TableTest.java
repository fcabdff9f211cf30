package hp.ov.awt;

import static org.junit.Assert.assertEquals;

import hp.ov.Ui;

import java.awt.Panel;
import java.awt.Point;
import java.util.Vector;

import org.junit.Test;

public class TableTest {
    @Test
    public void headingClicksSortAndRowClicksReachListeners() throws Exception {
        Table table = new Table(2, 5);
        table.setLabels(new String[] { "Node", "Status" }, true);
        for (String node : new String[] { "b", "c", "a" }) {
            // addRow returns the new row's index; the attached object stays with its row through
            // sorting.
            table.setAttachedObject("object of " + node, table.addRow(new String[] { node, "up" }));
        }
        Vector<String> events = new Vector<String>();
        table.addTableListener(e -> events.add(e.getID() + ":" + e.getRow()));

        // n -1 with one heading row clicks the heading, sorting by column 0 ascending.
        Ui.clickRow(table.getComponent(0), 1, -1, 10, 1);
        Ui.sync();
        assertEquals("a", table.getCellString(0, 0));
        assertEquals("object of a", table.getAttachedObject(0));
        assertEquals("c", table.getCellString(2, 0));

        // A second heading click reverses the order, and the attached object moves with "a" to row
        // 2.
        Ui.clickRow(table.getComponent(0), 1, -1, 10, 1);
        Ui.sync();
        assertEquals("c", table.getCellString(0, 0));
        assertEquals("object of a", table.getAttachedObject(2));

        Ui.clickRow(table.getComponent(0), 1, 1, 10, 1);
        // Selection is single: choosing row 2 deselects row 1, and the events arrive in that
        // order.
        Ui.clickRow(table.getComponent(0), 1, 2, 10, 1);
        Ui.sync();
        assertEquals(2, table.getSelectedRow());
        assertEquals("[" + TableEvent.ROW_SELECTED + ":1, " + TableEvent.ROW_DESELECTED + ":1, "
                     + TableEvent.ROW_SELECTED + ":2]", events.toString());
    }

    static String nodes(Table table) {
        String s = "";
        // Column 0 joined into one string, so a single assert checks both order and count.
        for (int i = 0; i < table.getNumRows(); i++) s += table.getCellString(i, 0);
        return s;
    }

    @Test
    public void rowsAppendedAfterDeletesGoAfterTheRest() {
        Table table = new Table(1, 5);
        for (String node : new String[] { "a", "b", "c" }) table.addRow(new String[] { node });
        // Nothing is selected, so nothing is removed and "d" gets index 3.
        table.deleteSelectedRow();
        assertEquals(3, table.addRow(new String[] { "d" }));
        assertEquals("abcd", nodes(table));
        table.deleteRow(0);
        // Rows after a delete move up; "e" is appended at index 3, not put into the freed slot.
        assertEquals(3, table.addRow(new String[] { "e" }));
        assertEquals("bcde", nodes(table));
    }

    @Test
    public void aTableAwayFromTheCornerKeepsItsGridInsideAndItsPlaceOnResize() {
        Panel page = new Panel(null);
        Table table = new Table(2, 5);
        page.add(table);
        table.setBounds(30, 40, 300, 150);
        // The grid sits at the table's own corner, not at the table's place in the page.
        assertEquals(new Point(0, 0), table.getComponent(0).getLocation());
        table.setSize(320, 160);
        // Resizing keeps the place set by setBounds while the grid takes the new width.
        assertEquals(new Point(30, 40), table.getLocation());
        assertEquals(320, table.getComponent(0).getWidth());
    }
}

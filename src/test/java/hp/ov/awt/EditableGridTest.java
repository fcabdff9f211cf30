package hp.ov.awt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hp.ov.Ui;

import java.awt.Component;

import mlsoft.mct.MlGrid;

import org.junit.Test;

public class EditableGridTest {
    @Test
    public void addAppendsThePreparedRowAndDeleteRemovesTheSelectedOne() throws Exception {
        EditableGrid editable = new EditableGrid(true, true);
        editable.setAppearance("120 90 90", "Node|Status|Polls", 6, 3);
        editable.setRowInfo("router1|up|12");
        MlGrid grid = Ui.find(editable, MlGrid.class, 0);

        Ui.press(Ui.button(editable, "Add"));
        Ui.sync();
        assertEquals(1, grid.getIntValue("rows"));
        // Judging by the values, a first argument of 0 reads the heading and 1 reads the body.
        assertEquals("up", grid.getCellValue(1, 0, 1, 1, "cellString"));
        assertEquals("Polls", grid.getCellValue(0, 0, 1, 2, "cellString"));
        // Once the prepared row is added, Add is off.
        assertFalse(Ui.button(editable, "Add").isEnabled());

        // One heading row, then body row 0, at x 10, single click.
        Ui.clickRow(grid, 1, 0, 10, 1);
        Ui.sync();
        assertTrue(Ui.button(editable, "Delete").isEnabled());
        Ui.press(Ui.button(editable, "Delete"));
        Ui.sync();
        assertEquals(0, grid.getIntValue("rows"));
        // With no rows left nothing is selected, so Delete is off again.
        assertFalse(Ui.button(editable, "Delete").isEnabled());
    }

    @Test
    public void aGridWithoutButtonsStillTakesRowsAndSelections() {
        EditableGrid editable = new EditableGrid(false, false);
        editable.setAppearance("120", "Node", 6, 1);
        editable.setRowInfo("router1");
        // Without buttons, the same work is done by direct calls, and no sync is needed.
        editable.addRow();
        MlGrid grid = Ui.find(editable, MlGrid.class, 0);
        assertEquals(1, grid.getIntValue("rows"));
        grid.selectRow(0, true);
        editable.deleteSelectedRow();
        assertEquals(0, grid.getIntValue("rows"));
    }
}

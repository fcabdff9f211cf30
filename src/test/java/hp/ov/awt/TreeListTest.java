package hp.ov.awt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hp.ov.Ui;

import java.util.Vector;

import org.junit.Test;

public class TreeListTest {
    @Test
    public void containersOpenAndLeavesAreSelectedAndDoubleClicked() throws Exception {
        MlTreeControl control = new MlTreeControl();
        // Nodes given a URL are the leaves here; the ones without a URL act as containers.
        TreeList root = new TreeList(control, "root", null, null, null, null);
        TreeList folder = root.add(new TreeList(control, "folder", null, null, null, null));
        TreeList leaf = folder.add(new TreeList(control, "leaf", "leaf.html", null, null, null));
        TreeList other = root.add(new TreeList(control, "other", "other.html", null, null, null));
        root.print();
        Vector<String> events = new Vector<String>();
        root.addTreeListListener(e -> events.add(e.getID() + ":" + e.getSource()));

        // the closed folder hides its leaf: the third row shown is "other"
        Ui.clickRow(control, 0, 2, 60, 1);
        Ui.sync();
        assertTrue(other.isSelected());

        // At x 8 the folder row opens the folder; no SELECT event for the folder follows.
        Ui.clickRow(control, 0, 1, 8, 1);
        // With the folder open, the leaf is row 2 and "other" moves to row 3.
        Ui.clickRow(control, 0, 2, 60, 1);
        // Two clicks on the already selected leaf add only DOUBLE_CLICK, with no second SELECT.
        Ui.clickRow(control, 0, 2, 60, 2);
        Ui.sync();
        assertTrue(folder.isOpened());
        assertTrue(leaf.isSelected());
        assertEquals("[" + TreeListEvent.SELECT + ":other, " + TreeListEvent.OPEN_CONTAINER + ":folder, "
                     + TreeListEvent.SELECT + ":leaf, " + TreeListEvent.DOUBLE_CLICK + ":leaf]",
                     events.toString());
    }
}

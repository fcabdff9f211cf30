/*
 * The hp.ov.awt library's example of an EditableGrid: a grid with Add and
 * Delete in a window. Add appends the row prepared with setRowInfo, a click
 * on a row selects it and enables Delete, and Delete removes it.
 *
 * Run, after building: java -cp target/classes examples/EditableGridExample.java
 */
import hp.ov.awt.EditableGrid;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class EditableGridExample {
    public static void main(String[] args) {
        EditableGrid grid = new EditableGrid(true, true);
        grid.setAppearance("120 90 90", "Node|Status|Polls", 6, 3);
        grid.setRowInfo("router1|up|12");

        Frame frame = new Frame("EditableGrid");
        frame.add("Center", grid);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        frame.pack();
        frame.setVisible(true);
    }
}

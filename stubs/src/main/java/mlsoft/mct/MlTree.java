/*
 * Stand-in for the Microline component toolkit's MlTree, in plain AWT: an
 * MlGrid whose rows have a depth, an image and a label, and may be containers
 * that open and close. Rows under a closed container are hidden but keep their
 * numbers. It sends its listeners 5020 (row opened), 5019 (row closed), 5016
 * (row selected) and 5017 (row double clicked, or Enter on the selected row).
 */
package mlsoft.mct;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

public class MlTree extends MlGrid {
    static final int ROW_ACTIVATED = 5017;
    static final int ROW_CLOSED = 5019;
    static final int ROW_OPENED = 5020;
    static final int INDENT = 18;

    static class TreeRow extends Row {
        int depth;
        boolean container, open;
        Image image;
    }

    private Vector<MlTreeListener> listeners = new Vector<MlTreeListener>();

    public void addMlTreeListener(MlTreeListener l) {
        listeners.addElement(l);
    }

    public void addRow(int depth, boolean container, boolean open, int select,
                       Image image, String label) {
        TreeRow r = new TreeRow();
        r.depth = depth;
        r.container = container;
        r.open = open;
        r.image = image;
        r.cells = new String[] { label };
        addRow(r);
    }

    public void expandRow(int row, boolean notify) {
        setOpen(row, true, notify, null);
    }

    public void collapseRow(int row, boolean notify) {
        setOpen(row, false, notify, null);
    }

    int[] shownRows() {
        int[] shown = new int[rows.size()];
        int n = 0, hideBelow = -1;
        for (int i = 0; i < rows.size(); i++) {
            TreeRow r = (TreeRow) rows.elementAt(i);
            if (hideBelow >= 0 && r.depth > hideBelow) continue;
            hideBelow = (r.container && !r.open) ? r.depth : -1;
            shown[n++] = i;
        }
        int[] result = new int[n];
        System.arraycopy(shown, 0, result, 0, n);
        return result;
    }

    void paintRow(Graphics g, int row, int y, int h) {
        TreeRow r = (TreeRow) rows.elementAt(row);
        int x = r.depth * INDENT;
        if (r.container && r.depth > 0) {
            Color c = g.getColor();
            int bx = x - INDENT + 4, by = y + h / 2 - 4;
            g.setColor(Color.white);
            g.fillRect(bx, by, 8, 8);
            g.setColor(Color.gray);
            g.drawRect(bx, by, 8, 8);
            g.setColor(Color.black);
            g.drawLine(bx + 2, by + 4, bx + 6, by + 4);
            if (!r.open) g.drawLine(bx + 4, by + 2, bx + 4, by + 6);
            g.setColor(c);
        }
        if (r.image != null) {
            g.drawImage(r.image, x + 2, y + (h - 16) / 2, 16, 16, body);
            x += 20;
        }
        FontMetrics fm = g.getFontMetrics();
        g.drawString(r.cells[0], x + 2, y + (h + fm.getAscent() - fm.getDescent()) / 2);
    }

    /** A click on a container's box opens or closes it, elsewhere it selects the row. */
    void clicked(int row, MouseEvent e) {
        TreeRow r = (TreeRow) rows.elementAt(row);
        if (r.container && r.depth > 0 && e.getX() >= (r.depth - 1) * INDENT
            && e.getX() < r.depth * INDENT) {
            setOpen(row, !r.open, true, e);
            return;
        }
        select(row, true, e);
        if (e.getClickCount() >= 2) fire(ROW_ACTIVATED, 1, row, 0, e);
    }

    void keyed(KeyEvent e) {
        int row = getSelectedRow();
        if (row >= 0 && e.getKeyCode() == KeyEvent.VK_ENTER) fire(ROW_ACTIVATED, 1, row, 0, e);
    }

    void fire(int type, int rowType, int row, int column, AWTEvent original) {
        MlTreeEvent e = new MlTreeEvent(this, type, row, original);
        for (int i = 0; i < listeners.size(); i++) listeners.elementAt(i).onTreeEvent(e);
        super.fire(type, rowType, row, column, original);
    }

    private void setOpen(int row, boolean open, boolean notify, AWTEvent original) {
        ((TreeRow) rows.elementAt(row)).open = open;
        changed();
        if (notify) fire(open ? ROW_OPENED : ROW_CLOSED, 1, row, 0, original);
    }
}

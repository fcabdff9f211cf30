/*
 * Stand-in for the Microline component toolkit's MlGrid, in plain AWT: a
 * heading row (rowType 0) and content rows (rowType 1) of strings in columns,
 * a user object per row, row selection and a vertical scrollbar. It sends
 * its listeners 5016 (row selected), 5005 (row deselected) and 5014 (heading
 * cell clicked).
 */
package mlsoft.mct;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import unnamed.Ml31Key;

public class MlGrid extends Panel implements AdjustmentListener {
    static final int ROW_SELECTED = 5016;
    static final int ROW_DESELECTED = 5005;
    static final int HEADING_CLICKED = 5014;
    static final int SCROLLBAR_SIZE = 16;
    static final int DEFAULT_WIDTH = 100;
    static final Color SELECTED_BACKGROUND = new Color(0, 0, 128);

    static class Row {
        String[] cells = new String[0];
        Object user;
        boolean selected;
    }

    Vector<Row> rows = new Vector<Row>();
    String[] headings = new String[0];
    int headingRows, columns, visibleRows, top;
    int[] widths = new int[0];
    int selectionPolicy = 1;
    int shadowThickness;
    boolean frozen;
    Ml31Key key;
    Font font = new Font("SansSerif", Font.PLAIN, 12);
    Canvas body = new Body();
    Scrollbar vsb = new Scrollbar(Scrollbar.VERTICAL);
    private Vector<MlGridListener> listeners = new Vector<MlGridListener>();

    public MlGrid() {
        setLayout(null);
        setColumns(1);
        add(body);
        add(vsb);
        vsb.addAdjustmentListener(this);
        body.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) { pressed(e); }
        });
        body.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) { keyed(e); }
        });
    }

    /** Keeps the toolkit key; the stand-in checks nothing. */
    public void enable(Ml31Key key) {
        this.key = key;
    }

    public void addMlGridListener(MlGridListener l) {
        listeners.addElement(l);
    }

    public void setValues(MlResources res) {
        int rowType = 1, row = -1, column = -1;
        for (int i = 0; i < res.names.size(); i++) {
            String name = res.names.elementAt(i);
            Object value = res.values.elementAt(i);
            if (name.equals("row")) row = intOf(value);
            else if (name.equals("column")) column = intOf(value);
            else if (name.equals("rowType")) rowType = intOf(value);
            else if (name.equals("cellString")) setCell(rowType, row, column, (String) value);
            else if (name.equals("rowUserObject")) rows.elementAt(row).user = value;
            else if (name.equals("columnWidth")) widths[column] = intOf(value);
            else if (name.equals("rows")) setRowCount(intOf(value));
            else if (name.equals("columns")) setColumns(intOf(value));
            else if (name.equals("visibleRows")) visibleRows = intOf(value);
            else if (name.equals("headingRows")) headingRows = intOf(value);
            else if (name.equals("selectionPolicy")) selectionPolicy = intOf(value);
            else if (name.equals("shadowThickness")) shadowThickness = intOf(value);
            else if (name.equals("cellFont")) font = (Font) value;
            else if (name.equals("simpleWidths")) setWidths((String) value);
            else if (name.equals("simpleHeadings")) setHeadings((String) value);
        }
        changed();
    }

    public void setValue(String name, boolean value) {
        if (name.equals("layoutFrozen")) {
            frozen = value;
            changed();
        }
    }

    public Object getValue(String name) {
        if (name.equals("scrollbarSize")) return Integer.valueOf(SCROLLBAR_SIZE);
        if (name.equals("scrollbarMargin")) return Integer.valueOf(0);
        if (name.equals("shadowThickness")) return Integer.valueOf(shadowThickness);
        return null;
    }

    public int getIntValue(String name) {
        if (name.equals("rows")) return rows.size();
        if (name.equals("columns")) return columns;
        return 0;
    }

    public void addRows(int count) {
        addRows(1, rows.size(), count);
    }

    public void addRows(int rowType, int position, int count) {
        for (int i = 0; i < count; i++) rows.insertElementAt(new Row(), position + i);
        changed();
    }

    void addRow(Row row) {
        rows.addElement(row);
        changed();
    }

    public void deleteRows(int rowType, int position, int count) {
        for (int i = 0; i < count && position < rows.size(); i++) rows.removeElementAt(position);
        changed();
    }

    public void deleteAllRows(int rowType) {
        rows.removeAllElements();
        changed();
    }

    /** Row start+i becomes the old row start+order[i]. */
    public void reorderRows(int start, int[] order) {
        Row[] old = new Row[order.length];
        for (int i = 0; i < order.length; i++) old[i] = rows.elementAt(start + i);
        for (int i = 0; i < order.length; i++) rows.setElementAt(old[order[i]], start + i);
        changed();
    }

    /** Fills a content row from a '|' separated string. */
    public void setStrings(int row, String values) {
        StringTokenizer t = new StringTokenizer(values, "|");
        for (int c = 0; t.hasMoreTokens(); c++) setCell(1, row, c, t.nextToken());
        changed();
    }

    public Object getCellValue(int rowType, int row, int columnType, int column, String name) {
        String[] cells = rowType == 0 ? headings : rows.elementAt(row).cells;
        return column < cells.length ? cells[column] : null;
    }

    public Object getRowValue(int rowType, int row, String name) {
        return rows.elementAt(row).user;
    }

    protected int getColWidth(int column) {
        return widths[column];
    }

    public int getSelectedRow() {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.elementAt(i).selected) return i;
        }
        return -1;
    }

    /** Selects a row; listeners hear of it only when it was not selected yet. */
    public void selectRow(int row, boolean notify) {
        select(row, notify, null);
    }

    public void deselectRow(int row, boolean notify) {
        deselect(row, notify, null);
    }

    public void requestFocus() {
        body.requestFocus();
    }

    public Dimension getPreferredSize() {
        int w = SCROLLBAR_SIZE + 2 * shadowThickness;
        for (int i = 0; i < columns; i++) w += widths[i];
        return new Dimension(w, (headingRows + Math.max(visibleRows, 1)) * rowHeight()
                             + 2 * shadowThickness);
    }

    public void doLayout() {
        Dimension d = getSize();
        int s = shadowThickness;
        body.setBounds(s, s, Math.max(0, d.width - 2 * s - SCROLLBAR_SIZE), Math.max(0, d.height - 2 * s));
        vsb.setBounds(d.width - s - SCROLLBAR_SIZE, s, SCROLLBAR_SIZE, Math.max(0, d.height - 2 * s));
        changed();
    }

    public void paint(Graphics g) {
        Dimension d = getSize();
        for (int i = 0; i < shadowThickness; i++) {
            g.setColor(Color.gray);
            g.drawLine(i, i, d.width - 1 - i, i);
            g.drawLine(i, i, i, d.height - 1 - i);
            g.setColor(Color.white);
            g.drawLine(d.width - 1 - i, i, d.width - 1 - i, d.height - 1 - i);
            g.drawLine(i, d.height - 1 - i, d.width - 1 - i, d.height - 1 - i);
        }
    }

    public void adjustmentValueChanged(AdjustmentEvent e) {
        top = vsb.getValue();
        body.repaint();
    }

    protected void _setScrollbarValues(Scrollbar sb, int value, int visible, int min, int max) {
        sb.setValues(value, visible, min, max + visible);
    }

    /** The content rows shown, in order: all of them in a grid. */
    int[] shownRows() {
        int[] shown = new int[rows.size()];
        for (int i = 0; i < shown.length; i++) shown[i] = i;
        return shown;
    }

    /** Draws the cells of a content row. */
    void paintRow(Graphics g, int row, int y, int h) {
        paintCells(g, rows.elementAt(row).cells, y, h);
    }

    /** Handles a click on a content row: it toggles its selection. */
    void clicked(int row, MouseEvent e) {
        if (rows.elementAt(row).selected) deselect(row, true, e);
        else select(row, true, e);
    }

    void keyed(KeyEvent e) {
    }

    void fire(int type, int rowType, int row, int column, AWTEvent original) {
        MlGridEvent e = new MlGridEvent(this, type, rowType, row, column, original);
        for (int i = 0; i < listeners.size(); i++) listeners.elementAt(i).onGridEvent(e);
    }

    void select(int row, boolean notify, AWTEvent original) {
        if (row < 0 || row >= rows.size() || rows.elementAt(row).selected) return;
        if (selectionPolicy == 1) {
            for (int i = 0; i < rows.size(); i++) {
                if (i != row) deselect(i, notify, original);
            }
        }
        rows.elementAt(row).selected = true;
        body.repaint();
        if (notify) fire(ROW_SELECTED, 1, row, 0, original);
    }

    void deselect(int row, boolean notify, AWTEvent original) {
        if (row < 0 || row >= rows.size() || !rows.elementAt(row).selected) return;
        rows.elementAt(row).selected = false;
        body.repaint();
        if (notify) fire(ROW_DESELECTED, 1, row, 0, original);
    }

    /** Re-syncs the scrollbar with the rows and repaints. */
    void changed() {
        if (frozen) return;
        int shown = shownRows().length;
        int fit = Math.max(1, (body.getSize().height - headingRows * rowHeight()) / rowHeight());
        int max = Math.max(0, shown - fit);
        top = Math.min(top, max);
        _setScrollbarValues(vsb, top, fit, 0, max);
        body.repaint();
    }

    int rowHeight() {
        return getFontMetrics(font).getHeight() + 4;
    }

    void paintCells(Graphics g, String[] cells, int y, int h) {
        FontMetrics fm = g.getFontMetrics();
        int x = 0;
        for (int c = 0; c < columns; c++) {
            if (c < cells.length && cells[c] != null) {
                Graphics cg = g.create(x, y, Math.max(0, widths[c] - 2), h);
                cg.drawString(cells[c], 3, (h + fm.getAscent() - fm.getDescent()) / 2);
                cg.dispose();
            }
            x += widths[c];
        }
    }

    private void pressed(MouseEvent e) {
        body.requestFocus();
        int h = rowHeight();
        int y = e.getY() - headingRows * h;
        if (y < 0) {
            int x = 0;
            for (int c = 0; c < columns; c++) {
                if (e.getX() >= x && e.getX() < x + widths[c]) {
                    fire(HEADING_CLICKED, 0, 0, c, e);
                    return;
                }
                x += widths[c];
            }
            return;
        }
        int[] shown = shownRows();
        int i = top + y / h;
        if (i < shown.length) clicked(shown[i], e);
    }

    private void setCell(int rowType, int row, int column, String value) {
        if (rowType == 0) {
            headings = grow(headings, column + 1);
            headings[column] = value;
        } else {
            Row r = rows.elementAt(row);
            r.cells = grow(r.cells, column + 1);
            r.cells[column] = value;
        }
    }

    private void setRowCount(int n) {
        while (rows.size() > n) rows.removeElementAt(rows.size() - 1);
        while (rows.size() < n) rows.addElement(new Row());
    }

    private void setColumns(int n) {
        int[] w = new int[n];
        for (int i = 0; i < n; i++) w[i] = i < widths.length ? widths[i] : DEFAULT_WIDTH;
        widths = w;
        columns = n;
    }

    /** Spaced or comma separated column widths, in pixels. */
    private void setWidths(String list) {
        StringTokenizer t = new StringTokenizer(list, " ,");
        if (t.countTokens() > columns) setColumns(t.countTokens());
        for (int c = 0; t.hasMoreTokens(); c++) widths[c] = Integer.parseInt(t.nextToken().trim());
    }

    /** '|' separated headings. */
    private void setHeadings(String list) {
        StringTokenizer t = new StringTokenizer(list, "|");
        for (int c = 0; t.hasMoreTokens(); c++) setCell(0, 0, c, t.nextToken());
    }

    private static String[] grow(String[] a, int n) {
        if (a.length >= n) return a;
        String[] b = new String[n];
        System.arraycopy(a, 0, b, 0, a.length);
        return b;
    }

    private static int intOf(Object value) {
        return ((Integer) value).intValue();
    }

    class Body extends Canvas {
        public void update(Graphics g) {
            paint(g);
        }

        public void paint(Graphics g) {
            Dimension d = getSize();
            int h = rowHeight();
            g.setFont(font);
            g.setColor(Color.white);
            g.fillRect(0, 0, d.width, d.height);
            int y = 0;
            if (headingRows > 0) {
                g.setColor(Color.lightGray);
                g.fillRect(0, 0, d.width, h);
                g.setColor(Color.black);
                paintCells(g, headings, 0, h);
                int x = 0;
                for (int c = 0; c < columns; c++) {
                    x += widths[c];
                    g.drawLine(x - 1, 0, x - 1, h - 1);
                }
                g.drawLine(0, h - 1, d.width, h - 1);
                y = h;
            }
            int[] shown = shownRows();
            for (int i = top; i < shown.length && y < d.height; i++, y += h) {
                boolean selected = rows.elementAt(shown[i]).selected;
                g.setColor(selected ? SELECTED_BACKGROUND : Color.white);
                g.fillRect(0, y, d.width, h);
                g.setColor(selected ? Color.white : Color.black);
                paintRow(g, shown[i], y, h);
            }
        }
    }
}

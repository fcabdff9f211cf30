package hp.ov.awt;

import hp.ov.licensing.licenseWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.util.Vector;

import mlsoft.mct.MlGrid;
import mlsoft.mct.MlGridEvent;
import mlsoft.mct.MlGridListener;
import mlsoft.mct.MlResources;

/**A Table displays rows of simple String objects in an
 * <code>MlGrid</code>.
 *
 * @see hp.ov.awt.TableListener
 * @see hp.ov.awt.TableEvent
 */
public class Table extends Panel implements MlGridListener {
  public static final String rowFldSep="|";

  public static final int MIN_COL_SIZE=50;

  private MlGridFixed grid;

  /**
   * Grid subclass that exposes column widths to Table and adjusts scrollbar ranges per toolkit.
   */
  static class MlGridFixed extends MlGrid {
    private String toolkit;
    private String version;
    private final Table owner;

    MlGridFixed(Table t) {
      owner=t;
      toolkit=null;
      version=null;
    }

    // widens access to getColWidth() for Table
    protected int getColWidth(int i) {
      return super.getColWidth(i);
    }

    // adjusts the maximum passed to the scrollbar depending on the running toolkit
    protected void _setScrollbarValues(Scrollbar sb, int face, int extent, int min, int max) {
      // An empty or inverted range leaves the scrollbar untouched.
      if (min < max) {
        // The toolkit class name and Java version are read once, on the first call with a
        // non-empty range.
        if (toolkit == null) { // lazy init
          toolkit = Toolkit.getDefaultToolkit().getClass().toString();
          version=System.getProperty("java.version");
        }
        if (toolkit.indexOf("sun.awt") != -1) {
          // AWT's Scrollbar counts the visible amount inside the maximum, so adding extent lets
          // the value reach max: with extent 20 and max 100 the scrollbar maximum is 120.
          sb.setValues(face, extent, min, max+extent);
        } else {
          // Only the "ms.awt" toolkit reporting exactly "1.1" gets the unadjusted max; any longer
          // version string takes the else branch.
          if (toolkit.indexOf("ms.awt") != -1 && version.equals("1.1")) {
            sb.setValues(face, extent, min, max);
          } else {
            sb.setValues(face, extent, min, max+extent);
          }
        }
      }
    }
  }


  /**
   * One resource set is reused for every grid update; each batch clears it first so earlier
   * entries are not applied again.
   */
  private MlResources res;
  private Vector listeners;
  private boolean eventsEnabled;
  /**
   * Index of the last content row, -1 when empty. Appends write into row last, so every path that
   * adds or removes a row must move it by one, and clear() resets it.
   */
  private int last=-1;
  /**
   * Column of the previous sortByColumn, -1 for none, so the first sort of any column is
   * ascending.
   */
  private int lastCol;
  private boolean ascending;
  private boolean sortable;

  /**
   * Constructor to create a table with fixed dimensions
   * @param c number of columns
   * @param v number of visible rows (rest accesible via scrolling)
   */
  public Table(int c, int v) {

    Font f=new Font("SansSerif",Font.PLAIN,12);
    grid=new MlGridFixed(this);
    grid.enable(new licenseWrapper());
    res=new MlResources();
    res.add("horizontalSizePolicy","SIZE_TO_FIT");
    res.add("verticalSizePolicy","SIZE_FIXED");
    res.add("autoSelect",false);
    res.add("allowColumnResize",true);
    res.add("shadowThickness",2);
    // The table starts with no content rows, matching last = -1.
    res.add("rows",0);
    res.add("columns",c);
    res.add("visibleRows",v);
    res.add("cellDefaults",true);
    res.add("cellAlignment","ALIGNMENT_LEFT");
    res.add("cellBackground",Color.white);
    res.add("blankBackground",Color.white);
    res.add("cellTopBorderType","BORDER_NONE");
    res.add("cellRightBorderType","BORDER_NONE");
    res.add("cellBottomBorderType","BORDER_NONE");
    res.add("cellLeftBorderType","BORDER_NONE");
    res.add("hsbDisplayPolicy","DISPLAY_AS_NEEDED");
    res.add("vsbDisplayPolicy","DISPLAY_ALWAYS");
    res.add("cellFont",f);
    grid.setValues(res);
    eventsEnabled=true;
    grid.addMlGridListener(this);
    // With no layout manager, setBounds below is what sizes the grid.
    super.setLayout(null);
    add(grid);
    lastCol=-1;
    sortable=false;
  }

  /**
   * setPreferredColumnWidths
   * @param columnWidths spaced or comma separated list of desired column
   *        widths for the view
   */
  public void setPreferredColumnWidths(String columnWidths) {
    res.clear();
    res.add("simpleWidths",columnWidths);
    grid.setValues(res);
  }

  /**
   * setLabels
   * Adds labels to the table. Labels are neither saved, sorted, deleted, nor events sent.
   * @param labels labels to add
   * @param sortable enables/disables the ability to sort by colunn
   */
  public void setLabels(String [] labels, boolean sortable) {
    // Labels go into the heading row with rowType 0, which getLabels reads back with 0; content
    // reads such as getCellString pass 1 instead.
    res.clear(); res.add("headingRows",1);
    res.add("cellBackground",Color.lightGray);
    res.add("cellLeftBorderType","BORDER_LINE");
    res.add("cellRightBorderType","BORDER_LINE");
    grid.setValues(res);
    for (int i=0; i<labels.length; i++) {
      res.clear();
      res.add("row",0);
      res.add("column",i);
      res.add("rowType",0);
      res.add("cellString",labels[i]);
      grid.setValues(res);
    }
    // Header clicks sort only after labels were set with sortable true.
    this.sortable=sortable;
  }

  /**
   * Allows you to set single or multiple rows to be selectable at once.
   * (Default is single.)
   * @param value  true to allow selection of multiple rows at once.
   */
  public void setMultiSelection(boolean value) {
    res.clear();
    if (value == true) {
      res.add("selectionPolicy",3);
    } else {
      res.add("selectionPolicy",1);
    }
    grid.setValues(res);
  }

  /**
   * Enables or disables sending of TableEvents to the listeners.
   * If you're modifying the list (for example, removing lines)
   * you'll want to set this false while you're making the modifications,
   * and reset it afterwards.
   * @param value  false to disable event callbacks.
   */
  public void setEventsEnabled(boolean value) {
    eventsEnabled=value;
  }

  /**
   * Appends a row and returns its row number.
   */
  public int addRow(String [] fieldList) { return addRow(fieldList,-1); }

  /**
   * A rowNum of -1 appends; any other value inserts at rowNum and fills that row. ROW_ADDED
   * carries the index the row ended up at, and goes through sendTableEvent, so nothing fires while
   * events are disabled.
   */
  public int addRow(String [] fieldList,int rowNum) {
    // Both branches add exactly one row, so last moves either way.
    last++;
    int r;
    if (rowNum == -1) {
      grid.addRows(1);
      for (int i = 0; i < fieldList.length; i++) {
        res.clear();
        res.add("row",last);
        res.add("column",i);
        res.add("cellString",fieldList[i]);
        grid.setValues(res);
      }
      r=last;
    } else {
      grid.addRows(1, rowNum, 1);
      for (int i = 0; i < fieldList.length; i++) {
        res.clear();
        res.add("row",rowNum);
        res.add("column",i);
        res.add("cellString",fieldList[i]);
        grid.setValues(res);
      }
      r=rowNum;
    }
    sendTableEvent(new TableEvent(this, TableEvent.ROW_ADDED, r));
    return r;
  }

  /**
   * Save an Object in the grid, so it can be retreived by the
   * user later.
   */
  public void setAttachedObject(Object obj, int row) {
    res.clear();
    res.add("row",row);
    res.add("rowUserObject",obj);
    grid.setValues(res);
  }

  /**
   * Get an Object that was saved earlier in the grid
   */
  public Object getAttachedObject(int row) {
    return grid.getRowValue(1,row,"rowUserObject");
  }

  /**
   * Select (or deselect) a row
   */
  public void setSelectedRow(int row, boolean select) {
    if (select) grid.selectRow(row,true);
    else grid.deselectRow(row,true);
  }

  /**
   * Get the selected row
   */
  public int getSelectedRow() {
    return grid.getSelectedRow();
  }

  /**
   * Delete the selected row
   */
  public void deleteSelectedRow() {
    deleteRow(getSelectedRow());
  }

  /**
   * Delete the specified row
   */
  public void deleteRow(int row) {
    // A negative row is ignored and sends no events, so deleteSelectedRow does nothing when
    // getSelectedRow returns one.
    if (row >= 0) {
      grid.deleteRows(1,row,1);
      last--;
      sendTableEvent(new TableEvent(this,TableEvent.ROW_DELETED,row));
      // The deleted row is also reported as deselected so listeners tracking the selection see it
      // go.
      sendTableEvent(new TableEvent(this,TableEvent.ROW_DESELECTED,row));
    }
  }

  /**
   * Delete all rows
   */
  public void clear() {
    // Sends no events, unlike deleteRow.
    grid.deleteAllRows(1);
    last=-1;
  }

  /**
   * Get the String at the given row and column
   */
  public String getCellString(int row, int col) {
    return (String) grid.getCellValue(
      1,row,1,col,"cellString");
  }

  /**
   * Get the number of rows
   */
  public int getNumRows() {
    return grid.getIntValue("rows");
  }

  /**
   * Get the number of columns
   */
  public int getNumCols() {
    return grid.getIntValue("columns");
  }

  /**
   * Get the labels
   *
   * @return the labels for the columns
   */
  public String [] getLabels() {
    int size=getNumCols();
    String [] ret=new String [size];
    for (int i=0; i<size; i++) {
      ret[i]=(String)grid.getCellValue(
        0,0,1,i,"cellString");
    }
    return ret;
  }

  /**
   * Get a row from the table
   *
   * @param n row to retrieve
   */
  public String [] getRow(int n) {
    int size=getNumCols();
    String [] ret=new String [size];
    for (int i=0; i<size; i++) {
      ret[i]=getCellString(n,i);
    }
    return ret;
  }

  /**
   * Adds a Table Listener to pick up events
   */
  public void addTableListener(TableListener evt) {
    if (listeners==null) {
      listeners = new Vector();
    }
    listeners.addElement(evt);
  }

  /**
   * Removes a particular Table event listener
   */
  public void removeTableListener(TableListener evt) {
    if (listeners != null) {
      listeners.removeElement(evt);
      // Reset to null when the last listener leaves, so sendTableEvent returns at its first check.
      if (listeners.isEmpty()) listeners = null;
    }
  }

  // sort methods

  /**
   * The result of this method is to sort the rows of the table
   * depending on column number. When called the next time on
   * the same column, the rows are sorted the other direction.
   * @param columnNum column number to sort by.
   */
  public void sortByColumn(int columnNum) {
    int numRows=getNumRows();
    String [] fieldList=new String [numRows];
    for (int i=0; i<numRows; i++) {
      fieldList[i]=getCellString(i,columnNum);
    }
    // Sorting column 2 twice gives ascending then descending; switching to column 0 starts
    // ascending again.
    if (columnNum == lastCol) {
      ascending = !ascending; // toggle
    } else {
      ascending=true;
    }
    ColumnSorter s=new ColumnSorter(fieldList);
    int newOrder[]=s.getOrder(ascending);
    grid.reorderRows(0,newOrder);
    lastCol=columnNum;
  }

  /**
   * Sorts the rows of the table based on the attached object.
   */
  public void sortByObject() {
    int numRows=getNumRows();
    String [] fieldList=new String [numRows];
    for (int i = 0; i < numRows; i++) {
      Object obj=getAttachedObject(i);
      // Rows without an attached object sort as the empty string.
      fieldList[i]=(obj == null) ? "" : obj.toString();
    }
    // always sorted ascending
    ascending = true;
    ColumnSorter s=new ColumnSorter(fieldList);
    int newOrder[]=s.getOrder(ascending);
    grid.reorderRows(0,newOrder);
  }

  /**
   * Send TableEvent events
   */
  void sendTableEvent(TableEvent evt) {
    if (!eventsEnabled || listeners == null || listeners.isEmpty()) return;
    // a copy, as a listener may remove itself
    Vector l = (Vector) listeners.clone();
    for (int i = 0; i < l.size(); i++) {
      ((TableListener) l.elementAt(i)).onTableEvent(evt);
    }
  }

  /**
   * Receive onGrid events
   */
  public void onGridEvent(MlGridEvent e) {
    TableEvent evt=null;
    if (e.getType() == 5016) {
      MouseEvent ev = null;
      try {
        // The grid's original event need not be a MouseEvent; then the TableEvent carries only the
        // row.
        ev = (MouseEvent) e.getOriginalEvent();
      } catch (ClassCastException ee) {
        ev=null;
      }
      if (ev!=null) {
        evt = new TableEvent(this,TableEvent.ROW_SELECTED,
          ev.getWhen(),ev.getModifiers(),ev.getX(),ev.getY(),
          ev.getClickCount(),ev.isPopupTrigger(),e.getRow());
      } else {
        evt = new TableEvent(this,TableEvent.ROW_SELECTED,e.getRow());
      }
    }
    else if (e.getType() == 5005) {
      MouseEvent ev = null;
      try {
        ev = (MouseEvent) e.getOriginalEvent();
      } catch (ClassCastException ee) {
        ev=null;
      }
      if (ev!=null) {
        evt = new TableEvent(this,TableEvent.ROW_DESELECTED,
          ev.getWhen(),ev.getModifiers(),ev.getX(),ev.getY(),
          ev.getClickCount(),ev.isPopupTrigger(),e.getRow());
      } else {
        evt = new TableEvent(this,TableEvent.ROW_DESELECTED,e.getRow());
      }
    } else if (sortable && e.getType() == 5014 &&
        e.getRowType() == 0) {
        sortByColumn(e.getColumn());
    } else if (e.getType() == 5011) {
      // This grid event re-spreads the column widths and sends no TableEvent.
      recalculateColumnSizes();
    }
    // Only selection and deselection reach the table listeners.
    if (evt!=null) sendTableEvent(evt);
  }

  /*-----------------------------------------------------------*/

  /*
   * Methods mapping the sizing of the Table
   * onto the MlGrid
   */

  public Rectangle getBounds() {
    // Location comes from the panel, but size from the grid.
    return new Rectangle(getLocation(),grid.getSize());
  }
  public Dimension getPreferredSize() {
    return grid.getPreferredSize();
  }
  /**
   * Minimum, preferred and maximum are all the grid's preferred size, so layout managers treat the
   * table as fixed-size.
   */
  public Dimension getMinimumSize() {
    return grid.getPreferredSize();
  }
  public Dimension getMaximumSize() {
    return grid.getPreferredSize();
  }
  public void setLocation(Point p) {
    setLocation(p.x,p.y);
  }
  public void setLocation(int x, int y) {
    // Moving keeps the size and goes through setBounds, so column widths are recalculated on a
    // move too.
    setBounds(x,y,getBounds().width,getBounds().height);
  }
  public void setSize(Dimension d) {
    setSize(d.width,d.height);
  }
  public void setSize(int x, int y) {
    setBounds(getBounds().x,getBounds().y,x,y);
  }
  public void setBounds(Rectangle r) {
    setBounds(r.x,r.y,r.width,r.height);
  }
  /**
   * x2 and y2 are width and height. The grid is kept at 0,0 filling the panel, and the columns are
   * re-spread to the new width.
   */
  public void setBounds(int x, int y, int x2, int y2) {
    super.setBounds(x,y,x2,y2);
    grid.setBounds(0,0,x2,y2);
    recalculateColumnSizes();
  }

  protected void recalculateColumnSizes() {
    int [] sz;
    int sizeAccum=0;
    int numCols=getNumCols();
    sz=new int [numCols];
    int totalAvail=grid.getSize().width;
    int scrollbarSize=
      ((Integer)grid.getValue("scrollbarSize")).intValue() +
      ((Integer)grid.getValue("scrollbarMargin")).intValue();
    int shadowSize=((Integer)grid.getValue("shadowThickness")).intValue();
    for (int i = 0; i < numCols; i++) {
      sz[i]=grid.getColWidth(i);
      sizeAccum+=sz[i];
    }
    // Width left after the columns, the vertical scrollbar with its margin, and a shadow on each
    // side. With a 400 wide grid, columns of 100 and 100, scrollbar 15 plus margin 3 and shadow 2,
    // remain is 400 - (200 + 18 + 4) = 178.
    int remain=(totalAvail - (sizeAccum + scrollbarSize + (2 * shadowSize)));
    // Skipped while the grid has no width yet or when the columns already fit exactly; the
    // scrollbar policy is then left as it was.
    if (totalAvail > 0 && remain != 0) {
      // hand the remaining width to the columns, starting from the last one,
      // never shrinking a column below MIN_COL_SIZE
      for (int i = numCols - 1; i >= 0; i--) {
        // The first column visited, the last one, takes all of a positive remain, so in the
        // example above it becomes 278 and the others keep their width. Whenever this pass runs,
        // every column ends at least MIN_COL_SIZE wide, and a narrower column is widened even if
        // remain goes more negative. With remain -120 and two 100 columns, the last drops to 50
        // with remain -70, then the first drops to 50 with remain -20, and the horizontal
        // scrollbar is forced on.
        int grow = remain;
        if (sz[i] + grow < MIN_COL_SIZE) grow = MIN_COL_SIZE - sz[i];
        res.clear();
        res.add("column",i);
        // Each column is pinned to its computed width.
        res.add("columnSizePolicy","SIZE_FIXED");
        res.add("columnWidth",sz[i] + grow);
        grid.setValues(res);
        remain -= grow;
      }
      res.clear();
      if (remain < 0) {
        // columns are wider than the grid
        res.add("hsbDisplayPolicy","DISPLAY_ALWAYS");
      } else {
        res.add("hsbDisplayPolicy","DISPLAY_AS_NEEDED");
      }
      grid.setValues(res);
    }

  }

}

package hp.ov.awt;

import java.awt.Component;
import java.awt.Event;
import java.awt.event.MouseEvent;

/**
 * Certain actions provoke Table events. Those events are issued so that it is
 * possible to determine what happened elsewhere in another object. Specifically,
 * the events consist of row selections, deselection, row adds, and row
 * deletes.
 * <p>Table events are picked up with TableListener objects.
 *
 * @see hp.ov.awt.Table
 * @see hp.ov.awt.TableListener
 */
public class TableEvent extends MouseEvent {

  public static final int ROW_SELECTED = 0;

  public static final int ROW_DESELECTED = 1;

  public static final int ROW_ADDED = 2;

  public static final int ROW_DELETED = 3;

  private int rowNo;

  /**
   * Constructs an instance of <code>TableEvent</code>.
   * @param source The component the event originates from.
   * @param id The integer constants defined above for the event type.
   * @param row The row number the event is associated with.
   */
  public TableEvent(Component source, int id, int row) {
    super(source, id, 0L, 0, -1, -1, 0, false);
    rowNo = row;
  }

  /**
   * Constructs an instance of TableEvent.
   */
  public TableEvent(Component source, int id, long when, int modifiers,
                    int x, int y, int clickCount, boolean popupTrigger,
                    int row) {
    super(source,id,when,modifiers,x,y,clickCount,popupTrigger);
    rowNo=row;
  }

  /**
   * Returns the row the event is associated with.
   */
  public int getRow() {
    return rowNo;
  }

  public boolean isPopupTrigger() {
    return (super.getModifiers()&Event.META_MASK) != 0;
  }

  public String toString() {
    int id = super.getID();
    String name = "hp.ov.awt.TableEvent[";
    if (id == ROW_SELECTED) {
      name=name+"ROW_SELECTED";
    } else if (id == ROW_DESELECTED) {
      name=name+"ROW_DESELECTED";
    } else if (id == ROW_ADDED) {
      name=name+"ROW_ADDED";
    } else if (id == ROW_DELETED) {
      name=name+"ROW_DELETED";
    } else {
      name=name+id;
    }
    name=name+",row="+rowNo;
    name=name+"]";
    return name+" on "+getSource();
  }

}

package hp.ov.awt;

import java.awt.AWTEvent;

/**
 * Represents an event, whose source is a TreeList object.
 * TreeList objects implement the <code>TreeListInterface</code> and
 * <code>TreeListTalker</code> interfaces, two interfaces serving
 * a way for communication between objects of classes that implement them.
 *
 * @see hp.ov.awt.TreeList
 * @see hp.ov.awt.TreeListInterface
 * @see hp.ov.awt.TreeListTalker
 */
public class TreeListEvent extends AWTEvent {

  public static final int OPEN_CONTAINER = 0;

  public static final int CLOSE_CONTAINER = 1;

  public static final int TOGGLE_CONTAINER = 2;

  public static final int SELECT = 3;

  public static final int DOUBLE_CLICK = 4;

  /**
   * Constructs a TreeListEvent
   * @param src The source of the event.  For example a TreeList
   * is used as a source.
   * @param id The id must be one of those of the event types above.
   *
   * @see hp.ov.awt.TreeList
   */

  public TreeListEvent(Object src, int id) {
    super(src,id);
  }

  /**
   * Retrieve the String representation of this event.
   * @return A String representation of this event.
   */

  public String toString() {
    String str = "event="+super.toString();
    str=str+" id=";
    switch (this.getID()) {
    case OPEN_CONTAINER:
      str=str+"OPEN_CONTAINER";
      break;
    case CLOSE_CONTAINER:
      str=str+"CLOSE_CONTAINER";
      break;
    case TOGGLE_CONTAINER:
      str=str+"TOGGLE_CONTAINER";
      break;
    case SELECT:
      str=str+"SELECT";
      break;
    case DOUBLE_CLICK:
      str=str+"DOUBLE_CLICK";
      break;
    }
    return str;
  }

}

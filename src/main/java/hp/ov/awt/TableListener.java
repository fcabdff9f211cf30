package hp.ov.awt;

import java.util.EventListener;

/**
 * TableListener listens for table events, which can be triggered when clicked
 * on or double-clicked on. A Table actually sends the listener the event.
 *
 * @see hp.ov.awt.Table
 * @see hp.ov.awt.TableEvent
 */
public interface TableListener extends EventListener {

  /**
   * The single method required to implement in order to get a valid action when
   * the user interacts with a table.
   * @param evt TableEvent
   */
  public void onTableEvent(TableEvent evt);

}

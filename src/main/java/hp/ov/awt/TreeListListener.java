package hp.ov.awt;

import java.util.EventListener;

/**
 * An interface intended to be used by classes which represent
 * tree-like listeners over tree-like structures.
 *
 * @see hp.ov.awt.TreeList
 */

public interface TreeListListener extends EventListener{

  /**
   * Called for each event sent by a TreeList.
   *
   * @param evt the TreeList event
   */
  public void onTreeListEvent(TreeListEvent evt);

}

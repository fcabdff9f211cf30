package hp.ov.awt;

/**
 * Classes that implement this interface notify listeners for the events they
 * trigger, so that TreeListListener classes can keep track of relevant events.
 *
 * @see hp.ov.awt.TreeListListener
 */
public interface TreeListTalker {

  /**
   * Allows registering for events in treelists.
   *
   * @param obj The object that should receive any future notifications.
   */
  public void addTreeListListener(TreeListListener obj);

  /**
   * Unregisters a listener.
   *
   * @param obj The object (listener) that should not receive any future notifications.
   */
  public void delTreeListListener(TreeListListener obj);

  /**
   * Get the selected objects.
   *
   * @return All objects that are currently selected.
   */
  public Object [] getSelectedObjects();
}

package hp.ov.awt;

/**
 * A TreeControl holds the root node of a TreeList and displays it.
 *
 * @see hp.ov.awt.TreeList
 */
public interface TreeControl {

  /**
   * Set the root node of a tree.
   *
   * @param root TreeList object to be root
   */
  public void setRoot(TreeList root);

  /**
   * Get the root node of the tree for a given TreeList object.
   *
   * @return result of setRoot(root)
   */
  public TreeList getRoot();

  /**
   * Prints the tree from the current TreeList object if possible. Nothing is
   * printed otherwise.
   *
   * @param leaf TreeList node param
   */
  public void print(TreeList leaf);

  /**
   * Prints a leaf taken from a TreeList if possible. Prints nothing otherwise.
   *
   * @param leaf a TreeList
   */
  public void printLeaf(TreeList leaf);

  /**
   * Opens a container in the current TreeList.
   *
   * @param image TreeList instance or an object
   */
  public void openContainer(TreeList image);

  /**
   * Closes a container in the tree. A tree is shown to be collapsed graphically.
   *
   * @param image TreeList instance param
   */
  public void closeContainer(TreeList image);

  /**
   * Selects an item from the tree represented graphically.
   *
   * @param leaf TreeList instance or object
   */
  public void select(TreeList leaf);

  /**
   * Executes a double click event.
   *
   * @param leaf TreeList instance or object
   */
  public void doubleClick(TreeList leaf);

  /**
   * Requests focus in the root of the given TreeList
   *
   * @param root The root of the TreeList
   */
  public void requestFocus(TreeList root);

}

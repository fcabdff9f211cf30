package hp.ov.awt;

/**
 * <p>
 * This class represents and wraps topmost TreeList leaf container by
 * its topmost TreeList node (node located on the highest level in
 * the TreeList).
 * </p>
 */
class TreeTop {
  TreeControl control;
  TreeList root;
  TreeList selected;
  int lastListener;
  TreeListListener [] listeners;

  /**
   * <p>
   * Construct a new TreeTop object.
   * </p>
   * @param control The control for the topmost tree structure
   * @param root The node to set as topmost node of the new TreeTop object
   * @param sel The initially selected node
   */
  TreeTop(TreeControl control, TreeList root, TreeList sel) {
    this.control=control;
    this.root=root;
    this.selected=sel;
    this.lastListener = -1;
    this.listeners = new TreeListListener[32];
    root.opened = true;
  }
}

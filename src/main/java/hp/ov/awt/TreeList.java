package hp.ov.awt;

import java.awt.Image;
import java.util.Vector;

/**
 * A TreeList represents a hierarchichal data structure displayed graphically
 * in the shape of a tree. It is displayed through a <code>TreeControl</code>.
 *
 * @see hp.ov.awt.TreeControl
 */
public class TreeList implements TreeListInterface, TreeListTalker {

  /**
   * Shared by every node of one control; holds the selection and the listener list.
   */
  private TreeTop top;

  // All limbs share a common control.

  private TreeControl control;

  // There is at most one parent.

  private TreeList parent=null;

  // A place to store the children.

  private Vector limbs=new Vector();

  // The depth of the item in the tree (0 for root).

  private int depth=0;

  // Miscellaneous label.

  private String label;

  // A related image.

  private Image image;

  // A related URL.

  private String url;

  // A related target for the URL.

  private String target;

  // Associated tooltip.

  private String tooltip;

  // Used to indicate that the container is in the opened state.

  boolean opened;

  /**
   * The data associated with this TreeList.
   */

  TreeControlData data;

  /**
   * The default state for newly created TreeList objects.
   */

  static final boolean DEF_OPENED_STATE=false;

  /**
   * A new TreeList is created with a given tree as the control.  If
   * control.getRoot() is null, a new TreeTop object is created and
   * this object becomes the root of the tree.
   * @param control A TreeControl implemented instance.
   * @param label The label to attach to this leaf.
   * @param url A related URL.
   * @param target A related target for the URL.
   * @param image An image to display (or null).
   * @param tooltip A tooltip to use.
   */

  public TreeList(TreeControl control,
                  String label,
                  String url,
                  String target,
                  Image image,
                  String tooltip) {
    this.label = label;
    this.image = image;
    this.url = url;
    this.target = target;
    this.tooltip = tooltip;
    this.opened = DEF_OPENED_STATE;
    this.control = control;
    // The first node built for a control becomes its root and creates the shared TreeTop.
    if (control.getRoot() == null) {
      top = new TreeTop(control, this, null);
      control.setRoot(this);
    }
    // Every node takes the TreeTop of the node control.getRoot() returns, so selection and
    // listeners are tree-wide.
    this.top = control.getRoot().top;
  }

  /**
   * Get the TreeList root node.
   * @return If control is non-null, the TreeList's root node is
   * retrieved using getRoot().  Otherwise null.
   */

  private TreeList getRoot() {
    // Returns the control's root; parent links are not followed.
    TreeList tl=null;
    if (control != null) {
      tl=control.getRoot();
    }
    return tl;
  }

  /**
   * Retrieve the TreeTop object representing the root of the tree.
   * @return getRoot() != null ? getRoot().top : null
   */

  private TreeTop getTreeTop() {
    TreeTop tt=null;
    if (getRoot() != null) {
      tt=getRoot().top;
    }
    return tt;
  }

  /**
   * Retrieve the underlying TreeControl in use by this TreeList.
   * @return A valid instance whose type implements <code>TreeControl</code>,
   * or null if none exists.
   */

  private TreeControl getTreeControl() {
    TreeControl tc=null;
    if (control != null) {
      tc=control;
    }
    return tc;
  }

  /**
   * Return the indexed leaf.
   * @param x The index to lookup.
   * @return The object associated with this index.
   */

  private TreeList getLimbAt(int x) {
    return (TreeList) limbs.elementAt(x);
  }

/**
 * This method adds a leaf to the TreeList, making this object its parent.
 *
 * @param leaf New instance of TreeList to be added
 * @return The new leaf added to the TreeList
 */

  // Add a branch to the current object, overridable.

  public TreeList add(TreeList leaf) {
    // Depth is set once here from this node's depth; nodes already below leaf keep theirs.
    leaf.parent=this;
    leaf.depth=this.depth+1;
    opened = opened ? opened : DEF_OPENED_STATE;
    // No duplicate or ownership check: adding a leaf twice lists it twice, and adding it under a
    // second parent leaves it in the first parent's limbs as well.
    limbs.addElement(leaf);
    return leaf;
  }

/**
 * Get the label of a TreeList. The result of this method is the same as the label
 * assigned when the tree was constructed.
 *
 * @return String label
 */

  public String getLabel() {
    return label;
  }

  /**
   * Retrieve the URL referenced.
   * @return The URL.
   */

  public String getURL() {
    return url;
  }

/**
 * Get the target for the URL.
 *
 * @return TreeList target string
 */

  public String getTarget() {
    return target;
  }

/**
 * Returns the image attribute of the TreeList.
 *
 * @return result Image of the TreeList
 */

  public Image getImage() {
    return image;
  }

/**
 * Returns the depth of a node in the TreeList.
 *
 * @return result integer value representing the depth of a node in the TreeList
 */

  public int getDepth() {
    return depth;
  }

  /**
   * Select the current TreeList object.
   * If the TreeList is a container, a non-container leaf within
   * is automatically found, and selected.  Otherwise, the underlying
   * TreeControl is requested to select the current object.
   * @see hp.ov.awt.TreeControl#select
   */

  public void select() {
    if (isContainer()) {
      TreeList tl=findFirstLeaf();
      if (tl != null) {
        TreeList leaf=tl.parent;
        // Opens ancestors from the leaf's parent upward, stopping before the root, which is not
        // opened here.
        while (leaf != getRoot()) {
          leaf.openContainer();
          leaf=leaf.parent;
        }
        tl.select();
      }
    } else {
      // The selection is stored before the control and listeners are told, so getSelected and
      // isSelected already report this node inside their callbacks.
      getTreeTop().selected=this;
      getTreeControl().select(this);
      sendTreeListEvent(new TreeListEvent(this,TreeListEvent.SELECT));
    }
  }

/**
 * Returns the selected TreeList.
 *
 * @return Selected TreeList or null
 */

  public TreeList getSelected() {
    return getTreeTop().selected;
  }

  /**
   * Notify the listeners of a double click on the current TreeList object.
   */

  public void doubleClick() {
    sendTreeListEvent(new TreeListEvent(this,TreeListEvent.DOUBLE_CLICK));
  }

/**
 * Checks if a leaf in a given TreeList is a container of leaf-nodes.
 * Containers are leaves containing other leaves.
 *
 * @return True if the container is a container of other nodes false otherwise
 * @see hp.ov.awt.TreeList
 */

  public boolean isContainer() {
    return limbs.size() > 0;
  }

/**
 * Checks if the TreeList is opened.
 *
 * @return True if the container is in the opened state, false otherwise
 */

  public boolean isOpened() {
    return opened;
  }

  /**
   * Determine if the current object is selected.
   */

  public boolean isSelected() {
    // Identity comparison, not equals.
    return this == getSelected();
  }

  /**
   * Open a container. If it's not a container object, no action
   * is done; otherwise we open the container.
   */

  public void openContainer() {
    if (isContainer()) {
      // The control is updated before the flag and the event, so listeners see opened as true.
      getTreeControl().openContainer(this);
      this.opened=true;
      sendTreeListEvent(new TreeListEvent(this,TreeListEvent.OPEN_CONTAINER));
      // A chain of single children opens all the way down: opening A, whose only child is B, opens
      // B, and so on while each node holds exactly one child.
      if (limbs.size() == 1) {
        TreeList leaf=getLimbAt(0);
        leaf.openContainer();
      }
    }
  }

  /**
   * Close a container.
   */

  public void closeContainer() {
    if (isContainer()) {
      getTreeControl().closeContainer(this);
      this.opened=false;
      sendTreeListEvent(new TreeListEvent(this,TreeListEvent.CLOSE_CONTAINER));
    }
  }

  /**
   * Toggle the object's opened state.
   */

  public void toggleContainer() {
    if (isContainer()) {
      if (isOpened()) {
        closeContainer();
      } else {
        openContainer();
      }
      // Listeners get the OPEN_CONTAINER or CLOSE_CONTAINER event first, then TOGGLE_CONTAINER.
      sendTreeListEvent(new TreeListEvent(this,TreeListEvent.TOGGLE_CONTAINER));
    }
  }

/**
 * Retrieves the node of the tree whose data matches the argument.
 *
 * @param x Object instance representing the node sought.
 * @return The matching node, or null if none.
 */

  public TreeList find(TreeControlData x) {
    // The search always starts at the control's root, whatever node it is called on.
    return getRoot().findBranch(x);
  }

  /**
   * Helper method allowing a search for TreeList content.
   */

  TreeList findBranch(TreeControlData x) {
    // Because x is declared TreeControlData, the TreeControlData overload of equals is called, not
    // Object.equals. Every node visited before a match needs non-null data.
    if (this.data.equals(x)) return this;
    int max = limbs.size();
    // Pre-order, depth first; the first match wins.
    for (int i = 0; i < max; i++) {
      TreeList leaf = getLimbAt(i);
      leaf = leaf.findBranch(x);
      if (leaf != null) return leaf;
    }
    return null;
  }

  /**
   * Finds the first node found when traversing the TreeList starting
   * from the topmost level. More formally our depth first algorithm
   * iterates in a recurrent way to the first node not known as container.
   * Containers are known to contain other leaves in themselves.
   */

  public TreeList findFirstLeaf() {
    if (!isContainer()) {
      return this;
    } else {
      int max = limbs.size();
      for (int i = 0; i < max; i++) {
        TreeList leaf = getLimbAt(i);
        leaf = leaf.findFirstLeaf();
        if (leaf != null) return leaf;
      }
      return null;
    }
  }

  /**
   * Print the entire tree by passing the root to the
   * underlying TreeControl.
   */

  public void print() {
    getTreeControl().print(getRoot());
  }

  /**
   * Helper method allowing the entire subtree starting from the current
   * TreeList object to be printed.
   */

  void printBranch() {
    // Pre-order: a node is printed before its children.
    getTreeControl().printLeaf(this);
    int max = limbs.size();
    for (int i = 0; i < max; i++) {
      getLimbAt(i).printBranch();
    }
  }

  public void requestFocus() {
    getTreeControl().requestFocus(getRoot());
  }

  /**
   * Register a new TreeListListener ojbect.
   */

  public void addTreeListListener(TreeListListener obj) {
    if (getTreeTop() != null) {
      // The array is created on the first registration with 32 slots and never grows. The same
      // listener may be added twice and is then called twice.
      if (getTreeTop().listeners == null) getTreeTop().listeners=new TreeListListener[32];
      getTreeTop().lastListener++;
      getTreeTop().listeners[getTreeTop().lastListener] = obj;
    }
  }

  /**
   * Delete a TreeListListener object.
   */

  public void delTreeListListener(TreeListListener obj) {
    if (getTreeTop() != null) {
      boolean found=false;
      // Entries after the first match shift one slot left: removing b from [a, b, c] gives [a, c,
      // c], then the last slot is cleared, leaving [a, c]. A listener not present changes nothing.
      for (int i = 0; i <= getTreeTop().lastListener; i++) {
        if (getTreeTop().listeners[i] == obj) found=true;
        if (found && i < getTreeTop().lastListener) {
          getTreeTop().listeners[i] = getTreeTop().listeners[i+1];
        }
      }
      if (found) {
        getTreeTop().listeners[getTreeTop().lastListener]=null;
        getTreeTop().lastListener--;
      }
    }
  }

/**
 * Returns the array of registered listeners.
 *
 * @return The listener array of the tree, or null if the tree
 *          has no valid root
 */

  public Object [] getSelectedObjects() {
    // Returns the shared array itself, not a copy, including the null slots past lastListener.
    return (getTreeTop() == null) ? null : getTreeTop().listeners;
  }

  /**
   * Send a TreeList event to all listeners.
   * @param evt Valid TreeListEvent object to send.
   */

  void sendTreeListEvent(TreeListEvent evt) {
    if (getTreeTop() != null) {
      // Listeners are called in registration order; nothing is sent when there is no TreeTop.
      for (int i = 0; i <= getTreeTop().lastListener; i++) {
        getTreeTop().listeners[i].onTreeListEvent(evt);
      }
    }
  }

  /**
   * Return a String representation of this object.
   * It includes recursively the sub-components if "tree"
   * is true.
   * @param tree Indicate whether or not the string representation
   * should be recursive.
   */

  public String toString(boolean tree) {
    String str="";
    // Three spaces per depth level, only for the recursive form: depth 2 gives six.
    for(int i = 0; (tree) && (i < depth); i++){
      str=str+"   ";
    }
    str=str+label;
    if (tree) {
      int max = limbs.size();
      for (int i = 0; i < max; i++) {
        str = str + "\n" + getLimbAt(i).toString(true);
      }
      return str;
    } else {
      return str;
    }
  }

  /**
   * Return a String representation of this object.
   * This method assumes that tree = false.
   */

  public String toString() {
    return toString(false);
  }

}

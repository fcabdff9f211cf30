package hp.ov.awt;

import java.awt.Image;

/**
 * Instances of classes that implement this interface can receive as
 * message methods such as toggleContainer, isOpened, openContainer,
 * select, print, add (between others).
 */
public interface TreeListInterface {

  /**
   * Add a leaf with this current leaf as the parent.
   *
   * @param subComponent The TreeList to add.
   * @return The added subComponent.
   */
  public TreeList add(TreeList subComponent);

  /**
   * Select the current leaf.
   */
  public void select();

  /**
   * Trigger a double click on the current leaf.
   */
  public void doubleClick();

  /**
   * Determine if the current leaf is a container.
   */
  public boolean isContainer();

  /**
   * Determine if the current leaf is opened.
   */
  public boolean isOpened();

  /**
   * Open the current leaf, if it's a container.
   */
  public void openContainer();

  /**
   * Close the current leaf if it's a container.
   */
  public void closeContainer();

  /**
   * Toggle the container's opened state.
   */
  public void toggleContainer();

  /**
   * Print starting at the current container.
   */
  public void print();

  /**
   * Retrieve the current element's label.
   * @return The text label currently in use.
   */
  public String getLabel();

  /**
   * Retrieve the URL represented by this given object.
   * @return If non-null, the URL set at creation time.
   */
  public String getURL();

  /**
   * Retrieve the URL target to use.
   * @return If non-null, the last URL target set at creation
   * time.
   */
  public String getTarget();

  /**
   * Retrieve the icon used for the given TreeList leaf object.
   * @return If non-null, the icon set at creation time.
   */
  public Image getImage();

  /**
   * Retrieve the first matching node, by depth first
   * ordering.  No depth limit is used.
   * @param ctx The object to search for.
   * @return The matching object, or null if none.
   */
  public TreeList find(TreeControlData ctx);

}

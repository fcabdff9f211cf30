package hp.ov.awt;

/**
 * Data attached to a TreeList node, used when searching the tree.
 *
 * @see hp.ov.awt.TreeList
 */
public interface TreeControlData {

  /**
   * Checks if two TreeControlData instances are equal to eachother.
   *
   * @param data TreeControlData param instance
   * @return true if both objects are the same, false otherwise
   */
  public boolean equals(TreeControlData data);
}

package hp.ov.awt;

import java.awt.Component;
import java.awt.Cursor;

/**
 * The <code>MultiPanel</code> interface provides the common methods
 * necessary to support a <code>Component</code> paradigm where there
 * is an n-way mutual exclusivity of <code>Component</code>s in a 
 * container. 
 */
public interface MultiPanel {

    /**
     * Adds the specified component with the specified label to the <code>MultiPanel</code>
     * container.
     * @param label a <code>String</code> specifying the label to be used
     * @param comp the component to be added
     * @return the component argument
     */
    public Component add(String label, Component comp);

    /**
     * Returns the number of components in the <code>MultiPanel</code>
     * container.
     * @return the number of components in the <code>MultiPanel</code>
     */
    public int getComponentCount();

    /**
     * Returns the label for the specified panel id.
     * @param id the component id
     * @return the corresponding label
     */
    public String getPanelLabel(int id);

    /**
     * Returns the component ID for the specified component.
     * @param comp the component
     * @return the corresponding id
     */
    public int getPanelId(Component comp);

    /**
     * Gets the component of this container with the specified identifier.
     * @param id    the component ID
     * @return the component with the specified <code>id</code>
     */
    public Component getPanel(int id);

    /**
     * Makes the first component in the container visible.
     */
    public void first();

    /**
     * Makes the previous sequential component visible.
     */
    public void previous();

    /**
     * Makes the next sequential component visible.
     */
    public void next();

    /**
     * Makes the last component in the container visible.
     */
    public void last();

    /**
     * Makes the component with the specified <code>id</code> visible.
     * @param id    the component ID
     */
    public void show(int id);

    /**
     * Returns the currently selected component <code>null</code> if
     * none.
     * @return the current component
     */
    public Component getCurrentPanel();

    /**
     * Sets the cursor of the container.
     * @param cursor the cursor
     */
    public void setCursor(Cursor cursor);

    /**
     * Enables or disables the container.
     * @param b true to enable
     */
    public void setEnabled(boolean b);
    
    /**
     * Adds a listener to get MultiPanelEvents.
     * @param l the listener
     */
    void addMultiPanelListener(MultiPanelListener l);

    /**
     * Removes the listener.
     * @param l the listener
     */
    public void removeMultiPanelListener(MultiPanelListener l);
}

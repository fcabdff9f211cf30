package hp.ov.awt;

import java.util.EventListener;

/**
 * The listener interface for receiving events on a multi panel.
 * The class that is interested in processing a MultiPanelEvent must
 * implement this interface, and must register with the panel
 * using its addMultiPanelListener method. 
 * When a panel gains or loses the selection, the relevant method in 
 * the listener object is invoked, and the event is passed to it.
 */
public interface MultiPanelListener
    extends EventListener
{
    void onMultiPanelEvent(MultiPanelEvent e);
}

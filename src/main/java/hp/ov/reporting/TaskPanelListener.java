package hp.ov.reporting;

import java.util.EventListener;

/**
 * 
 * 
 * All creators of TaskPanelEvent must implement this class. The listener is an interface class which defines the function to be depicted when any event occurs.
 */
public interface TaskPanelListener extends EventListener {

  /**
   * The function to call whenever the event it listens for occurs.
   *
   * @param event the TaskPanel event generating the call
   * @return any object required by the caller
   */
   Object onTaskPanelEvent(TaskPanelEvent event);

}

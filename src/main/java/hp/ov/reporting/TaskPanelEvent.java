package hp.ov.reporting;

import java.awt.AWTEvent;

/**
 * 
 * TaskPanelEvent defines meaningful actions common amongst the TaskBar/TaskPanels and the application.
 */
public class TaskPanelEvent extends AWTEvent {

  // intercepted events and actions
  static final public int STEP_INPROGRESS = 0;
  static final public int STEP_COMPLETED = 1;
  static final public int STEP_FINISHED = 2;
  static final public int SHOW_STATUS = 3;
  static final public int SHOW_STATUS_URL = 4;
  static final public int SHOW_INFO_BOX = 5;
  static final public int GET_HTTP_DATA = 6;
  static final public int GET_IMAGE = 7;

  String data;

  public TaskPanelEvent(Object source, int id) {
    super(source, id);
    data = null;
  }
  
  public TaskPanelEvent(Object source, int id, String msg) {
      super(source, id);
      data = msg;
  }
 
  /**
   * Access the data object storing the message from the TaskPanel
   *
   * @return the message in a data object of type string
   */
  public String getData() {
    return data;
  }

  public String toString() {

    String oString = new String("event=" + super.toString() + " id=");

    switch (getID()) {
      case TaskPanelEvent.STEP_INPROGRESS:
        oString += "STEP_INPROGRESS";
        break;
      case TaskPanelEvent.STEP_COMPLETED:
        oString += "STEP_COMPLETED";
        break;
      case TaskPanelEvent.STEP_FINISHED:
        oString += "STEP_FINISHED";
        break;
      case TaskPanelEvent.SHOW_STATUS:
        oString += "SHOW_STATUS;" + data;
        break;
      case TaskPanelEvent.SHOW_STATUS_URL:
        oString += "SHOW_STATUS_URL;" + data;
        break;
      case TaskPanelEvent.SHOW_INFO_BOX:
        oString += "SHOW_INFO_BOX;" + data;
        break;
      case TaskPanelEvent.GET_HTTP_DATA:
        oString += "GET_HTTP_DATA;" + data;
        break;
      case TaskPanelEvent.GET_IMAGE:
        oString += "GET_IMAGE;" + data;
        break;
      default:
        // unknown event id, nothing appended
        break;
    }

    return oString;
  }
}

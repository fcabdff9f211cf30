package hp.ov.net;

import java.util.EventListener;

/**
 * Classes that implement this interface will be notified of CGI events.
 */
public interface CgiListener extends EventListener {
  /**
   * Called with a generated CGI event.
   * @param evt the CGI event
   */
  public void getCgiEvent (Object evt);
}

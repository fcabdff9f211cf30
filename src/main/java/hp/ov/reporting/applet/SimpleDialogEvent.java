/*
 * AWT event for a dialog response: the event id gives the response kind, and the extra object is
 * handed back through getObject.
 */
package hp.ov.reporting.applet;

import java.awt.AWTEvent;

public class SimpleDialogEvent extends AWTEvent
{
  public final static int POSITIVE_RESPONSE = 0;
  public final static int NEGATIVE_RESPONSE = 1;
  public final static int CANCEL_RESPONSE   = 2;

  private Object extra = null;


  public SimpleDialogEvent( Object src, Object extra, int id )
  {
    super( src, id );
    this.extra = extra;
  }


  public Object getObject()
  {
    return extra;
  }
}

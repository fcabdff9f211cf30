/*
 * Callback that receives SimpleDialogEvent responses from a dialog.
 */
package hp.ov.reporting.applet;

import java.util.EventListener;

public interface SimpleDialogListener extends EventListener
{
  public void onSimpleDialogEvent( SimpleDialogEvent ev );
}

/*
 * AWT dialog with a text label and up to three buttons that reports which button was pressed to a
 * single SimpleDialogListener. Callers set the labels and text, then call post, which packs the
 * dialog, centers it over the parent component and shows it. post also keeps an extra object that
 * is handed back in the SimpleDialogEvent. Pressing a button hides the dialog before the listener
 * is told.
 */
package hp.ov.reporting.applet;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SimpleDialog extends Dialog implements ActionListener
{
  private Label text;
  private Panel buttons;
  private Button yes;
  private Button no;
  private Button cancel;
  private Component listener = null;
  private Component parent   = null;
  private Object extra = null;


  public SimpleDialog( Component f, String title, boolean modal )
  {
    // The owner is a new hidden Frame; the parent component is used only to place the dialog.
    super( new Frame(), title, modal );
    setLayout( new BorderLayout() );

    text = new Label();
    buttons = new Panel();
    parent = f;

    super.add( "Center", text );
    super.add( "South", buttons );
  }


  public void setButtonLabels( String yesText )
  {
    setButtonLabels( yesText, null, null );
  }


  public void setButtonLabels( String yesText, String noText )
  {
    setButtonLabels( yesText, noText, null );
  }


  /**
   * Each non-null label creates and adds a new button; a null label leaves that field unset, so
   * that kind of response never fires. A second call adds further buttons, and the fields then
   * point to the newest ones.
   */
  public void setButtonLabels( String yesText, String noText, String cancelText )
  {
    if ( yesText!=null )
    {
      yes = new Button( yesText );
      buttons.add( yes );
      yes.addActionListener( this );
    }

    if ( noText!=null )
    {
      no = new Button( noText );
      buttons.add( no );
      no.addActionListener( this );
    }

    if ( cancelText!=null )
    {
      cancel = new Button( cancelText );
      buttons.add( cancel );
      cancel.addActionListener( this );
    }
  }


  public void setText( String message )
  {
    text.setText( message );
  }


  public void post()
  {
    post( null );
  }


  /**
   * Centers the packed dialog on the parent. For example, a parent at (100,100) of size 400x300
   * has its center at (300,250); a 200x100 dialog then goes to (200,200). Without a parent, the
   * dialog appears at (500,500).
   */
  public void post( Object extra )
  {
    Point loc=new Point(500,500),
          center;
    Rectangle size;
    super.pack();
    if ( parent!=null )
    {
      size = parent.getBounds();
      center = parent.getLocationOnScreen();
      center.x += size.width/2;
      center.y += size.height/2;
      size = super.getBounds();
      size.width/=2;
      size.height/=2;
      loc = new Point( center.x-size.width, center.y-size.height );
    }
    // extra is replaced on each post, so the event carries the value from the latest post.
    this.extra = extra;
    super.setLocation( loc );
    super.show();
  }


  public void actionPerformed( ActionEvent ev )
  {
    super.setVisible( false );
    getOwner().dispose(); // the hidden frame made for this dialog; post() makes it anew
    if ( listener != null )
    {
      // The stored Component must also implement SimpleDialogListener, or this cast fails when a
      // button is pressed.
      SimpleDialogListener ls = (SimpleDialogListener)listener;
      if ( ev.getSource() == yes )
        ls.onSimpleDialogEvent( new SimpleDialogEvent(this,extra,SimpleDialogEvent.POSITIVE_RESPONSE) );
      else
        if ( ev.getSource() == no )
          ls.onSimpleDialogEvent( new SimpleDialogEvent(this,extra,SimpleDialogEvent.NEGATIVE_RESPONSE) );
        else
          if ( ev.getSource() == cancel )
            ls.onSimpleDialogEvent( new SimpleDialogEvent(this,extra,SimpleDialogEvent.CANCEL_RESPONSE) );
    }
  }


  /**
   * Only one listener is kept; a later call replaces the earlier one.
   */
  public void addSimpleDialogListener( Component l )
  {
    listener = l;
  }
}

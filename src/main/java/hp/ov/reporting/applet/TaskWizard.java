package hp.ov.reporting.applet;

import hp.ov.awt.CardPanel;
import hp.ov.awt.ColorObj;
import hp.ov.awt.MultiPanel;
import hp.ov.awt.MultiPanelEvent;
import hp.ov.awt.MultiPanelListener;
import hp.ov.awt.TabPanel;
import hp.ov.net.SmartURLEncoder;
import hp.ov.reporting.ResourceInfo;
import hp.ov.reporting.TaskPanel;
import hp.ov.reporting.TaskPanelEvent;
import hp.ov.reporting.TaskPanelListener;
import hp.ov.reporting.awt.DataSaved;
import hp.ov.session.NoSessionException;
import hp.ov.session.Session;
import hp.ov.util.LockAndLoader;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.StringTokenizer;

/**
 * Runs a sequence of TaskPanels for the report setup.
 *
 */
public class TaskWizard extends Applet
    implements   ActionListener,
		 MouseListener,
		 TaskPanelListener,
		 MultiPanelListener,
		 KeyListener
{
  /**
   * Button labels are fetched from MsgHandler in init, so they can't be static constants.
   */
  String PREV_BUTTON;
  String NEXT_BUTTON;
  String CANCEL_BUTTON;
  String APPLY_BUTTON;
  String FINISH_BUTTON;
  String HELP_BUTTON;
   static final String BGCOLOR_PARAM   = "bgColor";
   static final String EXPERTMODE_PARAM   = "expertMode";
   static final String ORDER_PARAM     = "order";
   static final String TABLET_PARAM    = "Tablet";
   static final String LABEL_PARAM     = "Label";
   static final String VALUES_PARAM    = "Params";
   static final String HELP_PARAM      = "HelpURL";
   static final String DSVHLP_PARAM    = "finishHelp";
   static final String APPLY_PARAM     = "applyURL";
   static final String CANCEL_PARAM    = "cancelURL";
   static final String PREV_PARAM      = "prevURL";
   static final String DEFHLP_PARAM    = "helpURL";
   static final String FINISH_LABEL_PARAM = "finishLabel";
   static final String TITLE_PARAM     = "Title";
   static final String LOAD_ERROR      = "An error occurred loading: ";
   static final String EMPTY_LABEL     = "<insert something here>";
   String finishLabel;

   Session session;
   MultiPanel multiPanel;
   Button prevButton;
   Button nextButton;
   Button cnclButton;
   Button helpButton;
   String title;
   Label status;
   /**
    * True gives a TabPanel with a single Apply button; false gives a CardPanel wizard with
    * Back/Next and a final Data Saved panel.
    */
   boolean expert = false;

   LockAndLoader loader	  = new LockAndLoader();

   SimpleUrl simpleUrl;
   SimpleDialog dialog	  = null;
   String helpURL;
   String defHelpURL;
   String dsvHelpURL;
   String helpTarget;
   String dsavTarget;
   String cnclURL;
   String cnclTarget;
   String prevURL;
   String prevTarget;
   String fnshURL;
   String fnshTarget;
   String selectionData;

/*****************************************************************/
/* Called before the applet is actually started.  Used here to   */
/* initialize variables and startup this applet.                 */
/*****************************************************************/
   public void init()
   {
      super.init();
      // Get the applet parameters:
      String helpUrl	 = getParameter( DEFHLP_PARAM  );
      String finishHelp	 = getParameter( DSVHLP_PARAM  );
      String cancelUrl	 = getParameter( CANCEL_PARAM  );
      String applyUrl	 = getParameter( APPLY_PARAM  );
      String prevUrl	 = getParameter( PREV_PARAM  );
      String bgColor  = getParameter( BGCOLOR_PARAM   );
      String expertMode  = getParameter( EXPERTMODE_PARAM   );

      try
      {
         session = new Session(this);
      }
      catch (NoSessionException e)
      {
         System.err.println("Unable to connect to Session Manager");
      }

      PREV_BUTTON   = MsgHandler.getString(1,"< Back");
      NEXT_BUTTON   = MsgHandler.getString(2,"Next >");
      CANCEL_BUTTON = MsgHandler.getString(3,"Cancel");
      APPLY_BUTTON  = MsgHandler.getString(4,"Apply");
      FINISH_BUTTON = MsgHandler.getString(5,"Finish");
      HELP_BUTTON   = MsgHandler.getString(6,"Help");

      simpleUrl = new SimpleUrl( this );

      // URL parameters have the form "url,target", e.g. "help.html,helpWin". Only the first two
      // comma-separated tokens are used, so a URL must not contain a comma. A missing target stays
      // null.
      if( helpUrl != null )
      {
	 StringTokenizer st = new StringTokenizer(helpUrl,",");
	 defHelpURL = st.hasMoreTokens()	?
	    st.nextToken() : null;
	 helpTarget = st.hasMoreTokens()	?
	    st.nextToken() : null;
      }
      if( finishHelp != null )
      {
	 StringTokenizer st = new StringTokenizer(finishHelp,",");
	 dsvHelpURL = st.hasMoreTokens()	?
	    st.nextToken() : null;
	 dsavTarget = st.hasMoreTokens()	?
	    st.nextToken() : null;
      }
      if( cancelUrl != null )
      {
	 StringTokenizer st = new StringTokenizer(cancelUrl,",");
	 cnclURL = st.hasMoreTokens()		?
	    st.nextToken() : null;
	 cnclTarget = st.hasMoreTokens()	?
	    st.nextToken() : null;
      }
      if( applyUrl != null )
      {
	 StringTokenizer st = new StringTokenizer(applyUrl,",");
	 fnshURL = st.hasMoreTokens()		?
	    st.nextToken() : null;
	 fnshTarget = st.hasMoreTokens()	?
	    st.nextToken() : null;
      }
      if( prevUrl != null )
      {
	 StringTokenizer st = new StringTokenizer(prevUrl,",");
	 prevURL = st.hasMoreTokens()		?
	    st.nextToken() : null;
	 prevTarget = st.hasMoreTokens()	?
	    st.nextToken() : null;
      }
      finishLabel = getParameter( FINISH_LABEL_PARAM );
      if( finishLabel == null )
      {
	 finishLabel = FINISH_BUTTON;
      }

      setBackground( new ColorObj(bgColor).getColor() );
      // The value is true only for "true" in any case; a missing parameter gives false.
      expert = new Boolean(expertMode).booleanValue();
      title = getParameter( TITLE_PARAM );
      // The status bar and buttons are built before addSteps, because addSteps activates the first
      // panel and that sets nextButton. title must already be read when addStatusBar runs.
      setLayout( new BorderLayout() );
      if( expert )
      {
	 multiPanel = new TabPanel();
	 add("North",addStatusBar());
	 add("South",addButtons());
	 add("Center",(TabPanel)multiPanel);
      }
      else
      {
	 multiPanel = new CardPanel();
	 add("North",addStatusBar());
	 add("South",addButtons());
	 add("Center",(CardPanel)multiPanel);
      }

      addSteps();
      enableButtons();
   }

   /**
    * Panel ids run from 1 to the component count. With 3 panels, id 1 enables Back only when a
    * prevURL exists, and id 3 shows the finish label. In expert mode only the help button changes.
    */
   private void enableButtons()
   {
      Component c = multiPanel.getCurrentPanel();
      int id = multiPanel.getPanelId( c );
      int count = multiPanel.getComponentCount();

      if( !expert )
      {
	 if( id == 1 )
	 {
	    prevButton.setEnabled( prevURL != null );
	 }
	 else
	 {
	    prevButton.setEnabled( true );
	 }

	 if( id < count )
	 {
	    nextButton.setLabel( NEXT_BUTTON );
	 }
	 else
	 {
	    nextButton.setLabel( finishLabel );
	 }
      }
      // Selection data from an earlier panel event must not carry over to the next button press.
      selectionData = null;
      helpButton.setEnabled( helpURL != null );
   }

/**
 * This method creates the buttons used to navigate through the
 * Taskpanels. All of the buttons get action and key listeners.
*/
   private Panel addButtons()
   {
      Panel p = new Panel();

      // In expert mode there is no Back button. Every later use of prevButton either checks for
      // null or compares it by identity.
      if( expert )
      {
	 prevButton = null;
	 nextButton = new Button( APPLY_BUTTON );
      }
      else
      {
	 prevButton = new Button(  PREV_BUTTON   );
	 nextButton = new Button( finishLabel );
      }
	 
      cnclButton = new Button(  CANCEL_BUTTON );
      helpButton = new Button(  HELP_BUTTON   );

      if( prevButton != null )
      {
	 prevButton.addActionListener(this);
      }
      nextButton.addActionListener(this);
      cnclButton.addActionListener(this);
      helpButton.addActionListener(this);

      if (prevButton!= null)
      {
      prevButton.addKeyListener(this);
      prevButton.addMouseListener(this);
      }
      nextButton.addKeyListener(this);
      cnclButton.addKeyListener(this);
      helpButton.addKeyListener(this);
      nextButton.addMouseListener(this);
      cnclButton.addMouseListener(this);
      helpButton.addMouseListener(this);


     if (prevButton!= null)
      {
      // Both buttons start disabled; panelActive on the first panel decides whether Next is
      // enabled.
      prevButton.setEnabled(false);
      }
      nextButton.setEnabled(false);

/**
 * These Panel.add calls add the buttons to the
 * screen.
*/
      if( prevButton != null )
      {
	 p.add(prevButton);
      }
      p.add(nextButton);
      p.add(cnclButton);
      p.add(helpButton);
      return p;
   }

/**
 * This method is used to create the
 * Panel showing the title.
*/
   private Panel addStatusBar()
   {
      Panel p = new Panel();

      p.setLayout( new FlowLayout( FlowLayout.RIGHT, 0, 0 ) );
      status = new Label( title != null ? title : "" );
      p.add( status );
      return p;
   }

/**
 * This method creates the task panels named in the
 * order parameter.
*/
   private void addSteps()
   {
      // The order parameter is required; a null value makes StringTokenizer throw. Names are split
      // on whitespace. e.g. "Sel Time" reads SelTablet, SelLabel, SelParams and SelHelpURL, then
      // the same four for Time.
      StringTokenizer st = new StringTokenizer( getParameter(ORDER_PARAM) );
      
      while( st.hasMoreTokens() )
      {
	 String tabName    = st.nextToken();
	 String progName   = getParameter( tabName + TABLET_PARAM);
	 String tabLabel   = getParameter( tabName + LABEL_PARAM );
	 String tabParams  = getParameter( tabName + VALUES_PARAM);
	 String tabHelpURL = getParameter( tabName + HELP_PARAM  );
      
         Component c  = null;

	 // A step with no class name still takes a slot, shown as a placeholder label.
	 if( progName == null )
	 {
	    c = new Label(EMPTY_LABEL);
	 }
	 else
	 {
	    c = addContent( tabName, progName,
	       tabParams, tabHelpURL );
	 }
	 if(tabLabel == null )
	 {
	    tabLabel = tabName;
	 }
	 multiPanel.add(tabLabel,c);
      }

      // see how many panels are out there
      // we add a final completion panel, if it's
      // the CardPanel (ie. the Wizard I) object.
      // TabPanel just jumps right to the final
      // panel at this point for 'apply' calls.

      if( !expert && multiPanel.getComponentCount() > 1 )
      {
	 Component c = addContent(
	    null, "hp.ov.reporting.awt.DataSaved",
	    null, null );
	 multiPanel.add(
	    MsgHandler.getString(7,"Data Saved"), c );
      }
      multiPanel.addMultiPanelListener(this);
      // Panel ids are 1-based, so the first panel has id 1.
      multiPanel.first();
      panelActive(1,true);
   }

/**
 * This method is used to "load" the Component for the
 * current task panel.  If params are given and the loaded Component
 * is a TaskPanel, its name, params and help are set and it is given
 * a TaskPanelListener.
*/
   private Component addContent(
   String name, String progName,
   String params, String help )
   {
      Label err =
      new Label( LOAD_ERROR + progName );

      Component c = loader.fetch(progName,err);

      TaskPanel tp;
      // Only steps with a Params parameter are configured and get this applet as their listener.
      // If the loaded component is not a TaskPanel, it is returned unconfigured.
      if( params != null )
      {
	 try
	 {
	    tp = (TaskPanel) c;
	 }
	 catch (Exception e)
	 {
	    return c;
	 }
	 tp.setName(name);
	 tp.setParameters(params);
	 tp.setHelpURL( help );
	 tp.addTaskPanelListener(this);
      }

      return c;
   }

/*****************************************************************
 * Handles the following task panel event IDs:                   *
 *   1 - enable the next button                                  *
 *   2 - perform the next step                                   *
 *   0 - disable the next button                                 *
 *   3 - display a status                                        *
 *   4 - display the apply URL with the data as status           *
 *   5 - post an error dialog                                    *
 *   6 - retrieve config data                                    *
 *   7 - fetch an image                                          *
 *****************************************************************/
   public Object onTaskPanelEvent( TaskPanelEvent e )
   {
      // Every event overwrites selectionData. performNext and performFinish read it later.
      selectionData = e.getData();

      if( e.getID() == TaskPanelEvent.STEP_COMPLETED )
      {
	 nextButton.setEnabled(true);
      }
      else
      if( e.getID() == TaskPanelEvent.STEP_FINISHED )
      {
	 nextButton.setEnabled(false);
	 performNext();
      }
      else
      if( e.getID() == TaskPanelEvent.STEP_INPROGRESS )
      {
	 nextButton.setEnabled(false);
      }
      else
      if( e.getID() == TaskPanelEvent.SHOW_STATUS )
      {
	 getAppletContext()
	     .showStatus( e.getData() );
      }
      else
      if( e.getID() == TaskPanelEvent.SHOW_STATUS_URL )
      {
	 // The status shows the apply URL followed by the event data, e.g. "save.cgi?" plus "x=1"
	 // shows "save.cgi?x=1".
	 simpleUrl.showStatus( fnshURL + e.getData() );
      }
      else
      if( e.getID() == TaskPanelEvent.SHOW_INFO_BOX )
      {
	 // The dialog title is the label of the panel that posted the error
	 String tabName = "";
	 try
	 {
	     // If the source is not a Component, the dialog title stays empty.
	     Component c = (Component)e.getSource();
	     int id = multiPanel.getPanelId( c );
	     tabName = multiPanel.getPanelLabel( id );
	 }
	 catch (ClassCastException ee)
	 {
	 }

	 dialog = new SimpleDialog( this, tabName, true );
	 dialog.setButtonLabels( MsgHandler.getString(8,"OK") );
	 dialog.setText( e.getData() );
	 dialog.post();
      }
      else
      if( e.getID() == TaskPanelEvent.GET_HTTP_DATA )
      {
	 String resultVal = null;
         try
         {
            // Any failure while fetching gives a null result.
            resultVal = simpleUrl.getContent( e.getData(), SimpleUrl.TEXT_TYPE );
         }
         catch( Exception ee1 )
         {
         }
	 selectionData = null;
	 return resultVal;
      }
      else
      if( e.getID() == TaskPanelEvent.GET_IMAGE )
      {
	 Image resultVal = null;
         String baseUrl      = null;
         String imageName    = e.getData();

         URL url = simpleUrl.toURL( baseUrl );

           // Sanity check - if we can't find the base, then 
           // it's not much use to search for anything else ...

         if( url != null )
         {
            resultVal = super.getImage( url, imageName );
         }
	 return resultVal;
      }

      return null;
   }

   /*****************************************************************
    * Handles the following multi-panel event IDs:                  *
    *   1 - request to leave the panel                              *
    *   0 - a new panel is shown                                    *
    *****************************************************************/

/**
 * This method handles multi-panel events. It states that if the values in a panel
 * aren't acceptable, then the panel stays put;
*/
   public void onMultiPanelEvent( MultiPanelEvent e )
   {
      int panelID   = e.getPanelID();
      Component cnt = multiPanel.getPanel(panelID);

      // The panel may be left only if panelActive(false) accepts. Otherwise consuming the event
      // keeps the current panel shown.
      if( e.getID() == MultiPanelEvent.PANEL_LOST_FOCUS )
      {
	 if( panelActive( panelID, false ) )
	 {
	    helpURL = defHelpURL;
	 }
	 else
	 {
	    e.consume();
	 }
	 return;
      }
      else
      if( e.getID() == MultiPanelEvent.PANEL_RECV_FOCUS )
      {
	 // The Data Saved panel uses the finish help. A TaskPanel uses its own help or the default.
	 // Any other component leaves helpURL unchanged.
	 try
	 {
	    DataSaved ds = (DataSaved)cnt;
	    helpURL = dsvHelpURL;
	    return;
	 }
	 catch (ClassCastException cce)
	 {
	    try
	    {
	       TaskPanel tp = (TaskPanel)cnt;
	       String phelpURL = tp.getHelpURL();
	       if( phelpURL != null )
	       {
		  helpURL = phelpURL;
	       }
	       else
	       {
		  helpURL = defHelpURL;
	       }
	    }
	    catch (ClassCastException ccee)
	    {
	    }
	 }

      }
   }

/**
 * This method tells the panel at the given position that it is
 * being set to "active", or "inactive".
*/
   private boolean panelActive( int n, boolean v )
   {
      // The Data Saved panel always accepts and is filled each time it is activated. A TaskPanel
      // decides for itself, and when activated its answer enables Next. Any other component always
      // accepts.
      Component cnt = multiPanel.getPanel( n );
      DataSaved ds;
      try
      {
	 ds = (DataSaved) cnt;
	 if( v )
	 {
	    performDataSaved(ds);
	 }
	 return true;
      }
      catch (ClassCastException e1)
      {
	 TaskPanel tp = null;
	 try
	 {
	    tp = (TaskPanel) cnt;
	    boolean active = tp.panelActive( v );
	    if(v)
	    {
	      nextButton.setEnabled(active);
	    }
	    return active;
	 }
	 catch (ClassCastException e2)
	 {
	 }
      }
      return true;
   }

/**
 * This method fills the 'DataSaved' panel with the parameters
 * of the task panels before it. It is called when the
 * 'DataSaved' panel is set active.
*/
   private void performDataSaved( DataSaved ds )
   {
      ds.clear();

      // Stops before the last id, which is the Data Saved panel. Each TaskPanel with parameters
      // adds its label, then one "   label\ttoken" line per value, then a blank line.
      for( int i = 1; i < multiPanel.getComponentCount(); i++ )
      {
	 String tabLabel = multiPanel.getPanelLabel(i);
	 TaskPanel tp;
	 try
	 {
	    tp = (TaskPanel) multiPanel.getPanel(i);
	 }
	 catch(Exception e)
	 {
	    System.err.println(
	       "Unable to fetch task panel #" + i + ":" );
	    System.err.println(
	       "performDataSaved: " + e );
	    continue;
	 }
	 ResourceInfo [] vals = tp.getParameters();
	 if( vals != null )
	 {
	    ds.addText( tabLabel );
	    ds.addText( "\n" );
	    for( int j = 0; j < vals.length; j++ )
	    {
	       ds.addText( "   " );
	       ds.addText(vals[j].label);
	       ds.addText("\t");
	       ds.addText(vals[j].token);
	       ds.addText("\n");
	    }
	    ds.addText( "\n" );
	 }
      }
   }

/*****************************************************************/
/* The following few methods are handlers for all the possible   */
/* buttons the user can click on.                                */
/*****************************************************************/

/**
 * This method is basically the code for the "back" button for 
 * all the TaskPanels.
*/
   private void performPrev()
   {
      if( !expert )
      {
	 Component c = multiPanel.getCurrentPanel();
	 int id = multiPanel.getPanelId( c );

	 // On the first panel Back leaves the wizard for prevURL. On later panels the current panel's
	 // answer is ignored, so Back always moves.
	 if( id == 1 && prevURL != null )
	 {
	    simpleUrl.showDocument( prevURL, prevTarget );
	 }
	 else
	 if( id > 1 )
	 {
	    panelActive( id, false );
	    multiPanel.previous();
	    panelActive( --id, true );
	 }
      }

      enableButtons();
   }

/**
 * This method is here to complete the process of
 * grabbing the values of the current object, gather
 * all parameters, and execute the final applet.
*/
   private void performFinish( String resVal )
   {
      String name = null;
      String args = new String();
      Cursor wait = new Cursor( Cursor.WAIT_CURSOR );

      Component c = multiPanel.getCurrentPanel();

      // The current panel must accept being left before anything is sent.
      if( !panelActive( multiPanel.getPanelId( c ),false ) )
      {
	 return;
      }

      // The controls stay disabled after this, while the finish URL loads.
      setCursor(wait);
      multiPanel.setEnabled(false);
      if( prevButton != null )
      {
	 prevButton.setEnabled(false);
      }
      if( nextButton != null )
      {
	nextButton.setEnabled(false);
      }
      if( helpButton != null )
      {
	 helpButton.setEnabled(false);
      }
      if( cnclButton != null )
      {
	 cnclButton.setEnabled(false);
      }

      if(resVal == null)
      {

         // Covers ids 1 through the count. e.g. a panel "Sel" with values a=1 and b=2 adds
         // "SelParams" to name and "&SelParams=" + encode("a=1") + encode("&b=2") to args.
         for( int i = 1; i <= multiPanel.getComponentCount(); i++ )
         {
    	    DataSaved ds;
    	    try
    	    {
    	       ds = (DataSaved) multiPanel.getPanel(i);
    	    }
    	    catch(ClassCastException e)
    	    {
    	       TaskPanel tp;
    	       try
    	       {
    	          tp = (TaskPanel) multiPanel.getPanel(i);
    	       }
    	       catch(ClassCastException ee)
    	       {
    	          System.err.println(
    	    	      "Unable to fetch task panel #" + i + ":" );
    	          System.err.println(
    	       	      "performFinish: " + ee );
    	          continue;
    	       }
    	       ResourceInfo [] vals = tp.getParameters();
    	       if( vals != null )
    	       {
    	          name = name == null ? new String() : name + " ";
    	          name += tp.getName() + "Params";
    		  args += "&" + tp.getName() + "Params" + "=";
    	          for( int j = 0; j < vals.length; j++)
    	          {
    	    	     String tmp = vals[j].param + "=" + vals[j].value;
    	    	     if (j>0)
    	    	       args += SmartURLEncoder.encode("&"+tmp);
    	    	     else
    	    	       args += SmartURLEncoder.encode(tmp);
    	          }
    	       }
    	    }
         }
         resVal = SmartURLEncoder.encode(name) + args;
      }

      simpleUrl.showDocument(fnshURL + resVal, fnshTarget );
   }

/**
 * This method handles the "next" button for the
 * TaskPanels. In expertMode it finishes at once;
 * otherwise it moves to the next panel or finishes
 * on the last one.
*/
   private void performNext()
   {
      // Expert mode applies at once with the latest selection data. The wizard advances only when
      // the current panel accepts, and finishes from the last panel.
      if( expert )
      {
	 performFinish(selectionData);
      }
      else
      {
	 Component c = multiPanel.getCurrentPanel();
	 int id = multiPanel.getPanelId( c );

	 if( id < multiPanel.getComponentCount() )
	 {
	    if( panelActive( id,false) )
	    {
	       multiPanel.next();
	       panelActive( ++id, true );
	    }
	    enableButtons();
	 }
	 else
	 {
	    performFinish(selectionData);
	 }
      }
      selectionData = null;
   }

   private void performCanc()
   {
      simpleUrl.showDocument(cnclURL,cnclTarget);
   }

   private void performHelp()
   {
      simpleUrl.showDocument(helpURL,helpTarget);
   }

   public void actionPerformed( ActionEvent e )
   {
      if( e.getSource() == prevButton )
      {
	 performPrev();
      }
      else
      if( e.getSource() == nextButton )
      {
	 performNext();
      }
      else
      if( e.getSource() == cnclButton )
      {
	 performCanc();
      }
      else
      if( e.getSource() == helpButton )
      {
	 performHelp();
      }
   }

/*****************************************************************/
/* The following code processes keyboard activity.  A released   */
/* 'Enter' key on one of the buttons is handled like a button    */
/* press.                                                        */
/*****************************************************************/

   public void keyPressed(KeyEvent e) {}

    public void keyTyped(KeyEvent e) {}


   public void keyReleased(KeyEvent e)
   {
    // Enter released on any of the buttons runs the same handler as a click, with the button as
    // the source.
    if (((e.getSource()==nextButton)||
         (e.getSource()==prevButton)||
         (e.getSource()==cnclButton)||
         (e.getSource()==helpButton)) &&
         (e.getKeyCode() == KeyEvent.VK_ENTER))
        actionPerformed(new ActionEvent(e.getSource(), 0, "Enter Pressed"));
   }

/*****************************************************************/
/* The following code shows the target URL of a button in the    */
/* browser status line during a mouse over event.                */
/*****************************************************************/

   public void mouseEntered(MouseEvent e)
   {
      if( e.getSource() == prevButton )
      {
	 simpleUrl.showStatus(prevURL);
      }
      else if( e.getSource() == nextButton )
      {
	 // The Next button shows the apply URL with the current selection data appended.
	 simpleUrl.showStatus(fnshURL + selectionData);
      }
      else if( e.getSource() == cnclButton )
      {
	 simpleUrl.showStatus(cnclURL);
      }
      else if( e.getSource() == helpButton )
      {
	 simpleUrl.showStatus(helpURL);
      }
   }

   public void mouseExited(MouseEvent e)
   {
   }

   public void mouseClicked(MouseEvent e)
   {
   }

   public void mousePressed(MouseEvent e)
   {
   }
   public void mouseReleased(MouseEvent e)
   {
   }
}

/*
 * Applet that shows scheduled report tasks in a table and lets the user refresh the list, stop,
 * suspend or resume a task, or view its error log, all through a CGI URL. init reads the applet
 * parameters, builds the buttons and a modal confirmation dialog, then fills the table from the
 * tableData parameter with buildTaskList. Selecting a row in onTableEvent selects every row that
 * shares its master value and enables the buttons that suit its status. Most buttons in
 * actionPerformed fetch fresh task data through getUrlContent and rebuild the table; when no data
 * comes back, the URL is opened in a browser window instead. Stop goes through the dialog first,
 * and the user's answer arrives in onSimpleDialogEvent.
 */
package hp.ov.reporting.applet;

import hp.ov.awt.ColorObj;
import hp.ov.awt.Table;
import hp.ov.awt.TableEvent;
import hp.ov.awt.TableListener;
import hp.ov.session.NoSessionException;
import hp.ov.session.Session;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.StringTokenizer;

public class Scheduler extends Applet implements ActionListener, TableListener, SimpleDialogListener
{
    /**
     * Query tokens appended to cgiUrl; RFRSH_TOKEN is added to every request whose reply is parsed
     * as task data rather than opened in a browser.
     */
    static final String TEMPL_TOK    = "Template";
    static final String OP_TOKEN     = "Operation";
    static final String STOP_TOKEN   = "Stop";
    static final String SUSP_TOKEN   = "Suspend";
    static final String RFRSH_TOKEN  = "DataOnly";
    static final String RESUM_TOKEN  = "Resume";
    static final String ERRLOG_TOKEN = "ShowErrorLog";

    static final String BGCLR_PARAM  = "bgColor";
    static final String CGIURL_PARAM = "cgiUrl";
    static final String LABEL_PARAM  = "tableLabel";
    static final String LAYOUT_PARAM = "tableLayout";
    static final String DATA_PARAM   = "tableData";
    static final String KEYFLD_PARAM = "keyField";
    /**
     * Raw status codes as they arrive in the status field; onTableEvent compares
     * SchedulerInfo.status with these codes, not with the localized strings shown in the table.
     */
    static final String YETTORUN     = "YTR";
    static final String PASS         = "PASS";
    static final String FAIL         = "FAIL";
    static final String SUSPEND      = "SUSP";
    static final String LOCK         = "LOCK";
    static final String UNKNOWN      = "UNKN";
    static final String LINESEP_PARAM = "lineSeparator";
    static final String FLDSEP_PARAM  = "fieldSeparator";
    static final String HELPURL_PARAM = "helpURL";
    static final String ERRLOG_PARAM  = "showLog";
    /**
     * Index of the status field in each data line and of the table column it fills.
     */
    static final int STATUS_COL       = 1;

    private Session session;
    /**
     * Row index of the first row in the selected group, or -1 when nothing is selected;
     * actionPerformed reads this row's attached object for Stop, Suspend, Resume and Show Log.
     */
    private int   selectedRow = -1;
    /**
     * Index of the field that becomes the record id; fields between STATUS_COL and this index go
     * to column 2. With the default 0, or with 1, no field ever reaches the recId branch, because
     * fields 0 and 1 are caught by the earlier branches.
     */
    private int   keyField = 0;
    private SimpleUrl simpleUrl;
    private Table table;
    private Panel buttons;
    private Button stop;
    private Button suspend;
    private Button refresh;
    private Button resume;
    private Button showlog;
    private Button help;
    private String cgiUrl;
    private String cgiTarget;
    private SimpleDialog dialog;

    private String YetToRunStr;
    private String PassStr;
    private String FailStr;
    private String SuspendStr;
    private String LockStr;
    private String UnknownStr;
	
    private String fieldSep = "|"; // field separator
    private String lineSep  = "+"; // line separator
    private String helpUrl = null;  // Online Help for this applet
    private String helpTarget = null; // Online Help TARGET window
    
  
  public void init()
  {
    super.init();
    try {
      // If no session can be made, session stays null and init carries on building the applet.
      session = new Session( this );
    }  catch (NoSessionException ex) {
      System.err.println("Unable to connect to Session Manager");
    }
    
    // Initialize messages from resource bundle.
    YetToRunStr = MsgHandler.getString( 13, "Idle" );
    PassStr     = MsgHandler.getString( 13, "Idle" );
    FailStr     = MsgHandler.getString( 14, "FAILURE" );
    SuspendStr  = MsgHandler.getString( 15, "Suspended" );
    LockStr     = MsgHandler.getString( 16, "Busy" );
    UnknownStr  = MsgHandler.getString( 17, "ERROR" );
        
        
    String s;
    StringTokenizer t;

    setLayout( new BorderLayout() );

    table = new Table( 3,8 );
    table.setMultiSelection( false );
    buttons = new Panel();
    buttons.setLayout( new FlowLayout() );

    refresh = new Button();
    refresh.setLabel( MsgHandler.getString( 18, "Refresh" ) );
    buttons.add( refresh );
    stop = new Button();
    stop.setEnabled( false );
    stop.setLabel( MsgHandler.getString( 19, "Stop" ) );
    buttons.add( stop );
    suspend = new Button();
    suspend.setEnabled( false );
    suspend.setLabel( MsgHandler.getString( 20, "Suspend" ) );
    buttons.add( suspend );
    resume = new Button();
    resume.setEnabled( false );
    resume.setLabel( MsgHandler.getString( 21, "Resume" ) );
    buttons.add( resume );
    showlog = new Button();
    showlog.setEnabled( false );
    showlog.setLabel( MsgHandler.getString( 22, "Show Log" ) );
    // The Show Log button joins the panel only when showLog is exactly "On"; otherwise it is still
    // created and given a listener, but it is never shown.
    if (((s = getParameter( ERRLOG_PARAM )) != null) && s.equals("On")) {
    	buttons.add( showlog );
    }
    help = new Button();
    help.setEnabled( false );
    help.setLabel( MsgHandler.getString( 6, "Help" ) );
    buttons.add( help );

    // The dialog is modal, so the post call for Stop waits until the user answers.
    dialog = new SimpleDialog( this, MsgHandler.getString( 12, "View Scheduled Reports" ), true );
    dialog.setButtonLabels(
        MsgHandler.getString( 23, "Remove" ),
        MsgHandler.getString( 24, "Do not remove" ),
        MsgHandler.getString( 3, "Cancel" ) );

    dialog.setText( MsgHandler.getString( 25, "The report will be stopped, " +
            "in addition do you wish to remove ALL previously generated " +
            "reports of this type?" ) );
            
    // Only this dialog registers the applet as a listener, so every event reaching
    // onSimpleDialogEvent is an answer to the Stop confirmation.
    dialog.addSimpleDialogListener( this );

    simpleUrl = new SimpleUrl( this );

    add( "Center", table );
    add( "South", buttons );

    // The parameter is "url,target"; for example "report.cgi?a=1,main" gives cgiUrl
    // "report.cgi?a=1" and cgiTarget "main". A missing second part leaves the target null.
    if ( (s=getParameter(CGIURL_PARAM))!=null ) {
      t = new StringTokenizer( s, "," );
      cgiUrl = t.hasMoreTokens() ? t.nextToken() : null;
      cgiTarget = t.hasMoreTokens() ? t.nextToken() : null;
    }
    if ( (s=getParameter(BGCLR_PARAM))!=null )
      setBackground( new ColorObj(s).getColor() );
    if ( (s=getParameter(LAYOUT_PARAM))!=null )
      table.setPreferredColumnWidths( s );
    // The field separator must be set before the labels are parsed, because the labels are split
    // on it. Both separators and keyField must be set before tableData is parsed, which is why the
    // data parameter is read last.
    if ( (s=getParameter(FLDSEP_PARAM))!=null )
      fieldSep = s;
    if ( (s=getParameter(LABEL_PARAM))!=null ) {
      t = new StringTokenizer( s, fieldSep, false );
      String labels[] = new String[t.countTokens()];
      int i=0;
      while ( t.hasMoreTokens() )
        labels[i++] = t.nextToken();
      table.setLabels(labels,true);
    }
    if ( (s=getParameter(KEYFLD_PARAM))!=null )
      keyField = new Integer( s ).intValue();
    if ( (s=getParameter(LINESEP_PARAM))!=null )
      lineSep = s;
        if ( (s=getParameter(HELPURL_PARAM))!=null ) {
      t = new StringTokenizer( s, "," );
      helpUrl = t.hasMoreTokens() ? t.nextToken() : null;
      helpTarget = t.hasMoreTokens() ? t.nextToken() : null;
      // Help stays disabled unless a help URL is given.
      help.setEnabled( helpUrl != null );
    }
    if ( (s=getParameter(DATA_PARAM))!=null )
      buildTaskList( s );

    // Listeners are attached only after the initial table fill.
    table.addTableListener( this );
    refresh.addActionListener( this );
    stop.addActionListener( this );
    suspend.addActionListener( this );
    resume.addActionListener( this );
    showlog.addActionListener( this );
    help.addActionListener( this );
  }


  /**
   * Stop, Suspend, Resume and Show Log are disabled in both directions, so after a fetch they stay
   * off until a new row selection enables them. Only Refresh and Help follow the flag.
   */
  private void setBusy( boolean bFlag )
  {
    if (bFlag) setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
    refresh.setEnabled  (!bFlag);
    stop.setEnabled     (false);
    suspend.setEnabled  (false);
    resume.setEnabled   (false);
    showlog.setEnabled  (false);
    help.setEnabled     (!bFlag);
    if (!bFlag) setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
  }

  
  /**
   * Parses lines of delimited fields into three-column rows, each with a SchedulerInfo built from
   * the raw status and the record id. For example, with keyField 3 the line "Daily|PASS|Weekly|42"
   * gives the row ["Daily", PassStr, "Weekly"], status "PASS" and recId "42".
   */
  private void buildTaskList( String buff )
  {
    if ( buff == null ) return;
    
    int rn = 0, fn;
    String line, text, status = null, recId = null;
    String[] row = null;
    SchedulerInfo si = null;
    StringTokenizer tl, tf;
    
    // StringTokenizer skips empty tokens, so consecutive separators never produce empty lines or
    // fields.
    tl = new StringTokenizer( buff, lineSep, false );
    while( tl.hasMoreTokens() ) {
      line = tl.nextToken();
      fn = 0;
      row = null;
      si = null;
      status = recId = null;
      tf = new StringTokenizer( line, fieldSep, false);
      for(; tf.hasMoreTokens(); fn++) {
	text = tf.nextToken();
	// The first field creates the row, so every row has exactly three cells whatever the field
	// count.
	if ( fn == 0 ) {
	  row = new String[ 3 ];
	  row[0] = text;
	} else if ( fn == STATUS_COL ) {
	  if (text.equals(YETTORUN))
	    row[fn] = YetToRunStr;
	  else if (text.equals(PASS))
	    row[fn] = PassStr;
	  else if (text.equals(FAIL))
	    row[fn] = FailStr;
	  else if (text.equals(SUSPEND))
	    row[fn] = SuspendStr;
	  else if (text.equals(LOCK))
	    row[fn] = LockStr;
	  else if (text.equals(UNKNOWN))
	    row[fn] = UnknownStr;
	  else 
	    row[fn] = text;
	  // The raw code is kept for SchedulerInfo, while the table cell shows the localized text.
	  status = text;
	} else if ( fn < keyField ) {
	  // Every field between the status and the key overwrites column 2, so the last one wins; with
	  // keyField 4, field 3 replaces field 2.
	  row[ 2 ] = text;
	} else if ( fn == keyField ) {
	  recId = text;
	  // Fields after the key field are ignored.
	  break;
	}
      }
      // row stays null only for a line with no fields at all; rn advances anyway.
      if ( row != null ) {
	si = new SchedulerInfo( status, recId );
	table.addRow( row, rn );
	table.setAttachedObject( si, rn );
      }
      rn++;
    }
    table.sortByObject();
  }  


  /**
   * Zero insets let the table and the button panel reach the applet's edges.
   */
  public Insets getInsets()
  {
    return new Insets( 0,0,0,0 );
  }

  public void actionPerformed( ActionEvent ev )
  {
    SchedulerInfo si = null;
    String content = null;
    String url = null;
    String target = null;

    if ( ev.getSource() == refresh ) {
      // If the fetch returns null, url stays set and the refresh URL is opened in cgiTarget
      // instead.
      url = cgiUrl+"&"+RFRSH_TOKEN;
      target = cgiTarget;
      table.clear();
      if ((content = getUrlContent(url)) != null) {
		buildTaskList( content ); 	
		url = null;
      }
    } else if ( ev.getSource() == help ) {
      url = helpUrl;
      target = helpTarget;
    } else {
      // Uses the first row of the selected group.
      si = (SchedulerInfo)table.getAttachedObject( selectedRow );
      if ( ev.getSource() == stop ) {
		// Stop fetches nothing here; the request is sent only after the dialog answer is handled
		// in onSimpleDialogEvent.
		url = cgiUrl+"&"+TEMPL_TOK+"="+si.master+"&"+OP_TOKEN+"="+STOP_TOKEN;
		// the confirmation dialog carries "url,target" back to onSimpleDialogEvent
		dialog.post( url+","+cgiTarget );
		return;
      } else if ( ev.getSource() == suspend ) {
		url = cgiUrl+"&"+TEMPL_TOK+"="+si.master+"&"+OP_TOKEN+"="+SUSP_TOKEN;
		// Here RFRSH_TOKEN is part of url itself, so if the fetch fails the browser fallback opens
		// the URL with it.
		url = url + "&"+RFRSH_TOKEN;
		target = cgiTarget;
		table.clear();
		if ((content = getUrlContent(url)) != null) {
		    buildTaskList( content ); 	
		    url = null;
		}
      } else if ( ev.getSource() == resume ) {
		url = cgiUrl+"&"+TEMPL_TOK+"="+si.master+"&"+OP_TOKEN+"="+RESUM_TOKEN;
		target = cgiTarget;
		table.clear();
		// RFRSH_TOKEN is added only for the fetch, so the browser fallback opens the resume URL
		// without it.
		if ((content = getUrlContent(url+"&"+RFRSH_TOKEN)) != null) {
		  buildTaskList( content ); 	
		  url = null;
		}
      } else if ( ev.getSource() == showlog ) {
		url = cgiUrl+"&"+TEMPL_TOK+"="+si.master+"&"+OP_TOKEN+"="+ERRLOG_TOKEN;
		// The log opens in a browser window of this fixed name.
		target = "SHOW_ERROR_LOG";
      } 
    }
    // url is non-null only for Help, Show Log, or a fetch that returned nothing.
    if ( url != null )
      simpleUrl.showDocument( url, target );
  }


  public void onSimpleDialogEvent( SimpleDialogEvent ev )
  {
    // The object carries "url,target" as posted for Stop. The split is done before the Cancel
    // check, and only the URL part is used.
    String url = (String)ev.getObject();
    StringTokenizer td = new StringTokenizer ( url, ",", false );
    String token = null;
    String content;
    
    url = td.hasMoreTokens() ? td.nextToken() : null;
    token = td.hasMoreTokens() ? td.nextToken() : null;
    
    if ( ev.getID() == SimpleDialogEvent.CANCEL_RESPONSE )
      return;
    
    if ((url != null)) {
      // "Remove" also deletes the previously generated reports
      if ( ev.getID() == SimpleDialogEvent.POSITIVE_RESPONSE )
      	url = url+"&DeleteReports";
      table.clear();
      // If the stop request returns no data, a synthetic Refresh event reloads the list; should
      // that fetch also fail, the refresh URL is opened in the browser.
      if (((content = getUrlContent(url+"&"+RFRSH_TOKEN)) != null)) {
        buildTaskList( content ); 	
      }
      else {
		actionPerformed(new ActionEvent(refresh,0,"Refresh"));
      }
    }

  }


  public void onTableEvent( TableEvent ev )
  {
    // Holds the clicked row's info; its master value defines the group to select or deselect.
    SchedulerInfo si = (SchedulerInfo)table.getAttachedObject(ev.getRow());
    if ( ev.getID() == TableEvent.ROW_SELECTED )
    {
      selectedRow = -1;
      // Multi-selection is switched on only for this loop so that several rows can stay selected,
      // then switched off again.
      table.setMultiSelection(true);
      for ( int i=0; i<table.getNumRows(); i++ )
        if ( ((SchedulerInfo)table.getAttachedObject(i)).master.equals(si.master) )
        {
          table.setSelectedRow(i,true);
          // The first matching row sets the buttons and selectedRow. For example, if rows 2 and 5
          // share a master, selectedRow becomes 2; a status of "SUSP" there enables Resume but not
          // Suspend.
          if (selectedRow == -1) {
            String status = ((SchedulerInfo)table.getAttachedObject(i)).status;
            boolean suspended = status.equals(SUSPEND);
            boolean failed = status.equals(FAIL);
            selectedRow = i;
            stop.setEnabled (true);
            suspend.setEnabled (!suspended);
            resume.setEnabled (suspended);
            showlog.setEnabled (failed);
          }
        }
      table.setMultiSelection(false);
    }
    else
      if ( ev.getID() == TableEvent.ROW_DESELECTED )
      {
        // Deselecting any row clears the whole group and disables the task buttons.
        selectedRow = -1;
        stop.setEnabled (false);
        suspend.setEnabled (false);
        resume.setEnabled (false);
        showlog.setEnabled (false);
        for ( int i=0; i<table.getNumRows(); i++ )
          if ( ((SchedulerInfo)table.getAttachedObject(i)).master.equals(si.master) )
            table.setSelectedRow(i,false);
      }
  }

  /**
   * Fetches the first line of a plain-text reply and returns null on any caught failure. Callers
   * read null as "no data" and fall back to opening the URL.
   */
  private String getUrlContent( String url )
  {
    String s = null, type = null;

    setBusy( true );
    try {
      s = simpleUrl.getContent(url,SimpleUrl.TEXT_TYPE);
    } 
    catch ( SimpleUrl.ContentTypeException e ) 
          {
      type = e.getContentType();
      // An HTML reply shows no dialog; null is returned, so the caller then opens the URL and the
      // browser shows that page.
      if ( !SimpleUrl.HTML_TYPE.equals(type) ) 
      {
        SimpleDialog dialog = new SimpleDialog( this, "Internal Error", false );
        dialog.setButtonLabels( "OK", null, null );

        String msg = e.getContent();
  
        // For "text/error" the dialog shows the reply's first line; for other types it shows the
        // "Unexpected Content-Type" message.
        if ( "text/error".equals(type) )
          dialog.setText( msg );
        else
        	  dialog.setText( e.getMessage() );

        dialog.post();
      }
    }
    catch ( IOException e )
    {
      SimpleDialog dialog = new SimpleDialog( this, "Connection problem", false );
      dialog.setButtonLabels( "OK", null, null );
      dialog.setText( e.getMessage() );

      dialog.post();
    }
  
    // Busy mode ends after success and after both caught failures alike.
    setBusy( false );
    return s;
  }
}

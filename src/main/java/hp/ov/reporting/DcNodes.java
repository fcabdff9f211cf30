package hp.ov.reporting;

import hp.ov.awt.SmartChoice;
import hp.ov.awt.Table;
import hp.ov.awt.TableEvent;
import hp.ov.awt.TableListener;
import hp.ov.net.CgiEntries;

import java.awt.Button;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.StringTokenizer;

/**
 * Task panel for building the node list. Each table row holds node, instance text and oid, and the
 * row's attached object holds the instance type string.
 */
public class DcNodes extends Panel implements TaskPanel , 
                          ActionListener, 
                          TextListener,
                          ItemListener,
                          TableListener,
                          KeyListener,
                          FocusListener 
{
  /**
   * Column count of every row: 0 node, 1 instance display text, 2 oid.
   */
  static final int WIDTH = 3;
  static final int HEIGHT = 5;
  static final String tabSizeParm       = "tabSize";
  static final String tabLabelParm      = "tabLabel";
  static final String tabDataParm       = "tabData";

  static final String srcLabelParm      = "srcLabel";
  static final String srcDataParm       = "srcData";

  static final String insLabelParm      = "insLabel";
  static final String insDataParm       = "insData";

  static final String oidLabelParm      = "oidLabel";
  static final String oidDataParm       = "oidData";

  static final String dnsUrlParm        = "dnsURL";

  /**
   * Column labels and choice items are split on "|".
   */
  static final String fieldSep   = "|";
  /**
   * tabData rows are split on spaces, so no row field may contain a space.
   */
  static final String rowDataSep = " ";
  /**
   * Fields inside a tabData row are split on ";", in the order node;oid;type;instance.
   */
  static final String rowFldSep  = ";";

  static final Color inactiveColor = SystemColor.textInactiveText;
  static final Color activeColor   = SystemColor.text;

  private static int last = 0;

  private GridBagLayout layout;
  private GridBagConstraints c;
  private TopHalf  topHalf;
  private BottomHalf botHalf;

  private Table table;
  private Button add;
  private Button del;
  private CgiEntries cgi;

  private Label     srcLabel;
  private TextField srcField;

  private Label      insLabel;
  private SmartChoice insChoice;
  private String    insAllType      = "ALL";
  private String    insAllDispValue = 
                        MsgHandler.getString(3, insAllType);
  /**
   * Written as the instance for ALL rows in getParameters output. setParameters reads it back and
   * shows insAllDispValue instead.
   */
  private String    insAllDataValue = "-";
    
  private TextField insField;

  private Label      oidLabel;
  private TextField  oidField;

  private TaskPanelListener taskEar;
  private String helpURL = null;

  /**
   * The node name is appended directly after "Host=".
   */
  private String dnsURL  = "/OvCgi/nnmRptConfig.exe?Action=GetHostByName&Content&Host=";

  public DcNodes()
  {
    // setup the tabs control
    //
    this.layout = new GridBagLayout();
    this.setLayout( layout );

    del = new Button( MsgHandler.getString( 4, "Delete" ) );
    table = new Table( WIDTH, HEIGHT );
    topHalf = new TopHalf( this, del, table );
    // Delete stays off until the table reports a selected row.
    del.setEnabled( false );

    srcLabel = new Label();
    srcField = new TextField( 20 );

    insLabel = new Label();
    insChoice = new SmartChoice();
    insField = new TextField( "", 12 );

    oidLabel = new Label();
    oidField = new TextField( "", 20 );

    add  = new Button( MsgHandler.getString( 5, "Add" ) );
    botHalf = new BottomHalf( this, srcLabel, srcField,
                                            insLabel, insChoice, insField,
                                            oidLabel, oidField,
                                            add );

    // turn off controls not needed initially
    insChoice.setEnabled( false );
    // The type choice stays inactive unless setParameters loads more than one item.
    insChoice.setBackground( inactiveColor );

    insField.setEnabled( false );
    insField.setBackground( inactiveColor );

    oidField.setEnabled( true );
    oidField.setBackground( activeColor );

    // add top and bottom
    c = new GridBagConstraints();
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.anchor    = GridBagConstraints.NORTH;
    // The top half takes all extra space in both directions.
    c.fill      = GridBagConstraints.BOTH;
    c.weighty   = 1;
    c.weightx   = 1;
    layout.setConstraints( topHalf, c );
    this.add( topHalf );

    c = new GridBagConstraints();
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.anchor    = GridBagConstraints.NORTH;
    // The bottom half has no fill or weight, so it keeps its preferred size.
    layout.setConstraints( botHalf, c );
    this.add( botHalf );

    taskEar = null;

    // taskEar is still null here, so this only sets the Add button and fires no event.
    this.checkAddEnabled();

    // add action listeners
    //
    del.addActionListener( this );
    del.addKeyListener( this );

    table.addTableListener( this );

    srcField.addTextListener( this );
    srcField.addFocusListener( this );

    insChoice.addItemListener( this );
    insField.addTextListener( this );

    oidField.addTextListener( this );

    add.addActionListener( this );
    add.addKeyListener( this );

  }
  public java.awt.Insets getInsets() {
    // 10 pixels of padding on each side.
    return new java.awt.Insets( 10, 10, 10, 10 );
  }
  /**
   * Reads the "&"-separated configuration. Every key is optional, and a missing key leaves the
   * matching control as built.
   */
  public void setParameters( String strTab )
  {
    cgi = new CgiEntries( strTab );

    String tabWidth = cgi.find( tabSizeParm );
    if ( tabWidth != null )
    {
      table.setPreferredColumnWidths( tabWidth );
    }

    String labels = cgi.find( tabLabelParm );
    if ( labels != null )
    {
      StringTokenizer t  = new StringTokenizer( labels, fieldSep, false );
      String[] colLabel = new String[ t.countTokens() ];
      int ndx = 0;
      while ( t.hasMoreTokens() )
      {
        colLabel[ ndx ] = t.nextToken();
        ndx++;
      }

      table.setLabels( colLabel, true );
    }

    String data = cgi.find( tabDataParm );
    if ( data != null )
    {
      StringTokenizer rows = new StringTokenizer( data, rowDataSep, 
                                                  false );
      while ( rows.hasMoreTokens() )
      {
        String row = rows.nextToken();
        // Delimiters are returned as tokens so an empty field shows up as a bare ";". Without
        // this, "h;;ALL;-" would shift ALL into the oid slot.
        StringTokenizer flds = new StringTokenizer( row, rowFldSep,
                                                     true );

        String src = null;
        String oid = null;
        String dat = null;
        String frm = null;

        if ( flds.hasMoreTokens() )
        {
          src = flds.nextToken();
          // A bare ";" means this field was empty. Otherwise the token after it is the separator
          // and is skipped.
          if ( src.equals(  rowFldSep ) )
            src = null;
          else if ( flds.hasMoreTokens() )
            flds.nextToken();
        }

        if ( flds.hasMoreTokens() )
        {
          oid = flds.nextToken();
          if ( oid.equals(  rowFldSep ) )
            oid = null;
          else if ( flds.hasMoreTokens() )
            flds.nextToken();
        }

        if ( flds.hasMoreTokens() )
        {
          dat = flds.nextToken();
          if ( dat.equals(  rowFldSep ) )
            dat = null;
          else if ( flds.hasMoreTokens() )
            flds.nextToken();
        }

        if ( flds.hasMoreTokens() )
        {
          frm = flds.nextToken();
          if ( frm.equals( rowFldSep ))
            frm = null;
        }

        // A row with any empty or missing field is dropped.
        if ( src != null &&
             oid != null &&
             dat != null &&
             frm != null )
        {
          // "hostA;1.3.6;ALL;-" becomes node hostA, type ALL, instance "-", oid 1.3.6. The
          // argument order differs from the text order.
          addNodeToTable( src, dat, frm, oid );
        }
      }
    }

    String src = cgi.find( srcLabelParm );
    if ( src != null )
    {
      this.srcLabel.setText( src );
    }

    src = cgi.find( srcDataParm );
    if ( src != null )
    {
      this.srcField.setText( src );
    }

    src = cgi.find( insLabelParm );
    if ( src != null )
    {
      this.insLabel.setText( src );
    }

    src = cgi.find( dnsUrlParm );
    if ( src != null )
    {
    }

    src = cgi.find( insDataParm );
    if ( src != null )
    {
      // Each item is "display,value" or a single word. Only the text before a second comma is
      // kept.
      StringTokenizer t = new StringTokenizer( src, fieldSep );
      while ( t.hasMoreTokens() )
      {
        String token = t.nextToken();
        StringTokenizer inner = new StringTokenizer( token, ",");
        String onlyitem = inner.nextToken();
        if ( inner.hasMoreTokens() )
        {
          insChoice.add( onlyitem, inner.nextToken() );
        }
        else
        {
          insChoice.add( onlyitem );
        }
      }
      // With one item there is nothing to choose, so the choice stays disabled.
      if ( insChoice.getItemCount() > 1 )
      {
        insChoice.setEnabled( true );
        insChoice.setBackground( activeColor );
      }
    }

    src = cgi.find( oidLabelParm );
    if ( src != null )
    {
      this.oidLabel.setText( src );
    }

    src = cgi.find( oidDataParm );
    if ( src != null )
    {
      StringTokenizer inner = new StringTokenizer( src, "[]" );
      if ( inner != null && inner.hasMoreTokens() )
      {
        src = inner.nextToken();
        String attr = (inner.hasMoreTokens()) ? inner.nextToken() : null;
        if ( attr != null && attr.equals("ro") )
        {
          this.oidField.setEnabled( false );
          this.oidField.setBackground( inactiveColor );
        }
      }
      this.oidField.setText( src );
    }
    
    // done with initialization
  }
  
  public void textValueChanged( TextEvent e )
  {
    if ( e.getSource() == srcField ||
         e.getSource() == insField ||
         e.getSource() == oidField )
    {
      this.checkAddEnabled();
    }
  }
  public void keyPressed( KeyEvent e )
  {
  }

  public void keyTyped( KeyEvent e )
  {
  }
  /**
   * "  ++hostA " becomes "hostA". Only leading '+' signs are removed, and an inner '+' is rejected
   * by validNodeSpec.
   */
  private String trimNodeSpec( String node )
  {
    if ( node == null )
    {
      return node;
    }
    node = node.trim();
    while ( node.startsWith( "+" ) )
    {
      node = node.substring( 1 );
    }
    return node;
  }
  private boolean validNodeSpec( String node )
  {
    if ( node == null ||
         node.length() == 0 )
    {
      return false;
    }
    // A space would split the row in getParameters output, and '&' or '#' would cut the query the
    // node is appended to.
    if ( node.indexOf( '#' ) >= 0 ||
         node.indexOf( '&' ) >= 0 ||
         node.indexOf( '+' ) >= 0 ||
         node.indexOf( ' ' ) >= 0 )
    {
      return false;
    }
    return true;
  }
    
  public void keyReleased( KeyEvent e )
  {
    int keyCode = e.getKeyCode();
    // Enter on either button runs the same path as a click; actionPerformed looks only at the
    // source.
    if ( keyCode == KeyEvent.VK_ENTER )
    {
      if ( e.getSource() == add )
      {
        actionPerformed( 
                      new ActionEvent( add, 
                                       0,
                                       "Enter Pressed") );
      }
      else if ( e.getSource() == del )
      {
        actionPerformed( 
                      new ActionEvent( del, 
                                       0,
                                       "Enter Pressed") );
      }
    }
  }
    
  // handle button actions
  public void actionPerformed( ActionEvent evt )
  {
    if ( evt.getSource() == del )
    {
      // remove the selected row
      table.deleteSelectedRow( );
    }
    else if ( evt.getSource() == add )
    {
      String node  = srcField.getText();
      String dType = insChoice.getSelectedItem();
      String dInst = insField.getText();
      String oid   = oidField.getText();

      node = this.trimNodeSpec( node );
      boolean bNotOK = !( this.validNodeSpec( node ) );

      // Requires a registered listener. The step is marked in progress before the message box is
      // shown.
      if ( bNotOK )
      {
        TaskPanelEvent evt1 = new TaskPanelEvent( this, TaskPanelEvent.STEP_INPROGRESS );
        taskEar.onTaskPanelEvent( evt1 );

        String msg;
        if ( node == null ||
             node.length() <= 0 )
        {
          msg = MsgHandler.getString( 2, 
                                      "Invalid specification for node after leading and trailing white space is eliminated.  Please include alphanumeric characters." );
        }
        else
        {
          msg = MsgHandler.getString( 1, 
                                      "Invalid characters found in node specification. '#', '&', '+' and ' ' are not allowed." );
        }
        TaskPanelEvent evt2 = new TaskPanelEvent( this, 
                                                  TaskPanelEvent.SHOW_INFO_BOX,
                                                  msg );
        srcField.requestFocus();
        taskEar.onTaskPanelEvent( evt2 );
        return;
      }

      // invoke the DNS resolver if provided
      //
      if ( dnsURL != null )
      {
        StringBuffer sb = new StringBuffer();
        sb.append( dnsURL );
        sb.append( node );

        String newNode = sb.toString();
        // Call the Task Panel Listener
        // -------------------------------------
        TaskPanelEvent evt3 = new TaskPanelEvent( this,
                                                  TaskPanelEvent.GET_HTTP_DATA,
                                                  newNode );
        // The listener's reply replaces the node name. That reply is what is shown,
        // duplicate-checked and stored, and it must be a String.
        node = (String)taskEar.onTaskPanelEvent( evt3 );
      }
      srcField.setText( node );

      this.addNodeToTable( node, dType, dInst, oid );

      table.setSelectedRow( table.getNumRows() - 1, true );
    }
    this.checkAddEnabled();
  }
  public void itemStateChanged( ItemEvent e )
  {
    if ( e.getSource() == insChoice )
    {
      // if "ALL" then disable the field
      if ( insChoice.getSelectedItem().equals( this.insAllType ) )
      {
        // An ALL row shows insAllDispValue as its instance, so typed text would be lost anyway.
        insField.setText( "" );
        insField.setEnabled( false );
        insField.setBackground( inactiveColor );
      }
      else
      {
        insField.setEnabled( true );
        insField.setBackground( activeColor );
        insField.requestFocus();
      }
    }
    this.checkAddEnabled();
  }
  
  public void onTableEvent( TableEvent evt ) 
  {
    // Selecting a row loads it back into the input fields so it can be edited and re-added.
    if ( evt.getID() == TableEvent.ROW_SELECTED )
    {
      del.setEnabled( true );
      int ndx = table.getSelectedRow();

      String[] row = table.getRow( ndx );
      Object obj = table.getAttachedObject( ndx );
      if ( obj != null )
      {
        String node = row[ 0 ];
        String inst = row[ 1 ];
        String oid  = row[ 2 ];
        // The attached object is the type string set in addNodeToTable. Rows without one leave the
        // fields as they are.
        String type = (String)obj;

        srcField.setText( node );
        if ( type.equals( this.insAllType ) )
        {
          // ALL is expected at index 0 of the choice.
          insChoice.select( 0 );

          insField.setText( "" );
          insField.setEnabled( false );
          insField.setBackground( inactiveColor );
        }
        else
        {
          insChoice.select( type );

          insField.setText( inst );
          insField.setEnabled( true );
          insField.setBackground( activeColor );
        }
        oidField.setText( oid );
      }
    }
    else if ( evt.getID() == TableEvent.ROW_DESELECTED )
    {
      del.setEnabled( false );
    }
  }
  /**
   * Add is enabled only with a node, an oid, and either type ALL or instance text. The listener
   * sees the step completed once at least one row exists, whatever the fields hold.
   */
  private final void checkAddEnabled()
  {
    boolean enabled = false;
    if ( srcField.getText().length() != 0 )
    {
      if ( insChoice.getSelectedItem().equals( this.insAllType ) ||
           insField.getText().length() != 0 )
      {
        if ( oidField.getText().length() > 0 )
        {
          enabled = true;
        }
      }
    }
    add.setEnabled( enabled );

    if ( taskEar != null )
    {
      TaskPanelEvent  evt =
               new TaskPanelEvent(  this,
                                    (table.getNumRows() > 0) 
                                          ? 
                                      TaskPanelEvent.STEP_COMPLETED
                                          :
                                      TaskPanelEvent.STEP_INPROGRESS );
      taskEar.onTaskPanelEvent( evt );
    }
  }
  /**
   * dType must be non-null. For ALL the passed instance is replaced by the display text.
   */
  private final void addNodeToTable( String node,
                          String dType,
                          String dInst,
                          String oid )
  {
    if ( dType.equals( this.insAllType ) )
    {
      dInst = this.insAllDispValue;
    }

    // Nodes are unique by name. A repeat is ignored silently and the first row is kept.
    for ( int ndx = 0; ndx < table.getNumRows(); ndx++ )
    {
      String[] insrow = table.getRow( ndx );
      if ( insrow[ 0 ].equals( node ) )
      {
        return;
      }
    }

    String[] row = new String[WIDTH];
    row[ 0 ] = node;
    row[ 1 ] = dInst;
    row[ 2 ] = oid;
    int tabNdx = table.addRow( row );
    table.setAttachedObject( dType, tabNdx );
  }
  /**
   * Always returns one entry. Example: row hostA with type ALL and oid 1.3 gives data
   * "hostA;1.3;ALL;- " and display "hostA   <ALL text>   1.3". Rows after the first are joined
   * with newline and tab.
   */
  public ResourceInfo[] getParameters()
  {
    int sz = table.getNumRows();
    ResourceInfo[] parms = new ResourceInfo[ 1 ];

    // output row data ( node, oid, inst type, inst value )
    //
    String[] oids = table.getLabels();

    String tabNameVal = null;

    StringBuffer sb2 = new StringBuffer();

    for ( int ndx = 0; ndx < sz; ndx++ )
    {
      String[] txt = table.getRow( ndx );
      String node  = txt[ 0 ];
      String oid   = txt[ 2 ];
      String dType = (String)table.getAttachedObject( ndx );
      String dInst = txt[ 1 ];

      // The display text always uses the localized ALL text for ALL rows.
      if ( dType.equals( this.insAllType ) )
      {
        dInst = this.insAllDispValue;
      }

      // add a connetor
      //
      if ( tabNameVal != null )
      {
        tabNameVal += "\n\t";
      }
      else
      {
        tabNameVal = new String();
      }
      tabNameVal += node + "   " + dInst + "   " + oid;
      // The data text uses "-" for ALL rows so the value contains no spaces and parses back in
      // setParameters.
      if ( dType.equals( this.insAllType ) )
      {
        dInst = this.insAllDataValue;
      }

      sb2.append( node );
      sb2.append( rowFldSep );
      sb2.append( oid );
      sb2.append( rowFldSep );
      sb2.append( dType );
      sb2.append( rowFldSep );
      sb2.append( dInst );
      // Every row ends with a space, including the last. An empty table gives "" and a null
      // display value.
      sb2.append( rowDataSep );
    }
    String strParm = sb2.toString();
    // The table must have at least one column label.
    parms[0] = new ResourceInfo( tabDataParm, oids[ 0 ], tabNameVal, strParm );
    return parms;
  }

  public void     addTaskPanelListener( TaskPanelListener tpl )
  {
    taskEar = tpl;
  }

  public void focusGained( FocusEvent evt )
  {
    // when gaining focus select the text
    if ( evt.getSource() == srcField )
    {
      // Selecting all of the node text lets the next keystroke replace it.
      srcField.setSelectionStart( 0 );
      srcField.setSelectionEnd( srcField.getText().length() );
    }
  }
  public void focusLost( FocusEvent evt )
  {
    if ( evt.getSource() == srcField )
    {
      int pos = srcField.getCaretPosition();
      // Collapses the selection to the caret so no highlight is left behind.
      srcField.setSelectionStart( pos );
      srcField.setSelectionEnd( pos );
    }
  }
  /**
   * Returns whether the table has rows. Focus goes to the table when it has rows, otherwise to the
   * node field.
   */
  public      boolean panelActive( boolean active )
  {
    int   sz = table.getNumRows();
    if ( active )
    {
      if ( sz > 0 )
      {
        table.requestFocus();
      }
      else
      {
        srcField.requestFocus();
      }

      if ( insChoice.getSelectedItem().equals( this.insAllType ) )
      {
        insField.setText( "" );
        insField.setEnabled( false );
        insField.setBackground( inactiveColor );
      }
    }
    return ( sz > 0 );
  }

  public void setHelpURL( String url )
  {
    this.helpURL = url;
  }
  public String getHelpURL( )
  {
    return this.helpURL;
  }
  // --------------------------------------------------------------------------
  // --------------------TopHalf---------------------------------------------
  // --------------------------------------------------------------------------
  static class TopHalf extends Panel 
  {
    private GridBagLayout layout;
    private GridBagConstraints c;
    private Table table;

    private final DcNodes owner;

    TopHalf( DcNodes owner, Button del, Table table )
    {
      this.owner = owner;
      this.table = table;
      
      // setup the tabs control
      //
      this.layout = new GridBagLayout();
      this.setLayout( layout );

      c     = new GridBagConstraints();
      c.anchor  = GridBagConstraints.NORTHWEST;
      c.fill    = GridBagConstraints.BOTH;
      c.weightx = 1;
      c.weighty = 1 ;

      // The table takes all spare space; Delete sits to its right at the top.
      layout.setConstraints( this.table, c );
      this.add( this.table );

      c = new GridBagConstraints();
      c.gridwidth = GridBagConstraints.REMAINDER;
      c.anchor    = GridBagConstraints.NORTHEAST;
      layout.setConstraints( del, c );
      this.add( del );

    }
   
  }
  // --------------------------------------------------------------------------
  // --------------------BottomHalf---------------------------------------------
  // --------------------------------------------------------------------------
  static class BottomHalf extends Panel 
  {
    private GridBagLayout layout;
    private GridBagConstraints c;
    private final DcNodes owner;
    BottomHalf( DcNodes owner, Label srcLabel, TextField srcField,
                               Label insLabel, SmartChoice insChoice, 
                               TextField insField,
                               Label oidLabel, TextField oidField,
                               Button add )
    {
      this.owner = owner;
      
      // setup the tabs control
      //
      this.layout = new GridBagLayout();
      this.setLayout( layout );

      // add widgets; Layout in a 2-column table 
      //
      c     = new GridBagConstraints();
      // Labels sit in column 0 on rows 0 to 2, and their inputs follow on the same row. Add goes
      // on row 3 under the inputs.
      c.gridx    = 0;
      c.gridy    = 0;
      c.anchor   = GridBagConstraints.WEST;
      c.insets   = new Insets( 1, 1, 1, 1 );
      layout.setConstraints( srcLabel, c );
      this.add( srcLabel );

      c = new GridBagConstraints();
      c.gridwidth = GridBagConstraints.REMAINDER;
      c.anchor   = GridBagConstraints.WEST;
      c.insets   = new Insets( 1, 1, 1, 1 );
      layout.setConstraints( srcField, c );
      this.add( srcField );

      c     = new GridBagConstraints();
      c.gridx    = 0;
      c.gridy    = 1;
      c.anchor   = GridBagConstraints.WEST;
      c.insets   = new Insets( 1, 1, 1, 1 );
      layout.setConstraints( insLabel, c );
      this.add( insLabel );

      c = new GridBagConstraints();
      c.anchor   = GridBagConstraints.WEST;
      c.fill     = GridBagConstraints.HORIZONTAL;
      c.insets   = new Insets( 1, 1, 1, 1 );
      layout.setConstraints( insChoice, c );
      this.add( insChoice );

      c = new GridBagConstraints();
      c.gridwidth = GridBagConstraints.REMAINDER;
      c.anchor    = GridBagConstraints.WEST;
      c.insets    = new Insets( 1, 1, 1, 1 );
      layout.setConstraints( insField, c );
      this.add( insField );

      c     = new GridBagConstraints();
      c.gridx    = 0;
      c.gridy    = 2;
      c.anchor   = GridBagConstraints.WEST;
      c.insets   = new Insets( 1, 1, 1, 1 );
      layout.setConstraints( oidLabel, c );
      this.add( oidLabel );

      c = new GridBagConstraints();
      c.anchor   = GridBagConstraints.WEST;
      c.insets   = new Insets( 1, 1, 1, 1 );
      layout.setConstraints( oidField, c );
      this.add( oidField );

      c = new GridBagConstraints();
      c.gridx     = 1;
      c.gridy     = 3;
      c.gridwidth = GridBagConstraints.REMAINDER;
      c.anchor    = GridBagConstraints.WEST;
      c.insets    = new Insets( 2, 2, 2, 2 );
      layout.setConstraints( add, c );
      this.add( add );

    }
   
  }
}

package hp.ov.reporting;

import hp.ov.awt.MlTreeControl;
import hp.ov.awt.TreeList;
import hp.ov.awt.TreeListEvent;
import hp.ov.awt.TreeListListener;
import hp.ov.net.CgiEntries;
import hp.ov.util.DEBUG;

import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.util.EmptyStackException;
import java.util.Stack;
import java.util.StringTokenizer;

/**
 * 
 * TreePanel is a Report Panel that displays a tree in its internal
 * window using the customizable TreeList component
 */
public class TreePanel extends Panel implements TaskPanel, TreeListListener {

  private TreeList       tree;
  private MlTreeControl  control;
  private CgiEntries     entries;
  private GridLayout     layout;

  // variables needed for generic implementation 
  private TaskPanelListener taskEar = null;
  private String         helpURL = null;
  private Stack          openBranches = null;
  private TreeList       selected = null;

  // listeners registered before the tree exists, handed to the tree once it is built
  private int lastListener = -1;
  private TreeListListener[] listeners = null;

  /**
   * Initializes GUI components
   */
  public TreePanel(){

    control = new MlTreeControl();
    layout = new GridLayout(1, 1);
    setLayout(layout);

  }

  /**
   * Sets interior window insets for look and feel.
   *
   * @return the Insets to use on the Internal Window panel.
   */
  public Insets getInsets(){
    return new Insets(10, 10, 10, 10);
  }

  /**
   * Sets internal tree to the choice of single or double clicking on a 
   * container node.
   *
   * @param b sets the tree to single click if true, false if tree is double click
   */
  public void setSingleClick(boolean b) {
    control.setSingleClick(b);
  }

    /**
     * Sets whether the root node is expandable.
     *
     * @param b force the root node to be expandable or not
     */
  public void setRootExpandable(boolean b) {
    control.setRootExpandable(b);
  }


  /**
   * Builds a tree node from a delimited description: name, URL, target,
   * image URL, tooltip, "open" and "select" fields; empty fields are left null.
   */
  private TreeList addInfo(String treeLine, String delm) {

    // Delimiters are returned as tokens, so an empty field shows up as a delimiter where a value
    // was expected. For example, "Node,,_top" with "," gives url null and target "_top".
    StringTokenizer line = new StringTokenizer(treeLine, delm, true);
    String   name = null;
    String   url = null;
    String   target = null;
    String   imageUrl = null;
    String   tooltip = null;
    String   open = null;
    String   slct = null;
    Image    image = null;

    name = line.hasMoreTokens()?line.nextToken():null;

    // Skips the delimiter that follows the name.
    if( line.hasMoreTokens()) line.nextToken();

    if( line.hasMoreTokens()) {
      url = line.hasMoreTokens()?line.nextToken():null;
      // A delimiter here is the empty field itself, so no further delimiter is consumed.
      if(url.equals(delm)) url = null;
      else if ( line.hasMoreTokens() ) line.nextToken();

           
      if( line.hasMoreTokens()) {
        target = line.hasMoreTokens()?line.nextToken():null;
        if(target.equals(delm)) target = null;
        else if ( line.hasMoreTokens() ) line.nextToken();            

        if( line.hasMoreTokens()) {
          imageUrl = line.hasMoreTokens()?line.nextToken():null;
          if(imageUrl.equals(delm)) imageUrl = null;
          else if ( line.hasMoreTokens() ) line.nextToken();

          if( line.hasMoreTokens()) {
            tooltip = line.hasMoreTokens()?line.nextToken():null;
            if(tooltip.equals(delm)) tooltip = null;
            else if ( line.hasMoreTokens() ) line.nextToken();

            if( line.hasMoreTokens()) {
              open = line.hasMoreTokens()?line.nextToken():null;
              if(open.equals(delm)) open = null;
              else if ( line.hasMoreTokens() ) line.nextToken();

              if( line.hasMoreTokens())
                slct = line.hasMoreTokens()?line.nextToken():null;
            }
          }
        }
      }
    }
    
    // Images are obtained through the listener, so without one every node has a null image.
    if(taskEar != null && imageUrl != null ) {
        TaskPanelEvent ev = new TaskPanelEvent(this,TaskPanelEvent.GET_IMAGE,imageUrl);
        image = (Image)taskEar.onTaskPanelEvent(ev);
    }
    TreeList branch = new TreeList(control, name, url, target, image, tooltip);
    
    // When several nodes are marked "select", the last one parsed wins.
    if(slct != null && slct.equals("select")) selected=branch;
    if(openBranches == null) openBranches= new Stack();
    if(open != null && open.equals("open")) openBranches.push(branch);

    return branch;
  }

  public void onTreeListEvent(TreeListEvent ev) {
    if ( taskEar != null ) {
      TaskPanelEvent event;
      // Events are sent only when a listener is set and a node is selected. Each case sends a
      // status event first, then a step event.
      TreeList item = tree.getSelected();
      if(item != null) {
          // A container yields STEP_INPROGRESS. A leaf yields STEP_FINISHED with its data fetched
          // on double click, or STEP_COMPLETED otherwise.
          if ( item.isContainer() ) {
             event = new TaskPanelEvent(this,TaskPanelEvent.SHOW_STATUS);
             taskEar.onTaskPanelEvent(event);
             event = new TaskPanelEvent(this,TaskPanelEvent.STEP_INPROGRESS);
          } else {
              if ( ev.getID() == TreeListEvent.DOUBLE_CLICK) {
                 event = new TaskPanelEvent(this,TaskPanelEvent.GET_HTTP_DATA,item.getURL());
                 taskEar.onTaskPanelEvent(event);
                 event = new TaskPanelEvent(this,TaskPanelEvent.STEP_FINISHED,item.getURL());
              } else {
                  event = new TaskPanelEvent(this,TaskPanelEvent.SHOW_STATUS_URL,item.getURL());
                  taskEar.onTaskPanelEvent(event);
                  event = new TaskPanelEvent(this,TaskPanelEvent.STEP_COMPLETED,item.getURL());
              }
          }
      taskEar.onTaskPanelEvent(event);
      }
    }
  }

  /**
   * Configure the inner components with the report specific parameters.
   *
   * @param params the report specific parameters passed by the application
   */
  public void setParameters(String params) {

    // create the entry list so panel specific settings can be queried
    entries = new CgiEntries(params);
    // Settings read from the parameters. Left, Rght, Next and Div default to "[", "]", "|" and ","
    // in parseTree.
    String chcList = entries.find( "Tree" );
    String leftBrdr = entries.find( "Left" );
    String rghtBrdr = entries.find( "Rght" );
    String beside   = entries.find( "Next" );
    String divider  = entries.find( "Div" );

    // Without a Tree entry no tree is built.
    if ( chcList != null ) {

      this.parseTree(chcList,leftBrdr,rghtBrdr,beside,divider);

    }

  }


  public void parseTree(String str, String lf, String rg, String nx, String dv) {

    if ( lf == null ) lf = new String("[");
    if ( rg == null ) rg = new String("]");
    if ( nx == null ) nx = new String("|");
    if ( dv == null ) dv = new String(",");
    // Delimiters are returned as tokens and matched with equals(), so each of lf, rg and nx must
    // be a single character. Each lf or nx token must be followed by a node description.
    StringTokenizer line = new StringTokenizer(str, (lf + rg + nx), true);
 
    if( line.hasMoreTokens() ) {


      String rootItem = line.nextToken();
      tree = new TreeList(control,rootItem,null,null,null,null);
      TreeList branch;

      Stack  leaves = new Stack();
      leaves.push(tree);

      add( control );      

      // The stack holds the path from the root to the last node added. "[" adds a child under the
      // top and pushes it, "]" pops, and "|" pops the previous sibling and adds the new node under
      // their shared parent. For example, "Root[A|B[C]]" gives Root children A and B, and C under
      // B.
      while (line.hasMoreTokens()) {
        String pair = line.nextToken();
        
        if ( pair.equals(lf) ) {
          branch = addInfo(line.nextToken(),dv);
          try {
             ((TreeList)leaves.peek()).add(branch);
          } catch ( EmptyStackException e ) {
              System.err.println("Unexpected empty stack, possible causes:");
              System.err.println("   Error in the tree description");
              System.err.println("   Parsing problem due to locale support");
              tree = branch;
          } 
          leaves.push(branch);

        } else if ( pair.equals(rg) ) {
          // Each "]" must close a "["; an extra one pops an empty stack.
          leaves.pop();
        } else if ( pair.equals(nx) ) {
          branch = addInfo(line.nextToken(),dv);
          leaves.pop();
          try {
             ((TreeList)leaves.peek()).add(branch);          
          } catch ( EmptyStackException e ) {
              System.err.println("Unexpected empty stack, possible causes:");
              System.err.println("   Error in the tree description");
              System.err.println("   Parsing problem due to locale support");
              tree = branch;
          }
          leaves.push(branch);
        } else {
          System.err.println("Unexpected tree token delimiter: \'" + pair + "\'");
        }

      }

      // Containers are opened only after the whole tree is built, in reverse order of appearance.
      if(openBranches != null) {
         while(!openBranches.empty()) {
            ((TreeList)openBranches.pop()).openContainer();
         }
      }
      // hand pending TreeListListeners and this panel to the tree
      addTreeListListener(this);

      if(selected != null) {
         selected.select();
      }

      tree.print();
      // Cleared so a later parse does not reopen or reselect nodes from this one.
      openBranches = null;
      selected = null;

      DEBUG.print(10,tree.toString());
    }

  }

  /**
   * Returns an array of ResourceInfo packaged parameters.
   *
   * @return always null, this panel stores no parameters
   */
  public ResourceInfo[] getParameters() {
   return null;
  }

  /**
   * Sets the class that will be used to capture TaskPanelEvent's generated by this 
   * class.
   *
   * @param ear the Task Panel Ear
   */
  public void addTaskPanelListener(TaskPanelListener ear) {
    taskEar = ear;
  }

  /**
   * Can be used as arbitrator for Task Panels interdependencies, i.e. a running report
   * might force a panel to be active if it returned false on all preceeding panels.
   * Returns true if enough information has been selected to allow the report to run.
   *
   * @param setFocus passed in during the active state transition
   * @return true is the panel is ready to run the current report, false otherwise.
   */
  public boolean panelActive(boolean setFocus) {

    // Requires parseTree to have built the tree first.
    TreeList item = tree.getSelected();
    if ( setFocus ) tree.requestFocus(); 
    // Only a selected leaf lets the report run.
    return ( item != null && !item.isContainer() ) ;

  }

  /** 
   * All TaskPanel classes have an associated help file that is shown by the bars help button.
   *
   * @param url the URL where the help file can be found 
   */
  public void setHelpURL(String url) {
    helpURL = url;
  }

  /** 
   * Returns the help file URL
   *
   * @return the current TaskPanels associated help file
   */
  public String getHelpURL() {
    return helpURL;
  }

  /**
   * Allow the TaskPanel to delegate TreeListEvents to another object (class or instance)
   *
   * @param lis the TreeListListener whose onTreeListEvent(TreeListEvent e) called by the TaskPanel's
   * parser when a TreeListEvent occurs
   */
  public void addTreeListListener(TreeListListener lis) {

    if(tree == null) {
       if(listeners == null) {
          listeners= new TreeListListener[32];
       }
       // At most 32 listeners can be queued before the tree exists.
       listeners[++lastListener] = lis;
    } else {
       if(listeners != null) {
          for(int i=0;i<=lastListener;i++) {
            // Queued listeners are passed to the tree in the order they were registered.
            tree.addTreeListListener(listeners[i]);
            listeners[i] = null;
          }
          listeners = null;
          lastListener = -1;
       }
       tree.addTreeListListener(lis);
    }

  }

    /**
     * Remove an associated TreeListListener from the delegation list
     *
     * @param lis the TreeListListener to remove
     */
  public void delTreeListListener(TreeListListener lis) {

     if(listeners != null) {
        boolean found = false;
        // Removes the first match by shifting the later entries down one slot.
        for(int i=0;i<=lastListener;i++) {
           if(listeners[i] == lis) {
              found = true;
           }
           if(found) listeners[i] = listeners[i+1];
        }
        if(found) {
           listeners[lastListener] = null;
           lastListener--;
        }
     }    

     // The tree is also asked to remove the listener, since it may already have been handed over.
     if(tree != null) {
         tree.delTreeListListener(lis);
     }
  }

}

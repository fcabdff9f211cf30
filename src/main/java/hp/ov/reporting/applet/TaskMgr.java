/*
 * Builds and shows a tree with one root folder and three task leaves (create, modify, view
 * scheduled reports), then opens the selected leaf's page when it is activated. init reads the
 * applet parameters. It builds each leaf's URL as the CGI URL plus "?Action=" and that leaf's
 * action value, and preselects the leaf named by the "Action" parameter. onTreeListEvent reacts to
 * events from the shared tree control: it shows the element's URL in the status line and opens it
 * on a double-click or open-container event. The leaf matching the current action gets "&Content"
 * appended and is sent to the content frame.
 */
package hp.ov.reporting.applet;

import hp.ov.awt.ColorObj;
import hp.ov.awt.MlTreeControl;
import hp.ov.awt.TreeList;
import hp.ov.awt.TreeListEvent;
import hp.ov.awt.TreeListListener;
import hp.ov.session.NoSessionException;
import hp.ov.session.Session;

import java.applet.Applet;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.Image;
import java.net.URL;

/**
 * Shows the report configuration task tree.
 *
 */
public class TaskMgr extends Applet implements TreeListListener
{
   static final String CGIURL_PARAM     = "CgiUrl";
   static final String BGCOLOR_PARAM    = "bgColor";
   static final String ACTION_PARAM     = "Action";
   static final String IMGDIR_PARAM     = "ImgDirUrl";
   static final String FOLDIMG_PARAM    = "FolderImg";
   static final String TASKIMG_PARAM    = "TemplImg";

   /**
    * Each of these parameters supplies the value placed after "?Action=" in the matching leaf's
    * URL.
    */
   static final String CREATE_ACT_PARAM = "CreateAction";
   static final String MODIFY_ACT_PARAM = "ModifyAction";
   static final String SCHEDL_ACT_PARAM = "SchedulerAction";

   /**
    * The root folder gets a null URL, so onTreeListEvent only clears the status line for it and
    * never opens anything.
    */
   static final String FOLDER_URL  = null;
   static final String FOLDER_TARG = null;
   static final String FOLDER_TIP  = null;

   /**
    * Leaf targets are null, so a leaf opens through the one-argument showDocument unless the
    * content-frame rule in onTreeListEvent replaces its target.
    */
   static final String CREATE_TARG = null;
   static final String CREATE_TIP  = null;

   static final String MODIFY_TARG = null;
   static final String MODIFY_TIP  = null;

   static final String SCHEDL_TARG = null;
   static final String SCHEDL_TIP  = null;

   private Session       session;
   private SimpleUrl     simpleUrl;
   private TreeList      tree;
   private MlTreeControl control;
   private GridLayout    layout;

   private String        imgDirUrl;
   private String        folderImg;
   private String        taskImg;
   /**
    * The three leaves are kept as fields because onTreeListEvent identifies the event source by
    * reference comparison against them.
    */
   private TreeList      create;
   private TreeList      modify;
   private TreeList      schedule;
   private String        createAct;
   private String        modifyAct;
   private String        schedlAct;
   /**
    * Holds the "Action" parameter. It decides both which leaf is preselected in init and which
    * leaf is redirected to the content frame.
    */
   private String        action;

   /**
    * Appended to the URL of the leaf that matches the current action. For example, "cgi?Action=X"
    * becomes "cgi?Action=X&Content" and opens in the frame named by contentTarget.
    */
   private String contentUrl = "&Content";
   private String contentTarget = "OvWwwNnmRptConfig_Content";

   /*****************************************************************/
   /* Fetch the image named:  imageName relative to the location    */
   /* given by the string:  dirUrl.  Returns null if that location  */
   /* can't be resolved.                                            */
   /*****************************************************************/

   Image getImage ( String dirUrl, String imageName )
   {
      Image image = null;

      // Relies on simpleUrl, so this method works only after init has assigned it.
      URL url = simpleUrl.toURL(dirUrl);
      if( url != null)
      {
         image = super.getImage( url, imageName );
      }

      return image;
   }

   /*****************************************************************/
   /* Called before the applet is actually started.  Used here to   */
   /* initialize variables, establish web session and startup this  */
   /* applet.                                                       */
   /*****************************************************************/

   public void init()
   {
      super.init();
      try
      {
         // A failed session is only logged to stderr. The tree is still built and shown.
         session = new Session(this);
      }
      catch (NoSessionException e)
      {
         System.err.println("Unable to connect to Session Manager");
      }

      String bgColor     = getParameter(BGCOLOR_PARAM);
      String cgiUrl   = getParameter ( CGIURL_PARAM );
      String imgDirUrl   = getParameter ( IMGDIR_PARAM );
      String folderImg   = getParameter ( FOLDIMG_PARAM );
      String templImg    = getParameter ( TASKIMG_PARAM );

      // Must come before the getImage calls below, because getImage resolves the directory through
      // simpleUrl.
      simpleUrl = new SimpleUrl ( this );

      // A one-by-one grid makes the single tree control fill the whole applet.
      setLayout(new GridLayout (  1, 1 ) );
      setBackground (new ColorObj(bgColor).getColor());

      createAct = getParameter( CREATE_ACT_PARAM );
      modifyAct = getParameter( MODIFY_ACT_PARAM );
      schedlAct = getParameter( SCHEDL_ACT_PARAM );
      action    = getParameter( ACTION_PARAM );

      // ---------------------------------------------------------
      // build the tree for the applet interface:
      // ---------------------------------------------------------

      control  = new MlTreeControl();

      tree     = new TreeList (control,
                               MsgHandler.getString(9,"NNM Report Configuration"),
                               FOLDER_URL,
                               FOLDER_TARG,
                               getImage(imgDirUrl, folderImg),
                               FOLDER_TIP
                              );

      // Here cgiUrl "C" and createAct "A" give the URL "C?Action=A". Modify and schedule follow
      // the same pattern with their own action values.
      create   = new TreeList ( control,
                                MsgHandler.getString(10,"Create Report"),
                                cgiUrl + "?Action="+createAct,
                                CREATE_TARG,
                                getImage(imgDirUrl, templImg),
                                CREATE_TIP
                              );

      modify   = new TreeList ( control,
                                MsgHandler.getString(11,"Modify Report"),
                                cgiUrl + "?Action="+modifyAct,
                                MODIFY_TARG,
                                getImage(imgDirUrl, templImg),
                                MODIFY_TIP
                              );

      schedule   = new TreeList ( control,
                                  MsgHandler.getString(12,"View Scheduled Reports"),
                                  cgiUrl + "?Action="+schedlAct,
                                  SCHEDL_TARG,
                                  getImage(imgDirUrl, templImg),
                                  SCHEDL_TIP
                                 );

      // Leaves appear under the root in the order they are added.
      tree.add(create);
      tree.add(modify);
      tree.add(schedule);

      // The match is exact and case-sensitive. Any other value, or an absent parameter, leaves no
      // leaf selected.
      if ( action != null )
      {
         if ( action.equals("Create") )
         {
            create.select();
         }
         else if ( action.equals("Modify") )
         {
            modify.select();
         }
         else if ( action.equals("Scheduler") )
         {
            schedule.select();
         }
      }

      add(control);

      tree.print();
      // The listener is attached after the preselection above, so onTreeListEvent is not
      // registered while those select calls run.
      tree.addTreeListListener(this);
   }

   /*****************************************************************/
   /* Use to activate/deactivate the applet from external scripts.  */
   /*****************************************************************/

   public void setActive (boolean enabled)
   {
      // The wait cursor is set before disabling, and the default cursor is restored only after
      // re-enabling. The applet therefore shows a busy cursor for exactly as long as it is
      // disabled.
      if( !enabled)
      {
         setCursor(new Cursor( Cursor.WAIT_CURSOR ));
      }
      setEnabled(enabled);
      if( enabled)
      {
         setCursor(new Cursor(Cursor.DEFAULT_CURSOR ));
      }
   }

   /*****************************************************************/
   /* Shows the URL of the tree element in the status line and      */
   /* opens it for events with ID 0 or 4.                           */
   /*****************************************************************/

   public void onTreeListEvent (TreeListEvent event)
   {
      TreeList source = (TreeList) event.getSource();
      String url = source.getURL();
      String target = source.getTarget();

      // The status line is cleared first, so an element without a URL leaves it blank rather than
      // showing the previous element's URL.
      getAppletContext().showStatus("");
      if (url != null)
      {
         simpleUrl.showStatus(url);

         // Only these two event IDs open a document. Any other event just updates the status line.
         if ((event.getID() == TreeListEvent.DOUBLE_CLICK) ||
             (event.getID() == TreeListEvent.OPEN_CONTAINER)
            )
         {
            if (action != null)
            { 
               /* The element matching the current action opens
                * in the content frame
               */
               if (contentUrl != null)
               {
                  if (contentTarget != null)
                  {
                     // The leaf must both be the event source and match the current action. For
                     // example, with action "Modify", activating the modify leaf opens
                     // "…?Action=m&Content" in the content frame, while activating the create leaf
                     // opens its plain URL.
                     if ((source == create) && (action.equals("Create")))
                     {
                        url += contentUrl;
                        target = contentTarget;
                     }
                     else if ((source == modify) && (action.equals("Modify")))
                     {
                        url += contentUrl;
                        target = contentTarget;
                     }
                     else if ((source == schedule) && (action.equals("Scheduler")))
                     {
                        url += contentUrl;
                        target = contentTarget;
                     }
                  }
               }
            }

            // A null target selects the one-argument showDocument, which leaves the choice of
            // window to SimpleUrl.
            if (target == null)
               simpleUrl.showDocument(url);
            else
               simpleUrl.showDocument(url, target);
         }
      }
   }
}

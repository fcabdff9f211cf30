package hp.ov.reporting.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import hp.ov.Ui;
import hp.ov.awt.MlTreeControl;

import java.awt.Cursor;

import org.junit.Test;

import standin.Browser;
import standin.WebServer;

public class TaskMgrTest {
    @Test
    public void itemsOpenOnADoubleClickAndSetActiveTurnsTheAppletOffAndOn() throws Exception {
        // Port 0 lets the system pick a free port, so every URL below is built from the port
        // actually bound.
        HttpServer server = WebServer.start(0);
        try {
            Ui.capture();
            Browser browser = Ui.open(server, "TaskMgr.html");
            MlTreeControl tree = Ui.find(browser.applet, MlTreeControl.class, 0);
            String cgi = "http://localhost:" + server.getAddress().getPort() + "/OvCgi/nnmRptConfig.exe?Action=";
            // Row 1 starts out selected when the applet opens.
            assertEquals(1, tree.getSelectedRow());

            // A single click on row 2 only puts its target in the status line; the double click
            // after it opens it.
            Ui.clickRow(tree, 0, 2, 60, 1);
            assertTrue(Ui.output().contains("showStatus " + cgi + "Modify\n"));
            Ui.clickRow(tree, 0, 2, 60, 2);
            assertTrue(Ui.output().contains("showDocument " + cgi + "Modify\n"));
            // Row 1 opens a Create action in the content frame, unlike row 2.
            Ui.clickRow(tree, 0, 1, 60, 2);
            assertTrue(Ui.output().contains("showDocument " + cgi + "Create&Content OvWwwNnmRptConfig_Content\n"));

            TaskMgr taskMgr = (TaskMgr) browser.applet;
            // Turning the applet off must disable it and show the wait cursor, and turning it on
            // must undo both.
            taskMgr.setActive(false);
            assertFalse(taskMgr.isEnabled());
            assertEquals(Cursor.WAIT_CURSOR, taskMgr.getCursor().getType());
            taskMgr.setActive(true);
            assertTrue(taskMgr.isEnabled());
            assertEquals(Cursor.DEFAULT_CURSOR, taskMgr.getCursor().getType());
        } finally {
            // Windows close and the server stops even when an assertion fails.
            Ui.closeAll();
            server.stop(0);
        }
    }
}

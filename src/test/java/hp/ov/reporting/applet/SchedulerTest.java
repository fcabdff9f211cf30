package hp.ov.reporting.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import hp.ov.Ui;
import hp.ov.awt.Table;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.net.URL;
import java.util.Arrays;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.Browser;
import standin.WebServer;

// Rows as the page shows them, by report id: 0-1 Daily Availability (YTR), 2 Weekly Exceptions
// (FAIL), 3 Monthly Inventory (SUSP), 4 Interface Utilization (LOCK), 5-6 Device Health (PASS),
// 7 Router Errors (UNKN).
public class SchedulerTest {
    HttpServer server;
    Browser browser;
    Table table;
    Component grid;

    @Before
    public void open() throws Exception {
        // Port 0 takes a free port, which is read back from the server's address.
        server = WebServer.start(0);
        // Capture starts before the page opens, so the applet's prints are kept.
        Ui.capture();
        browser = Ui.open(server, "Scheduler.html");
        table = Ui.find(browser.applet, Table.class, 0);
        // clickRow targets the table's first child.
        grid = table.getComponent(0);
    }

    @After
    public void close() throws Exception {
        // Windows and dialogs are closed before the server stops.
        Ui.closeAll();
        server.stop(0);
    }

    boolean enabled(String button) {
        return Ui.button(browser.applet, button).isEnabled();
    }

    @Test
    public void suspendingAReportShowsItSuspended() throws Exception {
        assertEquals("FAILURE", table.getCellString(2, 1));
        // Heading row 1, then row 2, Weekly Exceptions.
        Ui.clickRow(grid, 1, 2, 10, 1);
        Ui.press(Ui.button(browser.applet, "Suspend"));
        // output() syncs, so the press has been handled and its request printed before the check.
        assertTrue(Ui.output().contains("&Template=2&Operation=Suspend&DataOnly"));
        assertEquals("Weekly Exceptions", table.getCellString(2, 0));
        // Only the chosen report changes; row 0 stays Idle.
        assertEquals("Suspended", table.getCellString(2, 1));
        assertEquals("Idle", table.getCellString(0, 1));
    }

    @Test
    public void theStatusChoosesTheButtons() throws Exception {
        Ui.clickRow(grid, 1, 2, 10, 1);
        Ui.sync();
        // A failed report allows Stop, Suspend and Show Log, but not Resume.
        assertTrue(enabled("Stop") && enabled("Suspend") && enabled("Show Log"));
        assertFalse(enabled("Resume"));
        Ui.press(Ui.button(browser.applet, "Show Log"));
        String page = "http://localhost:" + server.getAddress().getPort();
        // Show Log asks the browser to show the error log page in the SHOW_ERROR_LOG window.
        assertTrue(Ui.output().contains("showDocument " + page
            + "/OvCgi/nnmRptConfig.exe?Action=Scheduler&Template=2&Operation=ShowErrorLog SHOW_ERROR_LOG"));

        // A suspended report offers Resume instead of Suspend, and no log.
        Ui.clickRow(grid, 1, 3, 10, 1);
        Ui.sync();
        assertTrue(enabled("Stop") && enabled("Resume"));
        assertFalse(enabled("Suspend") || enabled("Show Log"));

        // An idle report offers no log; Help opens the help page in the OvHelp window.
        Ui.clickRow(grid, 1, 0, 10, 1);
        Ui.sync();
        assertTrue(enabled("Stop") && enabled("Suspend"));
        assertFalse(enabled("Resume") || enabled("Show Log"));
        Ui.press(Ui.button(browser.applet, "Help"));
        assertTrue(Ui.output().contains("showDocument " + page + "/help/scheduler.html OvHelp"));
    }

    @Test
    public void theRowsOfAReportAreSelectedAndDeselectedTogether() throws Exception {
        Vector<String> events = new Vector<String>();
        table.addTableListener(e -> events.add(e.getID() + ":" + e.getRow()));
        // Rows 0 and 1 share a report id, so clicking row 1 selects both, row 0 first.
        Ui.clickRow(grid, 1, 1, 10, 1);
        Ui.sync();
        assertEquals("[0:0, 0:1]", events.toString());
        events.clear();
        Ui.clickRow(grid, 1, 0, 10, 1);
        Ui.sync();
        // Deselecting goes in reverse, 1 then 0, and leaves no selected row (-1).
        assertEquals("[1:1, 1:0]", events.toString());
        assertEquals(-1, table.getSelectedRow());
    }

    @Test
    public void stopAsksAndRemoveAlsoDeletesTheEarlierReports() throws Exception {
        Ui.clickRow(grid, 1, 3, 10, 1);
        // Stop posts a modal dialog; press does not wait, so dialog() can find it.
        Ui.press(Ui.button(browser.applet, "Stop"));
        // Cancel sends no request.
        Ui.press(Ui.button(Ui.dialog("View Scheduled Reports"), "Cancel"));
        assertFalse(Ui.output().contains("Operation=Stop"));

        Ui.press(Ui.button(browser.applet, "Stop"));
        Ui.press(Ui.button(Ui.dialog("View Scheduled Reports"), "Remove"));
        // Remove adds DeleteReports to the stop request.
        assertTrue(Ui.output().contains("&Template=3&Operation=Stop&DeleteReports&DataOnly"));
        assertTrue(Ui.output().contains("Deleted the earlier reports of Monthly Inventory"));
        // The report's one row is gone, 8 rows becoming 7, and the rows after it move up.
        assertEquals(7, table.getNumRows());
        assertEquals("Interface Utilization", table.getCellString(3, 0));

        // After the removal, row 2 is still Weekly Exceptions.
        Ui.clickRow(grid, 1, 2, 10, 1);
        Ui.press(Ui.button(browser.applet, "Stop"));
        // Do not remove stops the report without DeleteReports; its row goes too.
        Ui.press(Ui.button(Ui.dialog("View Scheduled Reports"), "Do not remove"));
        assertTrue(Ui.output().contains("&Template=2&Operation=Stop&DataOnly"));
        assertEquals(6, table.getNumRows());
    }

    @Test
    public void anErrorAnswerBringsInternalError() throws Exception {
        Ui.clickRow(grid, 1, 2, 10, 1);
        String cgi = "http://localhost:" + server.getAddress().getPort() + "/OvCgi/nnmRptConfig.exe?Action=Scheduler";
        // Stopping report 2 straight on the server makes the applet's next request for it get an
        // error answer.
        new URL(cgi + "&Template=2&Operation=Stop").openStream().close();
        Ui.press(Ui.button(browser.applet, "Suspend"));
        Dialog d = Ui.dialog("Internal Error");
        assertNotNull(d);
        // Error dialogs are not modal, so they block neither dialog() nor later steps.
        assertFalse(d.isModal());
        assertEquals("No scheduled report has the id 2.", Ui.text(d));
    }

    @Test
    public void aRefusedConnectionBringsConnectionProblem() throws Exception {
        // With the server stopped, Refresh finds its connection refused.
        server.stop(0);
        Ui.press(Ui.button(browser.applet, "Refresh"));
        Dialog d = Ui.dialog("Connection problem");
        assertNotNull(d);
        assertFalse(d.isModal());
    }

    @Test
    public void theFieldSeparatorSplitsTheHeadingsToo() throws Exception {
        // This page is loaded from a test resource, not from the server.
        Browser other = Browser.open(getClass().getResource("SchedulerFields.html"));
        Table fields = Ui.find(other.applet, Table.class, 0);
        assertEquals("[Report, Status, Next Run]", Arrays.toString(fields.getLabels()));
        // The same separator splits both the headings and the rows.
        assertEquals("[Weekly Exceptions, FAILURE, 2026-12-13 03:00]", Arrays.toString(fields.getRow(0)));
    }
}

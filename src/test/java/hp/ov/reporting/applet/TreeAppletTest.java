package hp.ov.reporting.applet;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import hp.ov.Ui;
import hp.ov.awt.MlTreeControl;

import org.junit.Test;

import standin.Browser;
import standin.WebServer;

public class TreeAppletTest {
    @Test
    public void leavesOpenOnADoubleClickAndContainersWithAURLWhenOpened() throws Exception {
        HttpServer server = WebServer.start(0);
        try {
            Ui.capture();
            Browser browser = Ui.open(server, "TreeApplet.html");
            MlTreeControl tree = Ui.find(browser.applet, MlTreeControl.class, 0);
            String page = "http://localhost:" + server.getAddress().getPort() + "/";
            // On opening, the status line already shows the URL of the selected row.
            assertTrue(Ui.output().contains("showStatus " + page + "perf/util.html\n"));

            // rows shown: NNM Reports, Performance, Interface Utilization, CPU Load, Availability
            Ui.clickRow(tree, 0, 3, 100, 2);
            assertTrue(Ui.output().contains("showDocument " + page + "perf/cpu.html OvWwwReport\n"));
            // Performance starts open, since its children are listed; the first click at x 26
            // closes it and the second reopens it, which opens its URL.
            Ui.clickRow(tree, 0, 1, 26, 1);
            Ui.clickRow(tree, 0, 1, 26, 1);
            assertTrue(Ui.output().contains("showDocument " + page + "perf/index.html OvWwwReport\n"));
        } finally {
            Ui.closeAll();
            server.stop(0);
        }
    }
}

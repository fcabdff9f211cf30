package hp.ov.reporting.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import hp.ov.Ui;
import hp.ov.awt.MlTreeControl;
import hp.ov.awt.TabPanel;
import hp.ov.reporting.awt.DataSaved;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.WebServer;

public class TaskWizardTest {
    HttpServer server;
    String cgi;

    @Before
    public void start() throws Exception {
        // Each test gets its own server on a free port, and the CGI prefix is rebuilt from it.
        server = WebServer.start(0);
        cgi = "http://localhost:" + server.getAddress().getPort() + "/OvCgi/nnmRptConfig.exe?Action=";
        Ui.capture();
    }

    @After
    public void stop() throws Exception {
        Ui.closeAll();
        server.stop(0);
    }

    /**
     * invokeAndWait returns only after setText has run on the event thread; Ui.sync then runs
     * before the next step reads the panels.
     */
    static void type(TextField field, String text) throws Exception {
        EventQueue.invokeAndWait(() -> field.setText(text));
        Ui.sync();
    }

    @Test
    public void theWizardGoesThroughItsPanelsToDataSavedAndFinish() throws Exception {
        Applet wizard = Ui.open(server, "TaskWizard.html").applet;
        // Next stays disabled until the name page has what it needs.
        assertFalse(Ui.button(wizard, "Next >").isEnabled());
        Button cancel = Ui.button(wizard, "Cancel");
        // Mouse entry is sent straight to Cancel; it should show the Create URL in the status
        // line.
        EventQueue.invokeAndWait(() -> cancel.dispatchEvent(
            new MouseEvent(cancel, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false)));
        assertTrue(Ui.output().contains("showStatus " + cgi + "Create\n"));
        Ui.press(cancel);
        Ui.press(Ui.button(wizard, "< Back"));
        Ui.press(Ui.button(wizard, "Help"));
        String help = cgi.replaceFirst("/OvCgi.*", "/help/");
        String out = Ui.output();
        String create = "showDocument " + cgi + "Create OvWwwNnmRptConfig_Content\n";
        // Each copy of create that is removed shortens out by create.length(), so this asserts
        // exactly two such lines, one each from Cancel and < Back.
        assertEquals(2 * create.length(), out.length() - out.replace(create, "").length());
        assertTrue(out.contains("showDocument " + help + "name.html OvHelp\n"));
        type(Ui.find(wizard, TextField.class, 0), "Core routers");
        TextField host = Ui.find(wizard, TextField.class, 2);
        type(host, "127.0.0.1");
        // The focus listeners are called directly instead of moving the focus; losing focus turns
        // the typed address into a host name.
        EventQueue.invokeAndWait(() -> {
            for (FocusListener l : host.getFocusListeners()) l.focusLost(new FocusEvent(host, FocusEvent.FOCUS_LOST));
        });
        assertEquals("localhost", host.getText());
        assertTrue(Ui.button(wizard, "Next >").isEnabled());
        Ui.press(Ui.button(wizard, "Next >"));

        // The fourth text field is the node entry on the second page; Add puts its host into the
        // node list.
        type(Ui.find(wizard, TextField.class, 3), "127.0.0.1");
        Ui.press(Ui.button(wizard, "Add"));
        Ui.press(Ui.button(wizard, "Next >"));
        Ui.press(Ui.button(wizard, "Next >"));
        // the template tree shows Templates, Performance, Interface Traffic, CPU Load, Availability
        Ui.clickRow(Ui.find(wizard, MlTreeControl.class, 0), 0, 3, 80, 1);
        Ui.press(Ui.button(wizard, "Next >"));
        Ui.press(Ui.button(wizard, "Next >"));
        Ui.sync();
        // The summary is read from the text area inside the DataSaved panel.
        String saved = Ui.find(Ui.find(wizard, DataSaved.class, 0), TextArea.class, 0).getText();
        assertTrue(saved.startsWith("Report Name\n   Report name\tCore routers\n"));
        assertTrue(saved.contains("Data Collection Nodes\n   Node\trouter1   ALL   .1.3.6.1.2.1.2.2.1.10\n"
                                  + "\tlocalhost   ALL"));
        assertTrue(saved.contains("Collection Group\n   Collection group\trouters\n   Polling interval\t15 minutes\n"));
        assertTrue(saved.contains("Schedule\n   Run the report on\tMonday Friday\n"));
        Ui.press(Ui.button(wizard, "Help"));
        assertTrue(Ui.output().contains("showDocument " + help + "saved.html OvHelp\n"));
        Ui.press(Ui.button(wizard, "Save"));
        // Values are form-encoded twice: %3D is '=', %26 '&', %3B ';', %7C '|', and '+' a space.
        // data_select2 900 is the 15 minute interval in seconds (15 × 60).
        assertTrue(Ui.output().contains("showDocument " + cgi
            + "Save&Panels=nameParams+nodesParams+groupParams+daysParams"
            + "&nameParams=text1%3DCore+routers%26text2%3DTraffic+of+the+core+routers%26text3%3Dlocalhost"
            + "&nodesParams=tabData%3Drouter1%3B.1.3.6.1.2.1.2.2.1.10%3BALL%3B-+localhost%3B.1.3.6.1.2.1.2.2.1.10%3BALL%3B-+"
            + "&groupParams=data_select1%3Drouters%26data_select2%3D900"
            + "&daysParams=schd_select1%3DMon%7CFri OvWwwNnmRptConfig_Content\n"));
    }

    @Test
    public void expertModeKeepsAnIncompleteTabAndApplies() throws Exception {
        Applet wizard = Ui.open(server, "TaskWizardExpert.html").applet;
        TabPanel tabs = Ui.find(wizard, TabPanel.class, 0);
        Component strip = tabs.getComponents()[0];
        // A point just past the first tab, assuming the strip measures its labels in this font.
        int secondTab = strip.getFontMetrics(new Font("SansSerif", Font.PLAIN, 12)).stringWidth("Report Name") + 24;
        // Panel 3 failed to load its class, so it holds the error label; panel 4 holds the
        // placeholder label.
        assertEquals("An error occurred loading: hp.ov.reporting.Thresholds", ((Label) tabs.getPanel(3)).getText());
        assertEquals("<insert something here>", ((Label) tabs.getPanel(4)).getText());

        // Apply stays disabled until something has been entered.
        assertFalse(Ui.button(wizard, "Apply").isEnabled());
        Ui.click(strip, secondTab, 10, 1);
        Ui.sync();
        assertEquals(1, tabs.getPanelId(null));
        type(Ui.find(wizard, TextField.class, 0), "Q4");
        Ui.click(strip, secondTab, 10, 1);
        Ui.sync();
        assertEquals(2, tabs.getPanelId(null));
        Ui.press(Ui.button(wizard, "Apply"));
        // Only the name and interface panels are sent; text2 and text3 go out empty, as "%3D" with
        // nothing after it.
        assertTrue(Ui.output().contains("showDocument " + cgi + "Save&Panels=nameParams+interfacesParams"
            + "&nameParams=text1%3DQ4%26text2%3D%26text3%3D"
            + "&interfacesParams=data_select1%3Deth%26data_select2%3Dutil OvWwwNnmRptConfig_Content\n"));
    }
}

package hp.ov.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hp.ov.Ui;

import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.util.Vector;

import org.junit.Test;

public class InstantiateTest {
    @Test
    public void aNameWithOtherCharactersBringsOneErrorAndKeepsThePanel() {
        Instantiate panel = new Instantiate();
        Vector<String> events = new Vector<String>();
        panel.addTaskPanelListener(e -> { events.add(e.getID() + ":" + e.getData()); return null; });
        panel.setParameters("label1=Report name&label2=Description&label3=Host");
        // The first TextField is the name, labelled "Report name".
        TextField name = Ui.find(panel, TextField.class, 0);

        name.setText("Core#1");
        // The text event makes the panel check the name.
        name.dispatchEvent(new TextEvent(name, TextEvent.TEXT_VALUE_CHANGED));
        assertFalse(panel.panelActive(false));
        // Asking twice still brings only one error; the list below holds a single 5.
        assertFalse(panel.panelActive(false));
        assertEquals("[1:null, 0:null, 5:Report name contains invalid characters.  Alphanumeric, space, "
                     + "percent, period, underscore, parenthesis and minus are valid., 0:null]", events.toString());

        // Space, parentheses, period, percent, underscore and minus are all accepted.
        name.setText("Q4 (core) 1.5%_x-y");
        for (KeyListener l : name.getKeyListeners()) {
            // Here a typed key, not a text event, triggers the check.
            l.keyTyped(new KeyEvent(name, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'y'));
        }
        assertTrue(panel.panelActive(false));
        // An empty name makes the panel incomplete again (0) with no error.
        name.setText("");
        name.dispatchEvent(new TextEvent(name, TextEvent.TEXT_VALUE_CHANGED));
        assertEquals("0:null", events.lastElement());
        assertFalse(panel.panelActive(false));
    }
}

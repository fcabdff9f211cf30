package hp.ov.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hp.ov.Ui;

import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import org.junit.Test;

public class EditableChoiceChoiceTest {
    @Test
    public void anEntryWithOtherCharactersBringsAnErrorAndIsPutBackForEditing() {
        EditableChoiceChoice panel = new EditableChoiceChoice();
        Vector<String> events = new Vector<String>();
        panel.addTaskPanelListener(e -> { events.add(e.getID() + ":" + e.getData()); return null; });
        panel.setParameters("data_label1=Collection group&data_choice1=routers|switches"
                            + "&data_label2=Polling interval&data_choice2=5 minutes,300|1 hour,3600");

        // "/" is outside letters, digits, period, underscore and minus.
        panel.choice1.editText("core/edge");
        panel.choice1.addText();
        // A refused entry brings the error (5) and then incomplete (0).
        assertEquals("[5:The collection group string contains invalid characters.  Alphanumeric, period, "
                     + "underscore and minus are valid., 0:null]", events.toString());
        // The refused entry is not added, so only the two given items remain.
        assertEquals(2, panel.choice1.getItemCount());
        TextField field = Ui.find(panel, TextField.class, 0);
        KeyEvent slash = new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '/');
        for (KeyListener l : field.getKeyListeners()) l.keyTyped(slash);
        // The key listener consumes a refused character and sends no new error; the last event is
        // still 0.
        assertTrue(slash.isConsumed());
        assertEquals("0:null", events.lastElement());
        assertFalse(panel.panelActive(false));

        panel.choice1.editText("core-edge_1.2");
        panel.choice1.addText();
        // A valid entry completes the panel (1) and becomes the first parameter's value.
        assertEquals("1:null", events.lastElement());
        assertTrue(panel.panelActive(false));
        assertEquals("core-edge_1.2", panel.getParameters()[0].value);
        // The second choice reports the part after ",", not its label.
        assertEquals("3600", panel.getParameters()[1].value);
    }
}

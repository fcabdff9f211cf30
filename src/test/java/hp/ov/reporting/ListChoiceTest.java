package hp.ov.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hp.ov.Ui;

import java.awt.List;
import java.awt.event.ItemEvent;
import java.util.Vector;

import org.junit.Test;

public class ListChoiceTest {
    @Test
    public void thePanelIsCompleteOnlyWithSomethingSelected() {
        ListChoice panel = new ListChoice();
        Vector<String> events = new Vector<String>();
        panel.addTaskPanelListener(e -> { events.add(e.getID() + ":" + e.getData()); return null; });
        // Items are "label,value" joined by "|"; data_select names the value selected at the
        // start.
        panel.setParameters("data_label1=Interface types&data_choice1=Ethernet,eth|FDDI,fddi&data_select1=eth"
                            + "&data_label2=Sort by&data_choice2=Name,name|Utilization,util&data_select2=name");

        List list = Ui.find(panel, List.class, 0);
        list.deselect(0);
        // List.deselect fires no item event, so it is dispatched by hand.
        list.dispatchEvent(new ItemEvent(list, ItemEvent.ITEM_STATE_CHANGED, 0, ItemEvent.DESELECTED));
        // With nothing selected in the first list, only incomplete (0) is sent.
        assertEquals("[0:null]", events.toString());
        assertFalse(panel.panelActive(false));

        list.select(1);
        list.dispatchEvent(new ItemEvent(list, ItemEvent.ITEM_STATE_CHANGED, 1, ItemEvent.SELECTED));
        assertEquals("1:null", events.lastElement());
        assertTrue(panel.panelActive(false));
        // The parameter is the value, "fddi", not the label "FDDI".
        assertEquals("fddi", panel.getParameters()[0].value);
        // The second list keeps the selection it started with.
        assertEquals("name", panel.getParameters()[1].value);
    }
}

package hp.ov.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hp.ov.Ui;

import java.awt.Checkbox;
import java.awt.List;
import java.awt.event.ItemEvent;
import java.util.Vector;

import org.junit.Test;

public class SingleListTest {
    @Test
    public void thePanelIsCompleteOnlyWithSomethingSelected() {
        SingleList panel = new SingleList();
        Vector<String> events = new Vector<String>();
        panel.addTaskPanelListener(e -> { events.add(e.getID() + ":" + e.getData()); return null; });
        // Tue starts selected, so the panel is complete from the start.
        panel.setParameters("schd_label1=Run on&schd_choice1=Monday,Mon|Tuesday,Tue|Friday,Fri&schd_select1=Tue");
        assertTrue(panel.panelActive(false));

        List list = Ui.find(panel, List.class, 0);
        // Tuesday is index 1; deselecting it leaves nothing selected.
        list.deselect(1);
        list.dispatchEvent(new ItemEvent(list, ItemEvent.ITEM_STATE_CHANGED, 1, ItemEvent.DESELECTED));
        assertEquals("[0:null]", events.toString());
        assertFalse(panel.panelActive(false));

        Checkbox all = Ui.find(panel, Checkbox.class, 0);
        // The All checkbox selects every item.
        all.setState(true);
        all.dispatchEvent(new ItemEvent(all, ItemEvent.ITEM_STATE_CHANGED, "All", ItemEvent.SELECTED));
        assertEquals("1:null", events.lastElement());
        // value joins the item values with "|", while token joins the labels with spaces.
        assertEquals("Mon|Tue|Fri", panel.getParameters()[0].value);
        assertEquals("Monday Tuesday Friday", panel.getParameters()[0].token);
    }
}

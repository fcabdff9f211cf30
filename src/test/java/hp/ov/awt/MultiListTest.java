package hp.ov.awt;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MultiListTest {
    @Test
    public void itemsCanBeAddedBeforeTheListIsPlaced() {
        MultiList list = new MultiList(5);
        list.add("Monday", "Mon");
        list.add("Friday", "Fri");
        // select and getSelectedItems use the second string given to add, not the shown label.
        list.select("Fri");
        assertEquals("Fri", list.getSelectedItems()[0]);
    }
}

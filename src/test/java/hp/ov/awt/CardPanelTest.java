package hp.ov.awt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Label;
import java.util.Vector;

import org.junit.Test;

public class CardPanelTest {
    @Test
    public void theCardShownIsTheCurrentOneFromTheFirstMoveToTheLastCard() {
        CardPanel cards = new CardPanel();
        Label[] pages = { new Label("one"), new Label("two"), new Label("three") };
        cards.add("One", pages[0]);
        cards.add("Two", pages[1]);
        cards.add("Three", pages[2]);
        Vector<String> events = new Vector<String>();
        // Events are recorded as id:panel id, and panel ids count from 1.
        cards.addMultiPanelListener(e -> events.add(e.getID() + ":" + e.getPanelID()));

        cards.next();
        assertSame(pages[1], cards.getCurrentPanel());
        assertTrue(cards.getComponent(1).isVisible());
        cards.last();
        assertSame(pages[2], cards.getCurrentPanel());
        // show takes a panel id, not a component index, so this shows pages[0].
        cards.show(1);
        assertSame(pages[0], cards.getCurrentPanel());
        assertTrue(cards.getComponent(0).isVisible());
        // Each move sends 0 then 1 for the new panel, except show(1), which sends only 0 here.
        assertEquals("[0:2, 1:2, 0:3, 1:3, 0:1]", events.toString());
    }
}

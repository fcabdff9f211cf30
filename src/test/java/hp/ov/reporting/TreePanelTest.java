package hp.ov.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hp.ov.Ui;
import hp.ov.awt.MlTreeControl;
import hp.ov.awt.TreeList;

import java.util.Vector;

import org.junit.Test;

public class TreePanelTest {
    TreePanel panel = new TreePanel();
    Vector<String> events = new Vector<String>();

    TreeList parse(String tree, String left, String right, String next, String div) {
        panel.parseTree(tree, left, right, next, div);
        // The tree control is the panel's first component.
        return ((MlTreeControl) panel.getComponent(0)).getRoot();
    }

    @Test
    public void bracketsNestAndBarsMakeSiblings() {
        // With null delimiters "[", "]" and "|" are used; each level indents three more spaces.
        TreeList root = parse("R[a|b[c]|d]", null, null, null, null);
        assertEquals("R\n   a\n   b\n      c\n   d", root.toString(true));
    }

    @Test
    public void otherDelimitersParseTheSame() {
        // The arguments are left, right, next and div; div separates a label from its URL.
        TreeList root = parse("R{a:u1;b:u2{c:u3}}", "{", "}", ";", ":");
        assertEquals("R\n   a\n   b\n      c", root.toString(true));
        assertEquals("u1", root.findFirstLeaf().getURL());
    }

    @Test
    public void theOpenMarkOpensAndTheSelectMarkSelects() throws Exception {
        // Comma fields after a label hold the URL and the marks, with "open" and "select" given by
        // name.
        TreeList root = parse("R[a,,,,,open[b]|c[d,u,,,,,select]]", null, null, null, null);
        // A selected node need not be shown: c stays closed.
        assertEquals("d", root.getSelected().getLabel());
        // rows shown: R, a, b, c (closed)
        Ui.clickRow(panel.getComponent(0), 0, 2, 60, 1);
        Ui.sync();
        assertEquals("b", root.getSelected().getLabel());
    }

    @Test
    public void aSelectedLeafCompletesThePanelAndADoubleClickFinishesIt() throws Exception {
        panel.addTaskPanelListener(e -> { events.add(e.getID() + ":" + e.getData()); return null; });
        parse("R[a,a.html|b,b.html]", null, null, null, null);
        Ui.clickRow(panel.getComponent(0), 0, 2, 60, 1);
        Ui.clickRow(panel.getComponent(0), 0, 2, 60, 2);
        Ui.sync();
        // The single click sends 4 then 1; the double click adds 6 then 2, each carrying the
        // leaf's URL.
        assertEquals("[4:b.html, 1:b.html, 6:b.html, 2:b.html]", events.toString());
        assertTrue(panel.panelActive(false));
    }

    @Test
    public void withSingleClickOneClickFinishes() throws Exception {
        panel.setSingleClick(true);
        panel.addTaskPanelListener(e -> { events.add(e.getID() + ":" + e.getData()); return null; });
        parse("R[a,a.html|b,b.html]", null, null, null, null);
        // Row 1 is a.
        Ui.clickRow(panel.getComponent(0), 0, 1, 60, 1);
        Ui.sync();
        // With single click, the finishing events 6 and 2 come before 4 and 1.
        assertEquals("[6:a.html, 2:a.html, 4:a.html, 1:a.html]", events.toString());
    }
}

/*
 * Stand-in for the Microline component toolkit's MlTabPanel, in plain AWT:
 * pages, each with a name and a tab label, are its children in the order they
 * were added; a row of tabs is drawn above the page shown, and a click on a
 * tab shows its page and tells the listeners its name.
 */
package mlsoft.mct;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

public class MlTabPanel extends Panel {
    static final int TAB_HEIGHT = 24;

    private Vector<String> names = new Vector<String>();
    private Vector<String> labels = new Vector<String>();
    private Vector<MlTabPanelListener> listeners = new Vector<MlTabPanelListener>();
    private int active = -1;
    private Font font = new Font("SansSerif", Font.PLAIN, 12);

    public MlTabPanel() {
        setLayout(null);
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                int x = 0;
                for (int i = 0; i < labels.size() && e.getY() < TAB_HEIGHT; i++) {
                    x += tabWidth(i);
                    if (e.getX() < x) {
                        showPage(i, true);
                        return;
                    }
                }
            }
        });
    }

    public void setValues(MlResources res) {
        int i = res.names.indexOf("font");
        if (i >= 0) font = (Font) res.values.elementAt(i);
    }

    public void addMlTabPanelListener(MlTabPanelListener l) {
        listeners.addElement(l);
    }

    public Component add(String name, String label, Image image, Component page) {
        names.addElement(name);
        labels.addElement(label);
        super.add(page);
        if (active < 0) active = 0;
        page.setVisible(names.size() - 1 == active);
        return page;
    }

    public Object getValue(String name) {
        if (name.equals("tabCount")) return Integer.valueOf(names.size());
        if (name.equals("activeTabNum")) return Integer.valueOf(active);
        return null;
    }

    public Object getTabValue(String name, String resource) {
        int i = names.indexOf(name);
        return i < 0 ? null : labels.elementAt(i);
    }

    public void showPage(String name) {
        showPage(names.indexOf(name), true);
    }

    public void showPage(int index, boolean notify) {
        if (index < 0 || index >= names.size()) return;
        active = index;
        for (int i = 0; i < getComponentCount(); i++) getComponent(i).setVisible(i == index);
        validate();
        repaint();
        if (notify) {
            MlTabPanelEvent e = new MlTabPanelEvent(this, names.elementAt(index));
            for (int i = 0; i < listeners.size(); i++) listeners.elementAt(i).onTabSelect(e);
        }
    }

    public Insets getInsets() {
        return new Insets(TAB_HEIGHT + 2, 2, 2, 2);
    }

    public void doLayout() {
        Insets in = getInsets();
        Dimension d = getSize();
        for (int i = 0; i < getComponentCount(); i++) {
            getComponent(i).setBounds(in.left, in.top, d.width - in.left - in.right,
                                      d.height - in.top - in.bottom);
        }
    }

    public void paint(Graphics g) {
        Dimension d = getSize();
        FontMetrics fm = getFontMetrics(font);
        g.setFont(font);
        int x = 0;
        for (int i = 0; i < labels.size(); i++) {
            int w = tabWidth(i);
            g.setColor(i == active ? Color.white : Color.lightGray);
            g.fillRect(x, i == active ? 0 : 3, w - 2, TAB_HEIGHT);
            g.setColor(Color.black);
            g.drawRect(x, i == active ? 0 : 3, w - 2, TAB_HEIGHT);
            g.drawString(labels.elementAt(i), x + 8, (TAB_HEIGHT + fm.getAscent()) / 2);
            x += w;
        }
        g.drawRect(0, TAB_HEIGHT, d.width - 1, d.height - TAB_HEIGHT - 1);
    }

    private int tabWidth(int i) {
        return getFontMetrics(font).stringWidth(labels.elementAt(i)) + 18;
    }
}

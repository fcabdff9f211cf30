/*
 * Stand-in for the web browser with its Java plug-in. Given a page URL, it
 * reads the page's <applet> tag and <param> tags, creates that applet class,
 * hands it the params, the code base and the document base, calls init() and
 * start() and shows it in a window of the tag's size, with a status line
 * under it. showDocument prints the URL and the target on standard output;
 * showStatus prints the text and shows it in the status line. The program
 * exits when the window closes.
 */
package standin;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Browser implements AppletStub, AppletContext {
    public final Frame frame = new Frame();
    public Applet applet;
    private final Label status = new Label();
    private final HashMap<String, String> params = new HashMap<String, String>();
    private URL page, codeBase;

    public static void main(String[] args) throws Exception {
        open(new URL(args[0])).frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
    }

    /** Opens a page: its applet, started, in a window. */
    public static Browser open(URL page) throws Exception {
        Browser b = new Browser();
        b.page = page;
        String html;
        try (InputStream in = page.openStream()) {
            html = new String(in.readAllBytes(), "UTF-8");
        }
        Matcher m = Pattern.compile("<applet([^>]*)>", Pattern.CASE_INSENSITIVE).matcher(html);
        if (!m.find()) throw new IllegalArgumentException("no <applet> tag in " + page);
        String tag = m.group(1);
        String codeBase = attribute(tag, "codebase");
        b.codeBase = new URL(page, codeBase == null ? "." : codeBase);
        Matcher p = Pattern.compile("<param\\s+name\\s*=\\s*\"([^\"]*)\"\\s+value\\s*=\\s*\"([^\"]*)\"",
                                    Pattern.CASE_INSENSITIVE).matcher(html);
        while (p.find()) b.params.put(p.group(1).toLowerCase(), p.group(2));

        String code = attribute(tag, "code").replaceAll("\\.class$", "");
        b.applet = (Applet) Class.forName(code).getDeclaredConstructor().newInstance();
        b.applet.setStub(b);
        b.applet.setPreferredSize(new Dimension(Integer.parseInt(attribute(tag, "width")),
                                                Integer.parseInt(attribute(tag, "height"))));
        b.frame.setTitle(page.toString());
        b.frame.add("Center", b.applet);
        b.frame.add("South", b.status);
        b.applet.init();
        b.applet.start();
        b.frame.pack();
        b.frame.setVisible(true);
        return b;
    }

    private static String attribute(String tag, String name) {
        Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*\"?([^\"\\s>]+)", Pattern.CASE_INSENSITIVE)
            .matcher(tag);
        return m.find() ? m.group(1) : null;
    }

    // AppletStub

    public boolean isActive() { return true; }

    public URL getDocumentBase() { return page; }

    public URL getCodeBase() { return codeBase; }

    public String getParameter(String name) { return params.get(name.toLowerCase()); }

    public AppletContext getAppletContext() { return this; }

    public void appletResize(int width, int height) { }

    // AppletContext

    public AudioClip getAudioClip(URL url) { return null; }

    public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }

    public Applet getApplet(String name) { return null; }

    public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.singleton(applet)); }

    public void showDocument(URL url) { showDocument(url, null); }

    public void showDocument(URL url, String target) {
        System.out.println("showDocument " + url + (target == null ? "" : " " + target));
    }

    public void showStatus(String text) {
        System.out.println("showStatus " + text);
        status.setText(text);
    }

    public void setStream(String key, InputStream stream) { }

    public InputStream getStream(String key) { return null; }

    public Iterator<String> getStreamKeys() { return Collections.<String>emptyIterator(); }
}

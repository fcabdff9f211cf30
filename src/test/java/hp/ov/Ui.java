package hp.ov;

import com.sun.net.httpserver.HttpServer;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import standin.Browser;

/** What the tests share: pages opened as users open them, clicks, standard output. */
public class Ui {
    /**
     * Shared by every test; each capture() replaces it, so output() holds only what was printed
     * since the last capture().
     */
    private static ByteArrayOutputStream out;

    /** Opens a page of the web server stand-in in the browser stand-in. */
    public static Browser open(HttpServer server, String page) throws Exception {
        return Browser.open(new URL("http://localhost:" + server.getAddress().getPort() + "/" + page));
    }

    /** Keeps what is printed from now on, for output(). */
    public static void capture() {
        out = new ByteArrayOutputStream();
        // Autoflush on, so each println reaches the buffer at once.
        System.setOut(new PrintStream(out, true));
    }

    /**
     * Syncs first, so prints made by actions still queued on the event thread are included.
     */
    public static String output() throws Exception {
        sync();
        return out.toString();
    }

    /** Waits until the event thread has handled what was queued so far (a modal dialog's loop too). */
    public static void sync() throws Exception {
        // The empty task runs only after everything queued before it, so returning means those
        // events were handled. invokeAndWait throws if called on the event thread, so callers must
        // be off it.
        EventQueue.invokeAndWait(() -> { });
    }

    /** The n-th component of a type under a container, depth first. */
    public static <T extends Component> T find(Container c, Class<T> type, int n) {
        List<T> all = all(c, type);
        // n counts from 0; null rather than an exception when fewer components match.
        return n < all.size() ? all.get(n) : null;
    }

    /** The button with a label under a container. */
    public static Button button(Container c, String label) {
        for (Button b : all(c, Button.class)) {
            if (b.getLabel().equals(label)) return b;
        }
        // The first match in depth-first order, or null when no label matches.
        return null;
    }

    private static <T extends Component> List<T> all(Container c, Class<T> type) {
        List<T> all = new ArrayList<T>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) all.add(type.cast(child));
            // A matching container is listed before its own children, so the order is pre-order.
            if (child instanceof Container) all.addAll(all((Container) child, type));
        }
        return all;
    }

    /** Presses a button as a click does; it may post a modal dialog, so this does not wait. */
    public static void press(Button b) {
        EventQueue.invokeLater(() -> {
            for (ActionListener l : b.getActionListeners()) {
                l.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
            }
        });
    }

    /** Presses the mouse on a component, clicks times, on the event thread; does not wait. */
    public static void click(Component c, int x, int y, int clicks) {
        // Only MOUSE_PRESSED is sent, with no release, so a double click depends on clicks being
        // 2.
        EventQueue.invokeLater(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED,
            System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, clicks, false, MouseEvent.BUTTON1)));
    }

    /** Clicks the n-th row shown in a grid or tree of the toolkit (its 12 point cells). */
    public static void clickRow(Component grid, int headingRows, int n, int x, int clicks) {
        // Coordinates are relative to the grid's first child, taken as the drawn body.
        Component body = ((Container) grid).getComponents()[0];
        // Rows are the font height plus 4. With a 15 pixel font height, h is 19, and heading 1
        // with n 2 gives y = 3 * 19 + 9 = 66, the middle of the row. n of -1 with one heading row
        // lands on the heading.
        int h = body.getFontMetrics(new Font("SansSerif", Font.PLAIN, 12)).getHeight() + 4;
        click(body, x, (headingRows + n) * h + h / 2, clicks);
    }

    /** The visible dialog with a title, once the event thread has shown it. */
    public static Dialog dialog(String title) throws Exception {
        sync();
        for (Window w : Window.getWindows()) {
            if (w instanceof Dialog && w.isVisible() && ((Dialog) w).getTitle().equals(title)) return (Dialog) w;
        }
        // Null when no visible dialog has exactly this title yet.
        return null;
    }

    /** The text of a dialog. */
    public static String text(Dialog d) {
        // Reads the dialog's first Label; there is a NullPointerException if it has none.
        return find(d, Label.class, 0).getText();
    }

    /** Closes the windows a test opened. */
    public static void closeAll() throws Exception {
        sync();
        // Disposes every window the JVM knows, including ones other tests left behind.
        for (Window w : Window.getWindows()) w.dispose();
    }
}

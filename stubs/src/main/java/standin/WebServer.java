/*
 * Stand-in for the NNM web server and its CGI programs under /OvCgi/: a small
 * HTTP server on localhost that serves the pages in stubs/www and answers
 * from its own state:
 *   /OvCgi/ovsessioninfo.exe   the session information
 *   /OvCgi/nnmRptConfig.exe    Action=GetHostByName&Host=NAME, and the
 *                              report scheduler (Template, Operation, DeleteReports,
 *                              DataOnly), whose reports are read from stubs/schedule.txt
 * Settings (system properties): port (8080), user (the account running the
 * server), roles (Administrator).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

public class WebServer {
    static final String LINE_SEP = "+";
    static final String FIELD_SEP = "|";

    private final String sessionId = Long.toHexString(System.nanoTime());
    private final Vector<String[]> reports = new Vector<String[]>();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(System.getProperty("port", "8080")));
        System.out.println("serving http://localhost:" + server.getAddress().getPort() + "/");
    }

    /** Starts a server with its own state on the given port (0 for any free one). */
    public static HttpServer start(int port) throws IOException {
        WebServer w = new WebServer();
        for (String line : Files.readAllLines(Paths.get("stubs/schedule.txt"))) {
            if (line.trim().length() > 0) w.reports.addElement(line.split("\\|"));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", w::file);
        server.createContext("/OvCgi/ovsessioninfo.exe", w::session);
        server.createContext("/OvCgi/nnmRptConfig.exe", w::config);
        server.start();
        return server;
    }

    private void file(HttpExchange x) throws IOException {
        Path path = Paths.get("stubs/www", x.getRequestURI().getPath());
        if (!Files.isRegularFile(path)) {
            answer(x, 404, "text/plain", "not found");
            return;
        }
        String name = path.toString();
        if (name.endsWith(".html")) {
            answer(x, 200, "text/html", Files.readString(path).replace("@tableData@", data()));
        } else {
            send(x, 200, name.endsWith(".gif") ? "image/gif" : "text/plain", Files.readAllBytes(path));
        }
    }

    private void session(HttpExchange x) throws IOException {
        Locale l = Locale.getDefault();
        answer(x, 200, "text/plain",
               "SessionID " + sessionId + "\n"
               + "User " + System.getProperty("user", System.getProperty("user.name")) + "\n"
               + "Roles " + System.getProperty("roles", "Administrator") + "\n"
               + "WebLocale " + l.toLanguageTag() + "\n"
               + "JavaLocale " + l + "\n"
               + "OSLocale " + l + "\n");
    }

    private void config(HttpExchange x) throws IOException {
        HashMap<String, String> q = new HashMap<String, String>();
        String query = x.getRequestURI().getRawQuery();
        for (String pair : (query == null ? "" : query).split("&")) {
            int eq = pair.indexOf('=');
            q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                  eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        if ("GetHostByName".equals(q.get("Action"))) {
            String host = q.get("Host");
            try {
                host = InetAddress.getByName(host).getCanonicalHostName();
            } catch (IOException unresolved) {
            }
            answer(x, 200, "text/plain", host + "\n");
            return;
        }
        String id = q.get("Template"), op = q.get("Operation");
        if (id != null) {
            Vector<String[]> rows = new Vector<String[]>();
            for (String[] r : reports) if (r[3].equals(id)) rows.addElement(r);
            if (rows.isEmpty()) {
                answer(x, 200, "text/error", "No scheduled report has the id " + id + ".\n");
                return;
            }
            for (String[] r : rows) {
                if ("Suspend".equals(op)) r[1] = "SUSP";
                else if ("Resume".equals(op)) r[1] = "YTR";
                else if ("Stop".equals(op)) reports.removeElement(r);
            }
            System.out.println(op + " " + rows.elementAt(0)[0] + " (id " + id + ")");
            if ("Stop".equals(op) && q.containsKey("DeleteReports")) {
                System.out.println("Deleted the earlier reports of " + rows.elementAt(0)[0] + " (id " + id + ")");
            }
        }
        answer(x, 200, "text/plain", q.containsKey("DataOnly") ? data() + "\n" : "Done\n");
    }

    /** The reports, joined with the Scheduler page's line and field separators. */
    private String data() {
        StringBuilder b = new StringBuilder();
        for (String[] r : reports) {
            if (b.length() > 0) b.append(LINE_SEP);
            b.append(String.join(FIELD_SEP, r));
        }
        return b.toString();
    }

    private static void answer(HttpExchange x, int code, String type, String text) throws IOException {
        send(x, code, type, text.getBytes("UTF-8"));
    }

    private static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }
}

package hp.ov.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Locale;

import org.junit.Test;

import standin.WebServer;

public class SessionTest {
    static Applet appletFrom(HttpServer server) throws Exception {
        // Document and code base are both the server root, which is where the session request
        // goes.
        URL base = new URL("http://localhost:" + server.getAddress().getPort() + "/");
        Applet applet = new Applet();
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return base; }
            public URL getCodeBase() { return base; }
            // No parameters and no applet context, so Session can only use the base URL.
            public String getParameter(String name) { return null; }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        return applet;
    }

    @Test
    public void readsUserRolesAndLocaleFromTheServer() throws Exception {
        // The default locale is JVM-wide, so it is saved here and restored in finally.
        Locale saved = Locale.getDefault();
        // The user and roles asserted below are these two properties.
        System.setProperty("user", "operator1");
        System.setProperty("roles", "Administrator Operator");
        HttpServer server = WebServer.start(0);
        try {
            Locale.setDefault(Locale.FRANCE);
            Session session = new Session(appletFrom(server));
            assertTrue(session.isSessionValid());
            assertEquals("operator1", session.getUser());
            assertEquals("Administrator Operator", session.getRoles());
            assertTrue(session.userHasRole("Operator"));
            assertFalse(session.userHasRole("Guest"));
            assertEquals(Locale.FRANCE, Session.getLocale());
            // Message "15" from the bundle for the session locale must be in French.
            assertEquals("Suspendu",
                hp.ov.reporting.applet.MsgHandler.getResourceBundle(Session.getLocale()).getString("15"));
        } finally {
            Locale.setDefault(saved);
            // This session is built after the default is restored, so the static Session.getLocale
            // no longer gives FRANCE to later tests.
            new Session(appletFrom(server));
            server.stop(0);
            System.clearProperty("user");
            System.clearProperty("roles");
        }
    }

    @Test
    public void aNoSessionAnswerThrows() throws Exception {
        // A bare server whose only answer is NoSession.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/OvCgi/ovsessioninfo.exe", x -> {
            // 10 is the byte length of "NoSession\n".
            x.sendResponseHeaders(200, 10);
            x.getResponseBody().write("NoSession\n".getBytes());
            x.close();
        });
        server.start();
        try {
            new Session(appletFrom(server));
            fail("NoSession gave a session");
        } catch (NoSessionException expected) {
        } finally {
            server.stop(0);
        }
    }
}

/*
 * Fetches session details for an applet from a server program on its code base host and keeps them
 * for lookup. The constructor opens that URL and reads whitespace-separated keyword lines into
 * instance fields (ID, user, roles) and static locale strings. It then derives the shared Locale.
 * On any failure, including a "NoSession" token, it falls back to the US locale before raising
 * NoSessionException. The locale values are static, so the last Session built decides what every
 * caller of getLocale sees.
 */
package hp.ov.session;

import java.applet.Applet;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

public class Session {
    public Session(Applet myapplet) throws NoSessionException {
	InputStream stream = null;
	// Created before reading because each Roles line adds entries to it.
	roleList = new Vector(5);

	try {
	    stream = getSessionInfo(myapplet);
	    readSessionInfo(stream);
	} catch (Exception e) {
	    if (e instanceof IOException) {
		System.out.println("IO Exception reading session information");
	    }
	    // The locale is set before throwing, so the static locale is usable even when no session
	    // exists.
	    setLocale();
	    throw new NoSessionException(); 
	} finally {
	    // The stream is closed on both paths, and errors from close are ignored.
	    try { if (stream != null) { stream.close();} } catch (Exception ignore) {}
	}
	setLocale();
    }

    public boolean isSessionValid() {
	if (sessionID == null) {
	    return false;
	} else {
	    return true;
	}
    }

    public String getSessionID() { return sessionID; }

    public boolean isLoginEnabled() {
	if (user == null) {
	    return false;
	} else {
	    return true;
	}
    }

    public String getUser() { return user; }

    public String getRoles() { return roles; }

    public boolean userHasRole(String role) {

	Enumeration data = roleList.elements();
	while (data.hasMoreElements()) {
	    if (((String)data.nextElement()).equals(role)) {
		return true;
	    }
	}
	return false;

    }

    public static Locale getLocale() { return locale; }
    public static String getWebLocale() { return WebLocale; }
    public static String getJavaConverter() { return encoding; }
    public static String getOSLocale() { return OSLocale; }

    private void setLocale() {

	// With no session ID, or an empty or missing JavaLocale, all three locale strings are reset to
	// US defaults, replacing any values read from the stream.
	if ( (!isSessionValid() ) || (JavaLocale == null) || (JavaLocale.equals("")) ) {

// Set US as default:
	    WebLocale = "en-US";
	    JavaLocale = "en_US";
	    OSLocale = "C";

	    // "en_US" gives language "en" and country "US"; it has no dot, so encoding keeps its
	    // earlier value.
	    initLocaleComponents();
	    locale = Locale.US;

	} else {

	    initLocaleComponents();
	    // A locale without a country part leaves country unset.
	    locale = new Locale(language, country == null ? "" : country);

	}
	return;
    }


    private void initLocaleComponents() {

	if (JavaLocale == null) return;

	// Splits a value of the form language_COUNTRY.encoding; for example "de_DE.utf8" gives "de",
	// "DE" and "utf8", while "ja.eucJP" gives "ja" and "eucJP" and leaves country unchanged. A
	// separator at index 0 is ignored.
	int pos1 = JavaLocale.indexOf('_');
	int pos2 = JavaLocale.indexOf('.');

	if (pos1 > 0) {
	    language = JavaLocale.substring(0,pos1);
	} else if (pos2 > 0) {
	    language = JavaLocale.substring(0,pos2);
	} else {
	    language = JavaLocale;
	}

	if (pos1 > 0) {
	    if (pos2 > 0) {
		country = JavaLocale.substring(pos1 + 1,pos2);
	    } else {
		country = JavaLocale.substring(pos1 + 1);
	    }
	}

	if (pos2 > 0) {
	    encoding = JavaLocale.substring(pos2 + 1);
	}
	return;
    }
	


    private InputStream getSessionInfo(Applet myapplet)throws NoSessionException {

	URL url;
	InputStream stream = null;

	if (myapplet == null) {
	    throw new NoSessionException();
	}

	try {
	    
	    url = myapplet.getCodeBase();

	    // infoProg starts with "/", so it replaces the code base path and keeps only its protocol,
	    // host and port.
	    URL infoUrl = new URL(url, infoProg);

	    stream = infoUrl.openStream();

	    return stream;
	} catch (Exception e ) {
	    System.out.println("Cannot get session info " + e.toString());
	}
	// Reached only when opening the URL fails; the cause is printed and then replaced by
	// NoSessionException.
	throw new NoSessionException();
    }


    private void readSessionInfo(InputStream stream) throws IOException, NoSessionException {

	BufferedReader in = new BufferedReader(new InputStreamReader(stream));
	String s;
	StringTokenizer st;

	// One line may hold several keyword-value pairs, and each value is the next token. A keyword
	// at the end of a line makes nextToken throw, which the constructor turns into
	// NoSessionException.
	while ((s = in.readLine()) != null) {
	    st = new StringTokenizer(s);

	    while(st.hasMoreTokens()) {
		String token = st.nextToken();

		// "NoSession" anywhere ends reading, even after other values have been stored.
		if (token.equals("NoSession")) {
		    throw new NoSessionException();
		} else if (token.equals("SessionID")) {
		    sessionID = st.nextToken();
		} else if (token.equals("User")) {
		    user = st.nextToken();
		} else if (token.equals("Roles")) {
		    // Roles takes the rest of its line, so it must come last on that line; "Roles admin
		    // op" gives roles "admin op" and two list entries.
		    while (st.hasMoreTokens()) {
			String role = st.nextToken();
			roleList.addElement(role);
			if (roles == null) {
			    roles = role;
			} else {
			    roles = roles + " " + role;
			}
		    }
		} else if (token.equals("WebLocale")) {
		    WebLocale = st.nextToken();
		} else if (token.equals("JavaLocale")) {
		    JavaLocale = st.nextToken();
		} else if (token.equals("OSLocale")) {
		    OSLocale = st.nextToken();
		}
	    }
	}
    }


    private String sessionID = null;
    private String user = null;
    private String roles = null;
    private Vector roleList;
    private static final String infoProg = "/OvCgi/ovsessioninfo.exe";

    private static Locale locale = null;
    private static String WebLocale = null;
    private static String JavaLocale = null;
    private static String encoding = null;
    private static String OSLocale = null;

    private String language = null;
    private String country = null;

}

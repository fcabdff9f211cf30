/*
 * Returns localized message text for an integer key, or the caller's default when no text is
 * found. The first call of getString picks a locale, which is the session's if the session class
 * loads and the platform default otherwise. It then caches the matching bundle in static fields.
 * English locales get no bundle, so they always receive the defaults.
 */
package hp.ov.reporting.awt;

import hp.ov.session.Session;

import java.util.Locale;
import java.util.ResourceBundle;

public final class MsgHandler {
    public static String getString(int idx, String defaultMsg) {
        // The lookup runs only once, and later calls reuse rb even when it is null.
        if (!initialized) {
            rb=getResourceBundle(getOvSessionLocale());
            initialized=true;
        }
        if (rb == null)
            return defaultMsg;
        String ret = null;
        try {
            // Keys are the decimal text of idx, so 42 becomes "42"; a missing key throws and
            // yields defaultMsg.
            ret = rb.getString(idx+ "") ;
        } catch (Exception ex) {
            ret = defaultMsg;
        }
        return ret;
    }


    public static ResourceBundle getResourceBundle(Locale currentLocale) {
        if (currentLocale == null)
	    currentLocale = Locale.getDefault();
        // Any English locale, whatever its country, returns null so that callers fall back to
        // their built-in defaults.
        if (currentLocale.getLanguage().equals("en")) {
            return null;
        }
        try {
            return (ResourceBundle.getBundle("hp.ov.reporting.awt.nnmRptAwtRes", currentLocale));
        } catch (Exception ex) {
            return null;
        }

    }

    private static Locale getOvSessionLocale() {

        Locale aLocale = null;

        try {
            // The session class is probed first, and both exceptions and errors are caught, so an
            // absent or unloadable class gives a null locale.
            Class.forName("hp.ov.session.Session");
        }
        catch (Exception ex) {
            return null;
        }
        catch (Error er) {
            return null;
        }

        try {
// See if there is a session and if so get the language and country.
//
            aLocale = Session.getLocale();
        }
        catch (Exception e) {
            return null;
        }
        catch (Error er) {
            return null;
        }

        return aLocale;

    }


// Resource bundle for the session's language.
//
    private static ResourceBundle rb = null;
//
// Set once the resource bundle has been looked up.
    private static boolean initialized = false;
}

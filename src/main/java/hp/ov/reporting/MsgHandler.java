/*
 * Returns localized message text by number, or the caller's default. The first lookup resolves the
 * session locale and caches the bundle, even a null one.
 */
package hp.ov.reporting;

import hp.ov.session.Session;

import java.util.Locale;
import java.util.ResourceBundle;

public final class MsgHandler {
	private static ResourceBundle rb = null;
	private static boolean initialized = false;

    static public String getString(int msgNum, String defaultMsg) {
		if (!initialized) {
			Locale l = getOvSessionLocale();
			rb = getResourceBundle(l);
			initialized = true;
		}
		if (rb == null) {
			return defaultMsg;
		}
		else {
			try {
				// The key is the decimal text of the number, e.g. 42 becomes "42"; a missing key
				// returns the default.
				return rb.getString(msgNum + "");
			}
			catch (Exception e) {
				return defaultMsg;
			}
		}
    }

    static public ResourceBundle getResourceBundle(Locale loc) {
        ResourceBundle rb = null;

	if(loc == null) {
		loc = Locale.getDefault();
	}

	// English locales get no bundle, so callers always see their default text.
	if (loc.getLanguage().equals("en")) {
		return rb;
	}

	try {
		rb = ResourceBundle.getBundle("hp.ov.reporting.nnmRptRes",loc);
	}
	catch (Exception e) {
	}

	return rb;
    }

	private static Locale getOvSessionLocale()
	{
		Locale theLocale = null;

		try
		{
			Class.forName("hp.ov.session.Session");

			theLocale = Session.getLocale();
		}
		catch(Error e)
		{
		}
		catch(Exception e)
		{
		}

		return theLocale;
	}

}

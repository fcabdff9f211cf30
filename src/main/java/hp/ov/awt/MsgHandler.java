package hp.ov.awt;

import hp.ov.session.Session;

import java.util.Locale;
import java.util.ResourceBundle;

public final class MsgHandler
{
    
    private static ResourceBundle rb = null;
    private static boolean initialized = false;
    
    public MsgHandler()
    {
    }
    
    public static String getString(int id, String defValue)
    {
	String message = null;
	if (initialized == false) {
	    Locale l = getOvSessionLocale();
	    rb = getResourceBundle(l);
	    initialized = true;
	}
	
	if (rb == null)
	    return defValue;
	
	try {
	    message = rb.getString(""+id);
	} catch (Exception e) {
	    message = defValue;
	}
	
	return message;
    }
    
    
    /**
     * Gets the resource bundle for the given locale.
     *
     * @param l the locale
     * @return the resource bundle
     */
    public static ResourceBundle getResourceBundle(Locale l)
    {
	
	if (l == null)
	    l = Locale.getDefault();
	
	/* No English resource bundle */
	if (l.getLanguage().equals("en"))
	    return (null);
	
	try {
	    return (ResourceBundle.getBundle("hp.ov.awt.nnmAwtRes", l));
	} catch (Exception e) {
	    return (null);
	}
    }
    
    /**
     * Gets the ovsession locale.
     *
     * @return the ov session locale
     */
    private static Locale getOvSessionLocale()
    {
	Locale l;
	
	/* See if session class exists */
	try {
	    Class.forName("hp.ov.session.Session");
	    l = Session.getLocale();
	} catch (Exception exc) {
	    return (null);
	} catch (Error err) {
	    return (null);
	}
	
	return (l);
    }
}



/* end MsgHandler */

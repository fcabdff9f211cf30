/*
 * Looks up display strings by numeric key, loading on first call a resource bundle for the session
 * locale and returning the caller's default when no bundle or key is found.
 */
package hp.ov.reporting.applet;

import hp.ov.session.Session;

import java.util.Locale;
import java.util.ResourceBundle;

public final class MsgHandler
{
  public static String getString( int key, String def )
  {
    // The first call fixes the bundle for good; a null result is kept too, so English locales
    // never retry the lookup.
    if ( !initialized ) {
        rb = getResourceBundle( getOvSessionLocale() );
        initialized = true;
    }
    if ( rb == null )
        return def;
    // Keys are looked up as decimal text, so 42 becomes "42".
    try
      { return rb.getString( key+"" ); }
    catch ( Exception ignore )
      { return def; }
  }

  public static ResourceBundle getResourceBundle( Locale loc )
  {
    ResourceBundle rb;

    if ( loc == null )
        loc = Locale.getDefault();

    // no bundle if locale is english
    String language = loc.getLanguage();
    if ( language.equals( "en" ) )
        return null;

    rb = null;
	try {
		rb = ResourceBundle.getBundle("hp.ov.reporting.applet.nnmRptAppRes", loc);
	} catch (Exception e) {
	}
	
	return rb;
  } 

  private static Locale getOvSessionLocale()
  {
    try
    {
        Class.forName( "hp.ov.session.Session" );
	    Locale loc = Session.getLocale();
	    return loc;
    }
    catch( Exception ignored )
        { return null; }
    catch( Error ignored )
        { return null; }
  }

  private static ResourceBundle rb = null;
  private static boolean initialized = false;
}

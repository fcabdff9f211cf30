/*
 * Resolves URL specs against the applet's document base, then either opens them through the
 * AppletContext or reads the first line of the reply. getContent checks the reply's MIME type and
 * throws ContentTypeException, carrying the line read and the full Content-Type, when it differs
 * from the requested type. toURL, showDocument and showStatus quietly give null or do nothing for
 * a malformed spec. getContent instead lets MalformedURLException, an IOException, reach the
 * caller.
 */
package hp.ov.reporting.applet;

import hp.ov.util.DEBUG;

import java.applet.Applet;
import java.applet.AppletContext;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.StringTokenizer;

public class SimpleUrl
{
  private AppletContext context;
  private URL baseUrl;

  public static String HTML_TYPE = "text/html";
  public static String TEXT_TYPE = "text/plain";


  public SimpleUrl( Applet a )
  {
    this.context = a.getAppletContext();
    baseUrl = a.getDocumentBase();
  }


  /**
   * Returns null when the spec cannot form a URL.
   */
  public URL toURL( String spec )
  {
  URL url = null;

    try
      { url = new URL(baseUrl, spec); }
    catch (MalformedURLException ignore)
      { }

    return url;
  }


  public String toString( String spec)
  {
  URL url = toURL( spec );

    return (url == null) ? null : url.toString();
  }


  /**
   * With a null window the document replaces the current page; otherwise it opens in the named
   * window.
   */
  public void showDocument( String spec, String window )
  {
    URL url=null;
    try
      { url = new URL(baseUrl, spec); }
    catch (MalformedURLException ignore)
      { return; }
    if ( window == null )
    {
      DEBUG.print( 1, "Launching URL: " + url.toString() );
      context.showDocument( url );
    }
    else
    {
      DEBUG.print( 1, "Launching URL=("+ url.toString() + "," + window + ")" );
      context.showDocument( url, window );
    }
  }


  public void showDocument( String spec )
  {
    showDocument( spec, null );
  }


  /*
  * Reads the first line of the response.
  * Return value is content (content may be null.)
  * Throws ContentTypeException carrying that line if the type is not reqmType.
  */
  public String getContent( String spec, String reqmType ) throws IOException, ContentTypeException
  {
    URL url = null;
    URLConnection c;
    String type;
    String content = null;

    url = new URL( baseUrl, spec );
    DEBUG.print( 1, "Launching URL: " + url.toString() );

    if ( (c = url.openConnection()) != null )
    {
      InputStream in = c.getInputStream();
      type = c.getContentType();

      // Only the MIME part before ";" is compared, so "text/plain; charset=UTF-8" matches
      // "text/plain". A missing Content-Type gives a null mime, which never matches.
      StringTokenizer t = new StringTokenizer( type == null ? "" : type, ";" );
      String mime = t.hasMoreTokens() ? t.nextToken() : null;

      BufferedReader reader = new BufferedReader( new InputStreamReader( in, "UTF8" ) );
      // Only the first line is read, decoded as UTF-8; the rest of the reply is discarded when the
      // reader closes.
      content = reader.readLine();
      reader.close();
      // The check runs after reading, so the exception can carry the reply's first line.
      if ( !reqmType.equals(mime) )
        throw new ContentTypeException( this, content, type );
    }

    return content;
  }


  public void showStatus( String spec )
  {
    URL url;
    try
      { url = new URL( baseUrl, spec ); }
    catch ( MalformedURLException e )
      { return; }
    context.showStatus( url.toString() );
  }

  /**
   * Unchecked, so callers are not forced to catch it.
   */
  public static class ContentTypeException extends RuntimeException
  {
    private String content, type;
    private final SimpleUrl owner;

    public ContentTypeException( SimpleUrl owner, String content, String type )
    {
      super( "Unexpected Content-Type: " + type );
      this.owner = owner;
      this.content = content;
      this.type = type;
    }

    public String getContent()
    {
      return content;
    }

    public String getContentType()
    {
      return type;
    }
  }
}

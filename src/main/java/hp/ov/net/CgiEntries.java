package hp.ov.net;

import java.util.StringTokenizer;

/**
* Provides a wrapper for CGI variables that have been parsed and grouped into a configuration String.  This 
* String is typically passed to a java applet as a parameter.  Provides basic handling of CGI variables.
*/
public class CgiEntries
{

    public static final String TOKEN_SEP = "&";
    public static final String VALUE_SEP = "=";

    String tokens;

    /** Constructor to create class of CgiEntries and load it in with tokens. */
    public CgiEntries( String tokens )
    {
        this.tokens = tokens;
    }

    /** Finds a CGI token based on the label and returns the value of that token. 
    @param label String to search for in the configuration string.
    @return null if not found.  If the token has no value then "1" is returned.
    */
    public String find( String label )
    {
        // Entries are split on "&" and empty entries are skipped, so "a&&b" holds two entries. The
        // first entry whose key matches wins, so a repeated label returns its earlier value.
        for ( StringTokenizer t = new StringTokenizer( tokens, TOKEN_SEP, false ); t.hasMoreTokens(); )
        {
            String key = null;
            // The value is only the text up to the next "=", so "k=a=b" yields "a". An entry made
            // only of "=" has no key and never matches.
            StringTokenizer st = new StringTokenizer( t.nextToken(), VALUE_SEP, false );
            if ( st.hasMoreTokens() )
            {
                key = st.nextToken();
            }

            // label must be non-null; key is null when the entry has no key.
            if ( label.equals( key ))
            {
                if ( st.hasMoreTokens() )
                {
                    // return a copy of the token's value
                    return (new String( st.nextToken()) );
                }
                else
                {
                    // A bare flag such as "debug" in "x=1&debug" reads as "1".
                    return (new String( "1" ));
                }
            }
        }
        return null;
    }

    public String toString( )
    {
        String result = new String();
        StringTokenizer t = new StringTokenizer( tokens, "&", false );
        while ( t.hasMoreTokens() )
        {
            // Every entry is followed by a comma, so "a=1&b=2" prints "a=1,b=2," and an empty
            // string prints "".
            result = result + t.nextToken() + ",";
        }
        return result;
    }

}
// end of class

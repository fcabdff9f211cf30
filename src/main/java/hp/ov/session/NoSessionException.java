/*
 * Checked exception carrying an optional explanatory message.
 */
package hp.ov.session;

public class NoSessionException extends Exception {
    public NoSessionException() {
	super();
    }
    public NoSessionException(String why) {
	super(why);
    }
}

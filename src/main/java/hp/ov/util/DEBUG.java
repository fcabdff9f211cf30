/*
 * Prints a message to standard output when its level is at most the fixed threshold of 2.
 */
package hp.ov.util;

public class DEBUG {
    public static void print(int level, String info) {
	if (level <= LEVEL) {
	    System.out.println(info);
	}
    }

    private static final int LEVEL = 2;
}

/*
 * Stand-in for the Microline component toolkit's key class. It holds no key:
 * the toolkit's own key check is the toolkit maker's and is not rebuilt here.
 */
package unnamed;

public class Ml31Key {
}

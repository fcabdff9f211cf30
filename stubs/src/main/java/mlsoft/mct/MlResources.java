/*
 * Stand-in for the Microline component toolkit: the name/value pairs that
 * setValues applies, in the order they were added.
 */
package mlsoft.mct;

import java.util.Vector;

public class MlResources {
    Vector<String> names = new Vector<String>();
    Vector<Object> values = new Vector<Object>();

    public void add(String name, Object value) {
        names.addElement(name);
        values.addElement(value);
    }

    public void add(String name, int value) {
        add(name, Integer.valueOf(value));
    }

    public void add(String name, boolean value) {
        add(name, Boolean.valueOf(value));
    }

    public void clear() {
        names.removeAllElements();
        values.removeAllElements();
    }
}

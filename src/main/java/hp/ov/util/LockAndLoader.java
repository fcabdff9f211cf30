package hp.ov.util;

import java.awt.Component;

//
// Based on {@link java.lang.Class#forName(String)}, keeping one loaded
// class per name.
//

public class LockAndLoader {
    /**
     * At most 16 distinct class names are ever cached. Entries are never evicted.
     */
    final int SIZE = 16;

    String[] names = new String[SIZE];
    Class[] classes = new Class[SIZE];

    //
    // Search for the name in the name list.  If found, then stop
    // searching, else try to load the class.  If successfully loaded
    // then register it and return a new instance.
    //
    public Component fetch (String className, Component defComponent){

	int lock;
	Component component;

	try {
	    lock = LockClass (className);
	} catch (LockAndLoaderException e) {
	    // A full table or a class that cannot be found yields the default component.
	    return defComponent;  // if can't get a relaible lock, return default component
	}

	try {
	    component = loadClass (lock);
	} catch (LockAndLoaderException e) {
	    component = defComponent;
	}

	return component;

    }


    private int LockClass (String className) throws LockAndLoaderException{

	int lock=0; // for the lock, start with zero index

	//
	// if the name is already in the name list use that slot
	//
	while ((lock < names.length) && (names[lock] != null)) {
	    if (names[lock].equals(className)) {
		return lock;
	    }
	    lock++;
	}

	//
	// if list full
	//
	if (lock == names.length) throw new LockAndLoaderException();

	try {
	    names[lock] = className;
	    classes[lock] = Class.forName (className);
	} catch (ClassNotFoundException e) {
	    // The slot is cleared so the table stays contiguous and the same name can be retried
	    // later.
	    names[lock] = null;
	    classes[lock] = null;
	    throw new LockAndLoaderException();
	}

	return lock;

    }


    private Component loadClass(int lock) throws LockAndLoaderException{

	try {
	    // Each call creates a new instance. A class with no accessible no-argument constructor, or
	    // one that is not a Component, gives the default.
	    return (Component)classes[lock].newInstance();
	} catch (IllegalAccessException e) {
	    throw new LockAndLoaderException();
	} catch (InstantiationException e) {
	    throw new LockAndLoaderException();
	} catch (ClassCastException e) {
	    throw new LockAndLoaderException();
	}
    }

}

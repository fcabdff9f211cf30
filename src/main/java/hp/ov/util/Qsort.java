/*
 * An in-place recursive quicksort over object arrays, driven by a caller's Comparer, that can swap
 * a parallel keys array in step. Two helpers order null or empty strings and null collation keys
 * after all others. The shorter sort overloads fill in the whole range and ascending order, then
 * delegate to the six-argument version.
 */
package hp.ov.util;

import java.text.CollationKey;
import java.text.Collator;

public class Qsort {

    public interface Comparer {
	/*
	 * Return negative (first < second), zero, positive
	 */
	public int compare(Object obj1, Object obj2);	
    }
    

    private static boolean emptyString(String string) {

	return string == null ? true : ((string.length() == 0) ? true : false);

    }
    

    public static int collation(String string1, String string2, Collator collator) {

	boolean empty1 = emptyString(string1);
	boolean empty2 = emptyString(string2);

	if (empty1 && empty2) {
	    return 0;
	} else if (empty1) {
	    return 1;		// put empty strings at the end of the sorted list
	} else if (empty2) {
	    return -1;		//.. in ascending sort
	} else {
	    return collator.compare(string1, string2);
	}

    }


    public static int collation(CollationKey collationKey1, CollationKey collationKey2) {

	if ((collationKey1 == null) && (collationKey2 == null)) {
	    return 0;
	} else if (collationKey1 == null) {
	    return 1;		// put null strings at the end of the sorted list
	} else if (collationKey2 == null) {
	    return -1;		// for ascending sort
	} else {
	    return collationKey1.compareTo(collationKey2);
	}

    }


    public static void sort(Object[] array, Comparer comparer) {
	// An empty array gives higherBound -1, but the length check returns before that bound is used.
	sort(array, null, 0, array.length - 1, true, comparer);
    }
    

    public static void sort(Object[] array, boolean ascending, Comparer comparer) {
	sort(array, null, 0, array.length - 1, ascending, comparer);
    }
    

    public static void sort(Object[] array,
			    int lowerBound,
			    int higherBound,
			    boolean ascending,
			    Comparer comparer) {
	
	sort(array, null, lowerBound, higherBound, ascending, comparer);

    }
    

    public static void sort(Object[] array,
			    Object[] keys,
			    int lowerBound,
			    int higherBound,
			    boolean ascending,
			    Comparer comparer) {
	int i, j;

	// The bounds are not range-checked, so callers must pass indexes inside the array.
	if (array == null || array.length < 2) {
	    return;
	}

	i = lowerBound;
	j = higherBound;

	// The middle element is the pivot, so bounds 0 and 5 pick index 2. Swaps move elements but not
	// the pivot reference.
	Object pivot = array[(lowerBound + higherBound) / 2];

	// i stops at elements not ordered before the pivot and j at elements not ordered after it.
	// Descending order flips both tests.
	do {
	    if (ascending) {
		while (i < higherBound && 
		       comparer.compare(pivot, array[i]) > 0) {
		    i++;
		}

		while (j > lowerBound &&
		       comparer.compare(pivot, array[j]) < 0) {
		    j--;
		}
	    } else {
		while (i < higherBound && 
		       comparer.compare(pivot, array[i]) < 0) {
		    i++;
		}

		while (j > lowerBound &&
		       comparer.compare(pivot, array[j]) > 0) {
		    j--;
		}
	    }

	    if (i < j) {
		Object temp = array[i];
		array[i] = array[j];
		array[j] = temp;
		// keys receives the same swaps, so it stays aligned with array.
		if (keys != null) {
		    temp = keys[i];
		    keys[i] = keys[j];
		    keys[j] = temp;
		}
	    }

	    if (i <= j) {
		i++;
		j--;
	    }
	} while (i <= j);

	// The two sides lowerBound..j and i..higherBound are sorted recursively, and a one-element
	// side is skipped.
	if (lowerBound < j) {
	    sort(array, keys, lowerBound, j, ascending, comparer);
	}
	if (i < higherBound) {
	    sort(array, keys, i, higherBound, ascending, comparer);
	}
    }


}

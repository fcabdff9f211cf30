/*
 * Sorts the entries of one column by locale collation and reports the resulting row permutation.
 * Each key is wrapped with its original index, the wrappers are passed to Qsort.sort with this
 * object as comparer, and getOrder reads the indices back in sorted order.
 */
package hp.ov.awt;

import hp.ov.util.Qsort;

import java.text.Collator;

class ColumnSorter extends Qsort implements Qsort.Comparer {
	private Sortable[] sortable;
	private Collator collator = Collator.getInstance();

	class Sortable {
		String string;
		/**
		 * Position of the key in the array given to the constructor; getOrder returns these
		 * values.
		 */
		int	order;

		public Sortable(int order, String string) {
			this.string = string;
			this.order = order;
		}
	}

	public ColumnSorter(String[] keys) {
		sortable = new Sortable[keys.length];
		for (int i = 0; i < keys.length; i++)
			sortable[i] = new Sortable(i, keys[i]);
	}

	public int compare(Object obj1, Object obj2) {
		Sortable s1 = (Sortable) obj1;
		Sortable s2 = (Sortable) obj2;
		int result = Qsort.collation(s1.string, s2.string, collator);
		// Keys that collate equal are ordered by original index, so duplicates keep their input
		// order: keys {"b","a","b"} sorted ascending give {1,0,2}.
		if (result == 0) {
			if (s1.order < s2.order)
				result = -1;
			else if (s1.order > s2.order)
				result = 1;
		}
		return result;
	}

	public int[] getOrder(boolean ascending) {
		int[] order = new int[sortable.length];
		// Sorting rearranges the sortable array in place, so a later call starts from the previous
		// arrangement.
		Qsort.sort(sortable, ascending, this);
		for (int i = 0; i < sortable.length; i++)
			order[i] = sortable[i].order;
		return order;
	}
}

package hp.ov.awt;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ColumnSorterTest {
    @Test
    public void equalKeysKeepTheirOrderAndEmptyKeysGoLast() {
        String[] keys = { "b", "", "a", "b", "c" };
        // The result lists key indexes. The two "b"s (0 and 3) keep their input order, and the
        // empty key (1) comes last.
        assertArrayEquals(new int[] { 2, 0, 3, 4, 1 }, new ColumnSorter(keys).getOrder(true));
    }

    @Test
    public void descendingReversesTheWholeOrder() {
        String[] keys = { "b", "", "a", "b", "c" };
        // This is the exact reverse, so the equal keys swap and the empty key comes first.
        assertArrayEquals(new int[] { 1, 4, 3, 0, 2 }, new ColumnSorter(keys).getOrder(false));
    }
}

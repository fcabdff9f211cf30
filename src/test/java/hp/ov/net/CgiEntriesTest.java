package hp.ov.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CgiEntriesTest {
    @Test
    public void findsValuesFlagsAndNothingForMissingLabels() {
        // Entries split on "&" and then at "="; the "|" and brackets inside a value are kept.
        CgiEntries entries = new CgiEntries("label1=Report name&Content&Tree=R[a|b]");
        assertEquals("Report name", entries.find("label1"));
        assertEquals("R[a|b]", entries.find("Tree"));
        // An entry without "=" is a flag and reads as "1".
        assertEquals("1", entries.find("Content"));
        assertNull(entries.find("label2"));
    }
}

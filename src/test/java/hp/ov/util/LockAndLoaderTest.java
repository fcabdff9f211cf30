package hp.ov.util;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Label;

import org.junit.Test;

public class LockAndLoaderTest {
    @Test
    public void loadsKnownClassesAndGivesTheDefaultForUnknownOnes() {
        LockAndLoader loader = new LockAndLoader();
        Label fallback = new Label("An error occurred loading");
        assertTrue(loader.fetch("hp.ov.reporting.awt.DataSaved", fallback) instanceof hp.ov.reporting.awt.DataSaved);
        // Fetching the same name a second time still gives a new DataSaved instance.
        assertTrue(loader.fetch("hp.ov.reporting.awt.DataSaved", fallback) instanceof hp.ov.reporting.awt.DataSaved);
        // An unknown class gives back the very fallback object passed in.
        assertSame(fallback, loader.fetch("hp.ov.reporting.NoSuchPanel", fallback));
    }
}

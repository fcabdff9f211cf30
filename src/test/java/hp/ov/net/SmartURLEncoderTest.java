package hp.ov.net;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SmartURLEncoderTest {
    @Test
    public void encodesReservedAndEightBitCharacters() {
        // A space becomes "+", and other characters become the %XX of their UTF-8 bytes in lower
        // case, so é is %c3%a9.
        assertEquals("text1%3DCore+routers%26x%7C%c3%a9", SmartURLEncoder.encode("text1=Core routers&x|\u00e9"));
    }
}

/*
 * Writes a short, an int and a string into one buffer with Parse and reads each back at its
 * offset.
 */
package com.dortavia.cfr;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ParseTest {
    @Test
    public void framesRoundTripLittleEndian() {
        byte[] data = new byte[32];
        Parse p = Parse.GetInstance();
        // Reading the int at 2 and the string at 6 means the two setters returned 2 and 4; the
        // total of 11 leaves 5 bytes for "abc".
        int i = p.SetShort((short) -2, data, 0);
        i += p.SetInteger(513, data, i);
        i += p.SetString("abc", data, i);
        assertEquals((short) -2, p.GetShort(data, 0));
        assertEquals(513, p.GetInteger(data, 2));
        assertEquals("abc", p.GetString(data, 6));
        assertEquals(11, i);
    }
}

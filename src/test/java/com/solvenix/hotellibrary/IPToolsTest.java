/*
 * Checks IPTools conversions between int and dotted addresses and between mask lengths and mask
 * strings.
 */
package com.solvenix.hotellibrary;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IPToolsTest {
    @Test
    public void intToIpReadsTheFirstOctetFromTheLowestByte() {
        // 0x0A0200C0 read from its lowest byte up is C0, 00, 02, 0A, which is 192.0.2.10.
        assertEquals("192.0.2.10", IPTools.intToIp(0x0A0200C0));
    }

    @Test
    public void masksConvertBetweenLengthAndString() {
        assertEquals("255.255.240.0", IPTools.maskLength2Str(20));
        assertEquals(20, IPTools.str2MaskLength("255.255.240.0"));
        assertEquals("11111111000000000000010100000000", IPTools.str2MaskBinary("255.0.5.0"));
    }

    @Test
    public void maskLengthFallsBackTo24() {
        // A mask with non-contiguous ones, or no ones at all, falls back to length 24.
        assertEquals(24, IPTools.str2MaskLength("255.0.255.0"));
        assertEquals(24, IPTools.str2MaskLength("0.0.0.0"));
    }
}

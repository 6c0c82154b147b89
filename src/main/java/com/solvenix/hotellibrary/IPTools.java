/*
 * Converts between the IPv4 forms the Wi-Fi static IP code needs: a packed int to dotted text, and
 * dotted netmasks to and from prefix lengths by way of a 32-character bit string.
 */
package com.solvenix.hotellibrary;

import java.math.BigInteger;

public class IPTools {
    // 将获取的int转为真正的ip地址
    public static String intToIp(int ip) {
        // The lowest byte comes first: 0x0100A8C0 gives 192.168.0.1. Masking each shift with 0xFF
        // removes sign-extension bits.
        return (ip & 0xFF) + "." + (0xFF & ip >> 8) + "."
                + (0xFF & ip >> 16) + "." + (0xFF & ip >> 24);
    }

    /**
     * Sets the first length characters to '1' and the rest to '0', then reads four 8-bit groups;
     * 20 gives 255.255.240.0. A negative length or one above 33 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String maskLength2Str(int length) {
        char[] b = new char[33];

        int i = 0;
        for (i=0; i<length; i++) {
            b[i] = '1';
        }
        for (i=length; i<33; i++) {
            b[i] = '0';
        }
        String r = new String(b, 0, 33);
        BigInteger b0 = new BigInteger(r.substring(0, 8), 2);
        BigInteger b1 = new BigInteger(r.substring(8, 16), 2);
        BigInteger b2 = new BigInteger(r.substring(16, 24), 2);
        BigInteger b3 = new BigInteger(r.substring(24, 32), 2);
        return b0.toString() + "." +
                         b1.toString() + "." +
                         b2.toString() + "." +
                         b3.toString();
    }

    public static int str2MaskLength(String sNetmask) {
        int maskLength = 24;
        String sNetmaskBinary = str2MaskBinary(sNetmask);

        if(-1 == sNetmaskBinary.indexOf("01")) {
            maskLength = sNetmaskBinary.lastIndexOf('1') + 1;
            if (maskLength < 1 || maskLength > 32) {
                // 设置一个默认值
                maskLength = 24;
            }
        }
        return maskLength;
    }

    public static String str2MaskBinary(String sNetmask) {
        String[] netmasks = sNetmask.split("\\.");

        int loop = 0;
        // Adding 256 gives nine binary digits for parts 0 to 255, and substring(1) drops the
        // leading 1 to leave eight padded bits, e.g. 5 gives 00000101.
        return Integer.toBinaryString(Integer.parseInt(netmasks[loop]) + 256).substring(1)
                + Integer.toBinaryString(Integer.parseInt(netmasks[++loop]) + 256).substring(1)
                + Integer.toBinaryString(Integer.parseInt(netmasks[++loop]) + 256).substring(1)
                + Integer.toBinaryString(Integer.parseInt(netmasks[++loop]) + 256).substring(1);
    }

}

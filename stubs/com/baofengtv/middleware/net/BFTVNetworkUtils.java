// Stand-in for the TV's middleware (stubs/): hands on to Android's own parser.
// Not shipped; the real middleware lives on the TV.
package com.baofengtv.middleware.net;

import android.net.InetAddresses;

import java.net.InetAddress;

public class BFTVNetworkUtils {
    // throws IllegalArgumentException for anything but a numeric address
    public static InetAddress numericToInetAddress(String address) {
        return InetAddresses.parseNumericAddress(address);
    }
}

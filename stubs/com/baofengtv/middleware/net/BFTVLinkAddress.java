// Stand-in for the TV's middleware (stubs/): an address with its prefix length.
// Not shipped; the real middleware lives on the TV.
package com.baofengtv.middleware.net;

import java.net.InetAddress;

public class BFTVLinkAddress {
    private final InetAddress mAddress;
    private final int mPrefixLength;

    public BFTVLinkAddress(InetAddress address, int prefixLength) {
        mAddress = address;
        mPrefixLength = prefixLength;
    }

    public InetAddress getAddress() {
        return mAddress;
    }

    public int getNetworkPrefixLength() {
        return mPrefixLength;
    }
}

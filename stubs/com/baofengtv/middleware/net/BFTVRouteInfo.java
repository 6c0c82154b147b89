// Stand-in for the TV's middleware (stubs/): a route given by its gateway alone.
// Not shipped; the real middleware lives on the TV.
package com.baofengtv.middleware.net;

import java.net.InetAddress;

public class BFTVRouteInfo {
    private final InetAddress mGateway;

    public BFTVRouteInfo(InetAddress gateway) {
        mGateway = gateway;
    }

    public InetAddress getGateway() {
        return mGateway;
    }

    // a route with no destination, only a gateway, is the default route
    public boolean isDefaultRoute() {
        return true;
    }
}

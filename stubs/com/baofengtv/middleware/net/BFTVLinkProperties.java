// Stand-in for the TV's middleware (stubs/): the addresses, routes and dns servers of a link.
// Not shipped; the real middleware lives on the TV.
package com.baofengtv.middleware.net;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BFTVLinkProperties {
    private final List<BFTVLinkAddress> mLinkAddresses = new ArrayList<>();
    private final List<BFTVRouteInfo> mRoutes = new ArrayList<>();
    private final List<InetAddress> mDnses = new ArrayList<>();

    public BFTVLinkProperties() {
    }

    public BFTVLinkProperties(BFTVLinkProperties source) {
        mLinkAddresses.addAll(source.mLinkAddresses);
        mRoutes.addAll(source.mRoutes);
        mDnses.addAll(source.mDnses);
    }

    public void clear() {
        mLinkAddresses.clear();
        mRoutes.clear();
        mDnses.clear();
    }

    public void addLinkAddress(BFTVLinkAddress address) {
        mLinkAddresses.add(address);
    }

    public void addRoute(BFTVRouteInfo route) {
        mRoutes.add(route);
    }

    public void addDns(InetAddress dns) {
        mDnses.add(dns);
    }

    public Collection<BFTVLinkAddress> getAllLinkAddresses() {
        return new ArrayList<>(mLinkAddresses);
    }

    public Collection<BFTVRouteInfo> getRoutes() {
        return new ArrayList<>(mRoutes);
    }

    public Collection<InetAddress> getDnses() {
        return new ArrayList<>(mDnses);
    }
}

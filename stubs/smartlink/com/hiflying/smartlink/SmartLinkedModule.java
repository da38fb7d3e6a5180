// Stand-in for the HiFlying SmartLink SDK: the device module that joined the network, known by its MAC.
package com.hiflying.smartlink;

public class SmartLinkedModule {
    private final String mac;

    public SmartLinkedModule(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}

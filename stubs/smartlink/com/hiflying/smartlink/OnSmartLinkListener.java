// Stand-in for the HiFlying SmartLink SDK: told when a module has joined, when the run is over, or that none answered in time.
package com.hiflying.smartlink;

public interface OnSmartLinkListener {
    void onLinked(SmartLinkedModule module);

    void onCompleted();

    void onTimeOut();
}

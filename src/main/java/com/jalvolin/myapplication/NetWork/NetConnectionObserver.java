/*
 * A callback that receives whether the device now has a connected network.
 */
package com.jalvolin.myapplication.NetWork;

public interface NetConnectionObserver {
    void updateNetStatus(boolean isConnected);
}

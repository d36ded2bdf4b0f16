/*
 * Contract for a holder of network observers that adds them, removes them and notifies them with
 * the connected flag.
 */
package com.jalvolin.myapplication.NetWork;

public interface NetConnectionSubject {
    void addNetObserver(NetConnectionObserver observer);

    void removeNetObserver(NetConnectionObserver observer);

    void notifyNetObserver(boolean isConnected);
}

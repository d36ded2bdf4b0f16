// Stand-in for the Zego video SDK's player callback (stateCode 0 = playing).
package com.zego.zegoliveroom.callback;

public interface IZegoLivePlayerCallback {
    void onPlayStateUpdate(int stateCode, String streamId);
}

// Stand-in for the Zego video SDK's publisher callback (stateCode 0 = publishing).
package com.zego.zegoliveroom.callback;

public interface IZegoLivePublisherCallback {
    void onPublishStateUpdate(int stateCode, String streamId);
}

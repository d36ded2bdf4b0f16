// Stand-in for the Zego video SDK's room login answer (errorCode 0 = logged in).
package com.zego.zegoliveroom.callback;

public interface IZegoLoginCompletionCallback {
    void onLoginCompletion(int errorCode, String[] streamIds);
}

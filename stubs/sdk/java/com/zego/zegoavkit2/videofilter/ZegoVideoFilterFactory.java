// Stand-in for the Zego video SDK's ZegoVideoFilterFactory (makes the external video filter).
package com.zego.zegoavkit2.videofilter;

public abstract class ZegoVideoFilterFactory {
    protected abstract ZegoVideoFilter create();

    protected abstract void destroy(ZegoVideoFilter filter);
}

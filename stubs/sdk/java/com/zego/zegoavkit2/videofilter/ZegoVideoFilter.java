// Stand-in for the Zego video SDK's ZegoVideoFilter (an external video filter; the stand-in engine has no video).
package com.zego.zegoavkit2.videofilter;

public abstract class ZegoVideoFilter {
}

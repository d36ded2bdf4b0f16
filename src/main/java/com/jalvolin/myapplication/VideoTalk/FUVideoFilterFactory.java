/*
 * Ties the beauty renderer's surface lifecycle to the video engine's filter lifecycle: creating a
 * filter starts the renderer's surface, and destroying one ends it.
 */
package com.jalvolin.myapplication.VideoTalk;

import com.faceunity.FURenderer;
import com.zego.zegoavkit2.videofilter.ZegoVideoFilter;
import com.zego.zegoavkit2.videofilter.ZegoVideoFilterFactory;

/**
 * Gives the video engine its external filter, which runs the beauty renderer.
 */
public class FUVideoFilterFactory extends ZegoVideoFilterFactory {
    /**
     * One renderer, given once at construction, is shared by every filter this factory creates.
     */
    private FURenderer mFURenderer;

    public FUVideoFilterFactory(FURenderer renderer) {
        mFURenderer = renderer;
    }

    @Override
    protected ZegoVideoFilter create() {
        mFURenderer.onSurfaceCreated();
        return new ZegoVideoFilter() {
        };
    }

    @Override
    protected void destroy(ZegoVideoFilter filter) {
        mFURenderer.onSurfaceDestroyed();
    }
}

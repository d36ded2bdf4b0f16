// Stand-in for the FaceUnity beauty-filter engine helper (FURenderer): no filtering, frames pass through.
package com.faceunity;

import android.content.Context;

public class FURenderer {
    public static void initFURenderer(Context context) {
    }

    public void onSurfaceCreated() {
    }

    /**
     * Returns the input texture untouched; the real FaceUnity renderer returns its filtered
     * texture.
     */
    public int onDrawFrame(int textureId, int width, int height) {
        return textureId;
    }

    public void onSurfaceDestroyed() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder inputTextureType(int type) {
            return this;
        }

        public Builder defaultEffect(Object effect) {
            return this;
        }

        public FURenderer build() {
            return new FURenderer();
        }
    }
}

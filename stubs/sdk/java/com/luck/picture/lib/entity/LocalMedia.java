// Stand-in for PictureSelector 2.2.x's LocalMedia: a picked image.
package com.luck.picture.lib.entity;

/**
 * Holds only two paths, unlike the library's richer media record.
 */
public class LocalMedia {
    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }
}

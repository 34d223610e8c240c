// Stand-in for TakePhoto (com.jph.takephoto): one picked picture.
package com.jph.takephoto.model;

public class TImage {
    public enum FromType {
        CAMERA, OTHER
    }

    /**
     * This stub keeps only the original path and its source, unlike TakePhoto's TImage, which also
     * records a compressed path and whether the picture was cropped or compressed.
     */
    private final String originalPath;
    private final FromType fromType;

    private TImage(String originalPath, FromType fromType) {
        this.originalPath = originalPath;
        this.fromType = fromType;
    }

    public static TImage of(String path, FromType fromType) {
        return new TImage(path, fromType);
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public FromType getFromType() {
        return fromType;
    }
}

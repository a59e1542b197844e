// Replacement for PictureSelector 2.x LocalMedia (not served by any registry here): one picked or
// previewed media item. path is the item itself, cutPath its crop and compressPath its compressed copy
// (both null when not made), mimeType e.g. "image/jpeg", duration in milliseconds (videos).
// Serializable, because the app passes a list of them in an Intent extra.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private static final long serialVersionUID = 1L;

    private String path;
    private String compressPath;
    private String mimeType;
    // Filled by the picker (com.luck.picture.lib) when it builds a result.
    protected String cutPath;
    protected boolean cut;
    protected boolean compressed;
    protected long duration;

    public LocalMedia() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isCut() {
        return cut;
    }

    public boolean isCompressed() {
        return compressed;
    }
}

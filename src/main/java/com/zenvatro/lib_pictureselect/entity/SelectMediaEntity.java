package com.zenvatro.lib_pictureselect.entity;

import android.net.Uri;

import com.zenvatro.lib_pictureselect.constants.MediaType;

/**
 * A picked picture or video: its content uri, file path, the app-private copy used on Android Q
 * and later (androidQPath), type, mime type, length (ms), name, size and pixel size.
 */
public class SelectMediaEntity {
    private Uri uri;
    private String path;
    private String androidQPath;
    private String mimeType;
    private long duration;
    private String mediaName;
    private long size;
    private int width;
    private int height;
    private MediaType.Type type = MediaType.Type.IMAGE;

    public SelectMediaEntity() {
    }

    public SelectMediaEntity(Uri uri, String path, String androidQPath, String mimeType, long duration,
                             String mediaName, long size, int width, int height) {
        this.uri = uri;
        this.path = path;
        this.androidQPath = androidQPath;
        this.mimeType = mimeType;
        this.duration = duration;
        this.mediaName = mediaName;
        this.size = size;
        this.width = width;
        this.height = height;
        if (mimeType != null && mimeType.startsWith("video")) type = MediaType.Type.VIDEO;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAndroidQPath() {
        return androidQPath;
    }

    public void setAndroidQPath(String androidQPath) {
        this.androidQPath = androidQPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getMediaName() {
        return mediaName;
    }

    public long getSize() {
        return size;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public MediaType.Type getType() {
        return type;
    }

    public void setType(MediaType.Type type) {
        this.type = type;
    }
}

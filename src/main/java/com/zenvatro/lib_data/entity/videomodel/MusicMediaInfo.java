/*
 * Mutable descriptor of one audio item, holding identity, location, name, duration, type, size and
 * time with no checks or derived values.
 */
package com.zenvatro.lib_data.entity.videomodel;

import android.net.Uri;

/**
 * An audio file of the device's media store.
 */
public class MusicMediaInfo {
    private long id;
    /**
     * path, uri and androidQPath are independent fields; setting one never fills the others, so
     * readers must pick whichever is set.
     */
    private String path;
    private String name;
    private long duration;
    /**
     * Holds an android.net.Uri reference; null until setUri runs.
     */
    private Uri uri;
    private String mimeType;
    /**
     * A long, so sizes beyond the int range are kept.
     */
    private long size;
    private long modifyTime;
    private String androidQPath;

    public MusicMediaInfo() {
    }

    /**
     * Sets only path, name and duration; id, size and modifyTime stay 0 and uri, mimeType and
     * androidQPath stay null.
     */
    public MusicMediaInfo(String path, String name, long duration) {
        this.path = path;
        this.name = name;
        this.duration = duration;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getAndroidQPath() {
        return androidQPath;
    }

    public void setAndroidQPath(String androidQPath) {
        this.androidQPath = androidQPath;
    }

}

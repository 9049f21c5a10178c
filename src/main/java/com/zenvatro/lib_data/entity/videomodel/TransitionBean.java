/*
 * Holds a name and resource ID in public, non-final fields, so callers may reassign them directly;
 * there is no no-arg constructor.
 */
package com.zenvatro.lib_data.entity.videomodel;

/**
 * A transition or animation entry: its name and preview (public fields, as the callers read them).
 */
public class TransitionBean {
    public String name;
    public int resId;

    public TransitionBean(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }
}

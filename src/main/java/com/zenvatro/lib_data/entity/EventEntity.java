/*
 * Carries an integer event code and an optional payload; the one-argument constructor leaves the
 * payload null.
 */
package com.zenvatro.lib_data.entity;

/**
 * An EventBus event; code 10001 asks the drafts list to reload.
 */
public class EventEntity {
    private final int code;
    private final Object data;

    public EventEntity(int code) {
        this(code, null);
    }

    public EventEntity(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}

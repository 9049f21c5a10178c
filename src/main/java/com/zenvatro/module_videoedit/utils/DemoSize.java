/*
 * Holds a float width and height pair that ConvertSize takes and returns.
 */
package com.zenvatro.module_videoedit.utils;

public class DemoSize {
    /**
     * 存放宽高的一个工具类
     */
    public float width;
    public float height;

    public DemoSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}

// Stand-in for Matisse (com.zhihu.android:matisse, not served): the kinds of media a pick offers.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    /**
     * Only two kinds here, where Matisse's enum lists each format.
     */
    VIDEO, IMAGE;

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(VIDEO);
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(IMAGE);
    }
}

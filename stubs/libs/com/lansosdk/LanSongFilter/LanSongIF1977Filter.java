// Stand-in for LanSong's SDK filter (com.lansosdk.LanSongFilter): the 1977 look, kept by name.
package com.lansosdk.LanSongFilter;

import android.content.Context;

public class LanSongIF1977Filter extends LanSongFilter {
    /**
     * Context unused and no look applied, unlike LanSong's filter.
     */
    public LanSongIF1977Filter(Context context, String name) {
        super(name);
    }
}

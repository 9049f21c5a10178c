// Stand-in for LanSong's SDK filter (com.lansosdk.LanSongFilter): the Earlybird look, kept by name.
package com.lansosdk.LanSongFilter;

import android.content.Context;

public class LanSongIFEarlybirdFilter extends LanSongFilter {
    /**
     * Context unused and no look applied, unlike LanSong's filter.
     */
    public LanSongIFEarlybirdFilter(Context context, String name) {
        super(name);
    }
}

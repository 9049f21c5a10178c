// Stand-in for LanSong's SDK filter (com.lansosdk.LanSongFilter): the Hudson look, kept by name.
package com.lansosdk.LanSongFilter;

import android.content.Context;

public class LanSongIFHudsonFilter extends LanSongFilter {
    /**
     * Context unused and no look applied, unlike LanSong's filter.
     */
    public LanSongIFHudsonFilter(Context context, String name) {
        super(name);
    }
}

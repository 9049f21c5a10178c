// Stand-in for LanSong's SDK filter (com.lansosdk.LanSongFilter): the Walden look, kept by name.
package com.lansosdk.LanSongFilter;

import android.content.Context;

public class LanSongIFWaldenFilter extends LanSongFilter {
    /**
     * Context unused and no look applied, unlike LanSong's filter.
     */
    public LanSongIFWaldenFilter(Context context, String name) {
        super(name);
    }
}

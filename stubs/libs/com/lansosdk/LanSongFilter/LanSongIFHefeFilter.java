// Stand-in for LanSong's SDK filter (com.lansosdk.LanSongFilter): the Hefe look, kept by name.
package com.lansosdk.LanSongFilter;

import android.content.Context;

public class LanSongIFHefeFilter extends LanSongFilter {
    /**
     * Context unused and no look applied, unlike LanSong's filter.
     */
    public LanSongIFHefeFilter(Context context, String name) {
        super(name);
    }
}

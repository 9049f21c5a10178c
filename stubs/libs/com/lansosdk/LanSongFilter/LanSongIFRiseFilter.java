// Stand-in for LanSong's SDK filter (com.lansosdk.LanSongFilter): the Rise look, kept by name.
package com.lansosdk.LanSongFilter;

import android.content.Context;

public class LanSongIFRiseFilter extends LanSongFilter {
    /**
     * Context unused and no look applied, unlike LanSong's filter.
     */
    public LanSongIFRiseFilter(Context context, String name) {
        super(name);
    }
}

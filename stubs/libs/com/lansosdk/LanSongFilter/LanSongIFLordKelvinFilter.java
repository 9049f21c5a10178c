// Stand-in for LanSong's SDK filter (com.lansosdk.LanSongFilter): the LordKelvin look, kept by name.
package com.lansosdk.LanSongFilter;

import android.content.Context;

public class LanSongIFLordKelvinFilter extends LanSongFilter {
    /**
     * Context unused and no look applied, unlike LanSong's filter.
     */
    public LanSongIFLordKelvinFilter(Context context, String name) {
        super(name);
    }
}

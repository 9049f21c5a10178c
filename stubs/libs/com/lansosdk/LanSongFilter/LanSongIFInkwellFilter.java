// Stand-in for LanSong's SDK filter (com.lansosdk.LanSongFilter): the Inkwell look, kept by name.
package com.lansosdk.LanSongFilter;

import android.content.Context;

public class LanSongIFInkwellFilter extends LanSongFilter {
    /**
     * Context unused and no look applied, unlike LanSong's filter.
     */
    public LanSongIFInkwellFilter(Context context, String name) {
        super(name);
    }
}

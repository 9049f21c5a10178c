// Stand-in for LanSong's SDK filter (com.lansosdk.LanSongFilter): the Lomofi look, kept by name.
package com.lansosdk.LanSongFilter;

import android.content.Context;

public class LanSongIFLomofiFilter extends LanSongFilter {
    /**
     * Context unused and no look applied, unlike LanSong's filter.
     */
    public LanSongIFLomofiFilter(Context context, String name) {
        super(name);
    }
}

// Stand-in for LanSong's SDK filter (com.lansosdk.LanSongFilter): the Sutro look, kept by name.
package com.lansosdk.LanSongFilter;

import android.content.Context;

public class LanSongIFSutroFilter extends LanSongFilter {
    /**
     * Context unused and no look applied, unlike LanSong's filter.
     */
    public LanSongIFSutroFilter(Context context, String name) {
        super(name);
    }
}

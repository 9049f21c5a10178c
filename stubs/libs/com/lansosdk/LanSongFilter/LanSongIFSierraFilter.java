// Stand-in for LanSong's SDK filter (com.lansosdk.LanSongFilter): the Sierra look, kept by name.
package com.lansosdk.LanSongFilter;

import android.content.Context;

public class LanSongIFSierraFilter extends LanSongFilter {
    /**
     * Context unused and no look applied, unlike LanSong's filter.
     */
    public LanSongIFSierraFilter(Context context, String name) {
        super(name);
    }
}

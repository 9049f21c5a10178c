// Stand-in for LanSong's SDK filter (com.lansosdk.LanSongFilter): the Nashville look, kept by name.
package com.lansosdk.LanSongFilter;

import android.content.Context;

public class LanSongIFNashvilleFilter extends LanSongFilter {
    /**
     * Context unused and no look applied, unlike LanSong's filter.
     */
    public LanSongIFNashvilleFilter(Context context, String name) {
        super(name);
    }
}

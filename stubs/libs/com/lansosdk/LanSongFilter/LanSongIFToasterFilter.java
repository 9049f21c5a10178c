// Stand-in for LanSong's SDK filter (com.lansosdk.LanSongFilter): the Toaster look, kept by name.
package com.lansosdk.LanSongFilter;

import android.content.Context;

public class LanSongIFToasterFilter extends LanSongFilter {
    /**
     * Context unused and no look applied, unlike LanSong's filter.
     */
    public LanSongIFToasterFilter(Context context, String name) {
        super(name);
    }
}

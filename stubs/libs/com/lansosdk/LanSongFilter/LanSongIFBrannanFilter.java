// Stand-in for LanSong's SDK filter (com.lansosdk.LanSongFilter): the Brannan look, kept by name.
package com.lansosdk.LanSongFilter;

import android.content.Context;

public class LanSongIFBrannanFilter extends LanSongFilter {
    /**
     * Context unused and no look applied, unlike LanSong's filter.
     */
    public LanSongIFBrannanFilter(Context context, String name) {
        super(name);
    }
}

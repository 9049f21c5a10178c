// Stand-in for LanSong's SDK filter (com.lansosdk.LanSongFilter): the XproII look, kept by name.
package com.lansosdk.LanSongFilter;

import android.content.Context;

public class LanSongIFXproIIFilter extends LanSongFilter {
    /**
     * Context unused and no look applied, unlike LanSong's filter.
     */
    public LanSongIFXproIIFilter(Context context, String name) {
        super(name);
    }
}

// Stand-in for LanSong's SDK filter (com.lansosdk.LanSongFilter): the Amaro look, kept by name.
package com.lansosdk.LanSongFilter;

import android.content.Context;

public class LanSongIFAmaroFilter extends LanSongFilter {
    /**
     * Context unused and no look applied, unlike LanSong's filter.
     */
    public LanSongIFAmaroFilter(Context context, String name) {
        super(name);
    }
}

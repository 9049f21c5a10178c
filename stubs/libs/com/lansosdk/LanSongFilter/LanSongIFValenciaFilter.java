// Stand-in for LanSong's SDK filter (com.lansosdk.LanSongFilter): the Valencia look, kept by name.
package com.lansosdk.LanSongFilter;

import android.content.Context;

public class LanSongIFValenciaFilter extends LanSongFilter {
    /**
     * Context unused and no look applied, unlike LanSong's filter.
     */
    public LanSongIFValenciaFilter(Context context, String name) {
        super(name);
    }
}

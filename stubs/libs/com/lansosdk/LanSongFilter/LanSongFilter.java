// Stand-in for LanSong's SDK filters (com.lansosdk.LanSongFilter): a named filter a layer keeps.
package com.lansosdk.LanSongFilter;

public class LanSongFilter {
    private final String filterName;

    /**
     * Only the name is stored and no pixels change in this stub, unlike LanSong's filters, which
     * alter the picture.
     */
    public LanSongFilter(String filterName) {
        this.filterName = filterName;
    }

    public String getFilterName() {
        return filterName;
    }
}

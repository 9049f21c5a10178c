// Stand-in for LanSong's SDK (com.lansosdk.box): a json animation placed on a layer (kept, not drawn).
package com.lansosdk.box;

public class LSOAnimation {
    private final String jsonPath;
    private long startTimeUs;
    private long displayDurationUs;

    public LSOAnimation(String jsonPath, long startTimeUs, long displayDurationUs) {
        this.jsonPath = jsonPath;
        this.startTimeUs = startTimeUs;
        this.displayDurationUs = displayDurationUs;
    }

    public String getJsonPath() {
        return jsonPath;
    }

    public long getStartTimeUs() {
        return startTimeUs;
    }

    public void setStartTimeUs(long startTimeUs) {
        this.startTimeUs = startTimeUs;
    }

    public long getDisplayDurationUs() {
        return displayDurationUs;
    }

    public void setDisplayDurationUs(long displayDurationUs) {
        this.displayDurationUs = displayDurationUs;
    }
}

// Stand-in for LanSong's SDK (com.lansosdk.box): a json effect placed on a layer (kept, not drawn).
package com.lansosdk.box;

public class LSOEffect {
    private final String jsonPath;
    private long startTimeOfComp;
    private long displayDurationUs = 3_000_000L;
    private Object tag;

    public LSOEffect(String jsonPath, long startTimeOfComp) {
        this.jsonPath = jsonPath;
        this.startTimeOfComp = startTimeOfComp;
    }

    public String getJsonPath() {
        return jsonPath;
    }

    public long getStartTimeOfComp() {
        return startTimeOfComp;
    }

    public void setStartTimeOfComp(long us) {
        startTimeOfComp = us;
    }

    public long getDisplayDurationUs() {
        return displayDurationUs;
    }

    public void setDisplayDurationUs(long us) {
        displayDurationUs = us;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}

// Stand-in for LanSong's SDK (com.lansosdk.box): a sound file mixed into the composition.
package com.lansosdk.box;

public class LSOAudioLayer {
    private final String path;
    private final long originalDurationUs;
    private long startTimeOfComp;
    private long cutStartUs;
    private long cutEndUs;
    private boolean looping;
    private float volume = 1f;
    private Object tag;

    public LSOAudioLayer(String path, long startTimeOfComp, long originalDurationUs) {
        this.path = path;
        this.startTimeOfComp = startTimeOfComp;
        this.originalDurationUs = originalDurationUs;
        this.cutEndUs = originalDurationUs;
    }

    public String getPath() {
        return path;
    }

    public long getStartTimeOfComp() {
        return startTimeOfComp;
    }

    public void setStartTimeOfComp(long us) {
        startTimeOfComp = us;
    }

    public long getOriginalDurationUs() {
        return originalDurationUs;
    }

    public void setCutDurationUs(long startUs, long endUs) {
        cutStartUs = Math.max(0, startUs);
        cutEndUs = Math.max(cutStartUs, Math.min(endUs, originalDurationUs));
    }

    public long getCutStartTimeUs() {
        return cutStartUs;
    }

    public long getCutEndTimeUs() {
        return cutEndUs;
    }

    public long getDisplayDurationUs() {
        return cutEndUs - cutStartUs;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setAudioVolume(float volume) {
        this.volume = volume;
    }

    public float getAudioVolume() {
        return volume;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}

// Stand-in for LanSong's SDK (com.lansosdk.box): a video file, read with the machine's ffprobe.
package com.lansosdk.box;

public class LSOVideoAsset extends LSOAsset {
    private final MediaProbe.Info info;

    public LSOVideoAsset(String path) throws Exception {
        super(path);
        // Length and size come from the machine's ffprobe, not native decoding, so without ffprobe
        // every path throws here.
        info = MediaProbe.probe(path);
        if (info.durationUs <= 0) {
            throw new Exception("LSOVideoAsset: not a video: " + path);
        }
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    public boolean hasAudio() {
        return info.hasAudio;
    }

    @Override
    public long getDurationUs() {
        return info.durationUs;
    }

    @Override
    public int getWidth() {
        return info.size[0];
    }

    @Override
    public int getHeight() {
        return info.size[1];
    }
}

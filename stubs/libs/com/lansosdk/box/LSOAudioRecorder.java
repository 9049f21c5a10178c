// Stand-in for LanSong's SDK microphone recorder (com.lansosdk.box). It records nothing itself:
// the device's microphone is the file named by the system property device.microphone (set by the
// start command or a test); stop() hands back a copy of it, cut to the time recorded.
package com.lansosdk.box;

import com.lansosdk.videoeditor.LanSoEditor;

import java.io.File;

public class LSOAudioRecorder {
    private long startedAt = -1;
    private String outPath;

    /** Throws when the device has no microphone (no device.microphone file). */
    public boolean start() {
        String mic = System.getProperty("device.microphone");
        if (mic == null || !new File(mic).isFile()) {
            throw new IllegalStateException("no microphone");
        }
        startedAt = System.currentTimeMillis();
        return true;
    }

    public boolean isRecording() {
        return startedAt >= 0;
    }

    /** Returns the recorded file's path, or null when nothing was recorded. */
    public String stop() {
        if (startedAt < 0) return null;
        long ms = Math.max(100, System.currentTimeMillis() - startedAt);
        startedAt = -1;
        String mic = System.getProperty("device.microphone");
        String dir = LanSoEditor.getTempFileDir() != null ? LanSoEditor.getTempFileDir() : System.getProperty("java.io.tmpdir");
        outPath = dir + File.separator + "record_" + System.currentTimeMillis() + ".m4a";
        try {
            Process p = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-i", mic, "-t",
                    String.valueOf(ms / 1000.0), "-vn", "-c:a", "aac", outPath).redirectErrorStream(true).start();
            p.getInputStream().readAllBytes();
            if (p.waitFor() != 0) return null;
        } catch (Exception e) {
            return null;
        }
        return outPath;
    }

    public void release() {
        startedAt = -1;
    }
}

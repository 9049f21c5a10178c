// Stand-in for LanSong's VideoEditor (com.lansosdk.videoeditor, a renderer): the merge of a video
// with another audio track is handed to the machine's ffmpeg; like the SDK, it returns the new
// file's path, or the input video's path when the merge fails.
package com.lansosdk.videoeditor;

import java.io.File;
import java.io.IOException;

public class VideoEditor {
    public String executeVideoMergeAudio(String videoFile, String audioFile) {
        String dir = LanSoEditor.getTempFileDir();
        File out = new File(dir != null ? dir : new File(videoFile).getParent(),
                "merge_" + System.currentTimeMillis() + "_" + new File(videoFile).getName());
        try {
            Process process = new ProcessBuilder("ffmpeg", "-nostdin", "-y", "-i", videoFile, "-i", audioFile,
                    "-map", "0:v:0", "-map", "1:a:0", "-c:v", "copy", "-c:a", "aac", "-shortest", out.getPath())
                    .redirectErrorStream(true).start();
            process.getInputStream().transferTo(System.err);
            if (process.waitFor() == 0 && out.length() > 0) return out.getPath();
        } catch (IOException e) {
            // no ffmpeg
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        out.delete();
        return videoFile;
    }
}

// Part of the stand-in for LanSong's SDK (com.lansosdk.box): asks the machine's ffprobe for a
// file's size, length and audio stream (the real SDK decodes natively).
package com.lansosdk.box;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public final class MediaProbe {
    public static final class Info {
        public int[] size = {0, 0};
        public long durationUs;
        public boolean hasAudio;
    }

    private MediaProbe() {
    }

    public static Info probe(String path) {
        Info info = new Info();
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                    "stream=codec_type,width,height:format=duration", "-of", "default=nw=1", path)
                    .redirectErrorStream(true).start();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                String line;
                while ((line = r.readLine()) != null) {
                    if (line.equals("codec_type=audio")) info.hasAudio = true;
                    else if (line.startsWith("width=") && info.size[0] == 0) info.size[0] = parseInt(line);
                    else if (line.startsWith("height=") && info.size[1] == 0) info.size[1] = parseInt(line);
                    else if (line.startsWith("duration=")) {
                        try {
                            info.durationUs = (long) (Double.parseDouble(line.substring(9)) * 1_000_000);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            }
            p.waitFor();
        } catch (Exception ignored) {
            // no ffprobe or unreadable file: size and length stay 0
        }
        return info;
    }

    private static int parseInt(String line) {
        try {
            return Integer.parseInt(line.substring(line.indexOf('=') + 1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

// Stand-in for AiSound (io.microshow.aisound, native FMOD voice effects): each effect type is
// handed to the machine's ffmpeg as an audio filter; saveSound returns 0 on success.
package io.microshow.aisound;

import android.content.Context;

import java.io.IOException;

public class AiSound {
    /** Filters for types 1..7: 萝莉, 大叔, 惊悚, 搞怪, 空灵, 合唱团, 颤音. */
    private static final String[] EFFECTS = {
            "asetrate=44100*1.5,aresample=44100,atempo=0.6667",
            "asetrate=44100*0.75,aresample=44100,atempo=1.3333",
            "asetrate=44100*0.6,aresample=44100,atempo=1.6667,aecho=0.8:0.9:500:0.3",
            "asetrate=44100*1.8,aresample=44100",
            "aecho=0.8:0.88:60:0.4",
            "chorus=0.7:0.9:55:0.4:0.25:2",
            "vibrato=f=7:d=0.5",
    };

    public static void init(Context context) {
    }

    public static void close() {
    }

    public static int saveSound(String input, String output, int type) {
        if (type < 1 || type > EFFECTS.length) return -1;
        try {
            Process process = new ProcessBuilder("ffmpeg", "-nostdin", "-y", "-i", input, "-af", EFFECTS[type - 1],
                    "-c:a", "aac", output).redirectErrorStream(true).start();
            process.getInputStream().transferTo(System.err);
            return process.waitFor();
        } catch (IOException e) {
            return -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }
}

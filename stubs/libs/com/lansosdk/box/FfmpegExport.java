// Part of the stand-in for LanSong's SDK (com.lansosdk.box): renders a composition with the
// machine's ffmpeg: the clips concatenated (cut, reversed, sped, fitted into the composition size,
// with their volume), the visible bitmap overlays at their times, centres, sizes and opacity, the
// mosaic areas pixelated, and the audio layers mixed in at their times.
package com.lansosdk.box;

import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FfmpegExport {
    public interface Progress {
        void onProgress(long timeUs, int percent);
    }

    private final LSOComposition comp;
    private final int outWidth;
    private final int outHeight;
    private final String workDir;
    private final String outPath;

    public FfmpegExport(LSOComposition comp, int outWidth, int outHeight, String workDir, String outPath) {
        this.comp = comp;
        this.outWidth = outWidth;
        this.outHeight = outHeight;
        this.workDir = workDir;
        this.outPath = outPath;
    }

    private static String f(double v) {
        return String.format(Locale.US, "%.3f", v);
    }

    private static String atempo(float speed) {
        StringBuilder sb = new StringBuilder();
        double s = speed;
        while (s > 2.0) {
            sb.append(",atempo=2.0");
            s /= 2.0;
        }
        while (s < 0.5) {
            sb.append(",atempo=0.5");
            s /= 0.5;
        }
        sb.append(",atempo=").append(f(s));
        return sb.toString();
    }

    /** Runs ffmpeg; returns its exit code (0: the file is written). */
    public int run(Progress progress) throws Exception {
        long totalUs = comp.getDurationUs();
        if (comp.concatLayers.isEmpty() || totalUs <= 0) return -2;
        int w = comp.width, h = comp.height;
        List<String> cmd = new ArrayList<>();
        cmd.add("ffmpeg");
        cmd.add("-y");
        cmd.add("-v");
        cmd.add("error");
        StringBuilder fc = new StringBuilder();
        String bg = String.format("0x%06X", comp.backgroundColor & 0xFFFFFF);
        int in = 0;
        StringBuilder concat = new StringBuilder();
        for (int i = 0; i < comp.concatLayers.size(); i++) {
            LSOLayer l = comp.concatLayers.get(i);
            double cs = l.cutStartUs / 1e6, ce = l.cutEndUs / 1e6, dur = l.displayDurationUs / 1e6;
            if (l.asset.isVideo()) {
                cmd.add("-i");
            } else {
                cmd.add("-loop");
                cmd.add("1");
                cmd.add("-framerate");
                cmd.add("25");
                cmd.add("-t");
                cmd.add(f(ce));
                cmd.add("-i");
            }
            cmd.add(l.asset.getPath());
            fc.append('[').append(in).append(":v]trim=start=").append(f(cs)).append(":end=").append(f(ce))
                    .append(",setpts=PTS-STARTPTS");
            if (l.reverse) fc.append(",reverse");
            fc.append(",setpts=PTS/").append(f(l.speed));
            if (l.mirrorX) fc.append(",hflip");
            if (l.mirrorY) fc.append(",vflip");
            fc.append(",scale=").append(w).append(':').append(h).append(":force_original_aspect_ratio=decrease")
                    .append(",pad=").append(w).append(':').append(h).append(":(ow-iw)/2:(oh-ih)/2:color=").append(bg)
                    .append(",setsar=1,fps=25,format=yuv420p");
            LSOMosaicRect m = l.getMosaicRect1();
            if (m.isEnable() && m.getMosaicRect() != null) {
                LSORect r = m.getMosaicRect();
                // the area is in preview pixels (composition pixels without a preview); the part inside the frame
                float sx = comp.viewWidth > 0 ? w / (float) comp.viewWidth : 1, sy = comp.viewHeight > 0 ? h / (float) comp.viewHeight : 1;
                int rx = Math.max(0, Math.min(w - 2, (int) (r.x * sx))), ry = Math.max(0, Math.min(h - 2, (int) (r.y * sy)));
                int rw = Math.max(2, Math.min(w - rx, (int) (r.width * sx))), rh = Math.max(2, Math.min(h - ry, (int) (r.height * sy)));
                int block = Math.max(2, (int) (Math.max(0.01f, m.getPixelWidth()) * 100));
                fc.append(",split[mb").append(i).append("][mt").append(i).append("];[mt").append(i)
                        .append("]crop=").append(rw).append(':').append(rh).append(':').append(rx).append(':').append(ry)
                        .append(",scale=").append(Math.max(1, rw / block)).append(':').append(Math.max(1, rh / block))
                        .append(",scale=").append(rw).append(':').append(rh).append(":flags=neighbor[mp").append(i)
                        .append("];[mb").append(i).append("][mp").append(i).append("]overlay=").append(rx).append(':').append(ry);
            }
            fc.append("[v").append(i).append("];");
            boolean hasAudio = l.asset instanceof LSOVideoAsset && ((LSOVideoAsset) l.asset).hasAudio();
            if (hasAudio) {
                fc.append('[').append(in).append(":a]atrim=start=").append(f(cs)).append(":end=").append(f(ce))
                        .append(",asetpts=PTS-STARTPTS");
                if (l.reverse) fc.append(",areverse");
                fc.append(atempo(l.speed)).append(",volume=").append(f(l.getAudioVolume()));
            } else {
                fc.append("anullsrc=r=44100:cl=stereo,atrim=duration=").append(f(dur));
            }
            fc.append(",aformat=sample_rates=44100:channel_layouts=stereo[a").append(i).append("];");
            concat.append("[v").append(i).append("][a").append(i).append(']');
            in++;
        }
        fc.append(concat).append("concat=n=").append(comp.concatLayers.size()).append(":v=1:a=1[bv][ba]");
        String cur = "bv";
        int k = 0;
        for (LSOLayer l : comp.overlayLayers) {
            if (!(l instanceof LSOBitmapLayer) || !l.isVisible()) continue;
            Bitmap b = ((LSOBitmapLayer) l).getBitmap();
            if (b == null || b.isRecycled()) continue;
            File raw = new File(workDir, "overlay_" + System.nanoTime() + ".rgba");
            writeRgba(b, raw);
            raw.deleteOnExit();
            cmd.add("-f");
            cmd.add("rawvideo");
            cmd.add("-pix_fmt");
            cmd.add("rgba");
            cmd.add("-video_size");
            cmd.add(b.getWidth() + "x" + b.getHeight());
            cmd.add("-i");
            cmd.add(raw.getPath());
            int sw = Math.max(2, Math.round(l.scaleWidth)), sh = Math.max(2, Math.round(l.scaleHeight));
            double start = l.startTimeOfComp / 1e6, end = Math.min(totalUs, l.startTimeOfComp + l.displayDurationUs) / 1e6;
            fc.append(";[").append(in).append(":v]format=rgba,scale=").append(sw).append(':').append(sh);
            if (l.rotation != 0) fc.append(",rotate=").append(f(Math.toRadians(l.rotation))).append(":c=none:ow=rotw(")
                    .append(f(Math.toRadians(l.rotation))).append("):oh=roth(").append(f(Math.toRadians(l.rotation))).append(')');
            if (l.opacity < 1f) fc.append(",colorchannelmixer=aa=").append(f(l.opacity));
            fc.append("[o").append(k).append("];[").append(cur).append("][o").append(k).append("]overlay=x=")
                    .append(f(l.positionX)).append("-overlay_w/2:y=").append(f(l.positionY))
                    .append("-overlay_h/2:enable='between(t,").append(f(start)).append(',').append(f(end)).append(")'[c").append(k).append(']');
            cur = "c" + k;
            k++;
            in++;
        }
        String audio = "ba";
        int na = 0;
        StringBuilder mix = new StringBuilder("[ba]");
        for (LSOAudioLayer a : comp.audioLayers) {
            cmd.add("-i");
            cmd.add(a.getPath());
            long delayMs = a.getStartTimeOfComp() / 1000;
            fc.append(";[").append(in).append(":a]atrim=start=").append(f(a.getCutStartTimeUs() / 1e6)).append(":end=")
                    .append(f(a.getCutEndTimeUs() / 1e6)).append(",asetpts=PTS-STARTPTS,volume=").append(f(a.getAudioVolume()))
                    .append(",aformat=sample_rates=44100:channel_layouts=stereo,adelay=").append(delayMs).append('|').append(delayMs)
                    .append("[m").append(na).append(']');
            mix.append("[m").append(na).append(']');
            na++;
            in++;
        }
        if (na > 0) {
            fc.append(';').append(mix).append("amix=inputs=").append(na + 1).append(":duration=first:normalize=0[am]");
            audio = "am";
        }
        fc.append(";[").append(cur).append("]scale=").append(outWidth).append(':').append(outHeight).append(",setsar=1[vout]");
        cmd.add("-filter_complex");
        cmd.add(fc.toString());
        cmd.add("-map");
        cmd.add("[vout]");
        cmd.add("-map");
        cmd.add("[" + audio + "]");
        cmd.add("-c:v");
        cmd.add("libx264");
        cmd.add("-preset");
        cmd.add("ultrafast");
        cmd.add("-pix_fmt");
        cmd.add("yuv420p");
        cmd.add("-c:a");
        cmd.add("aac");
        cmd.add("-t");
        cmd.add(f(totalUs / 1e6));
        cmd.add("-progress");
        cmd.add("pipe:1");
        cmd.add("-nostats");
        cmd.add(outPath);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        StringBuilder log = new StringBuilder();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            String line;
            while ((line = r.readLine()) != null) {
                if (line.startsWith("out_time_us=") || line.startsWith("out_time_ms=")) {
                    try {
                        long us = Long.parseLong(line.substring(line.indexOf('=') + 1).trim());
                        progress.onProgress(us, (int) Math.max(0, Math.min(99, us * 100 / totalUs)));
                    } catch (NumberFormatException ignored) {
                    }
                } else if (!line.contains("=")) {
                    log.append(line).append('\n');
                }
            }
        }
        int code = p.waitFor();
        if (code != 0) System.err.println("LanSong stand-in export: ffmpeg failed: " + log);
        return code;
    }

    private static void writeRgba(Bitmap b, File out) throws Exception {
        int bw = b.getWidth(), bh = b.getHeight();
        int[] px = new int[bw * bh];
        b.getPixels(px, 0, bw, 0, 0, bw, bh);
        byte[] bytes = new byte[px.length * 4];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            bytes[4 * i] = (byte) (c >> 16);
            bytes[4 * i + 1] = (byte) (c >> 8);
            bytes[4 * i + 2] = (byte) c;
            bytes[4 * i + 3] = (byte) (c >>> 24);
        }
        try (FileOutputStream fo = new FileOutputStream(out)) {
            fo.write(bytes);
        }
    }
}

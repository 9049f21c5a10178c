// Stand-in for the clip CDN and the video API (VideoService): the clip files are those in
// <dataDir>/clips, at the paths of their URLs; getVideos lists a folder (pid) and getVideoUrl
// resolves one file (vid), both from that folder, with the URL at which this server serves it.
package com.calnobex.stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ClipRoute implements StubServer.Route {
    private final File clips;
    private final java.net.URI base;

    public ClipRoute(StubServer server) {
        base = java.net.URI.create(server.url());
        clips = new File(server.dataDir, "clips");
        clips.mkdirs();
    }

    @Override
    public boolean handle(StubServer.Request request) throws IOException {
        switch (request.path) {
            case "/getVideos":
                request.json(videos(request.params.getOrDefault("pid", "")));
                return true;
            case "/getVideoUrl":
                request.json(videoUrl(request.params.getOrDefault("vid", "")));
                return true;
            default:
                File file = new File(clips, request.path);
                if (!request.method.equals("GET") || !file.isFile() || !inside(file)) return false;
                // Always sends the whole file with 200 and ignores any Range header, where a CDN
                // serving video answers ranges with 206 and just the asked bytes.
                request.send(200, "video/mp4", Files.readAllBytes(file.toPath()));
                return true;
        }
    }

    /** Makes a clip of the given length with ffmpeg (a test pattern and a tone) at the URL's path. */
    public File addClip(String url, double seconds) throws IOException, InterruptedException {
        File file = new File(clips, java.net.URI.create(url.replace(" ", "%20")).getPath());
        file.getParentFile().mkdirs();
        String length = String.valueOf(seconds);
        Process process = new ProcessBuilder("ffmpeg", "-nostdin", "-y", "-loglevel", "error",
                "-f", "lavfi", "-i", "testsrc=duration=" + length + ":size=320x240:rate=15",
                "-f", "lavfi", "-i", "sine=frequency=440:duration=" + length,
                "-shortest", "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-c:a", "aac",
                file.getPath()).inheritIO().start();
        if (process.waitFor() != 0) throw new IOException("ffmpeg could not make " + file);
        return file;
    }

    private boolean inside(File file) throws IOException {
        return file.getCanonicalPath().startsWith(clips.getCanonicalPath() + File.separator);
    }

    private Map<String, Object> videos(String pid) throws IOException {
        File folder = new File(clips, pid);
        File[] files = folder.isDirectory() && inside(new File(folder, "x")) ? folder.listFiles() : null;
        List<Map<String, Object>> list = new ArrayList<>();
        if (files != null) {
            java.util.Arrays.sort(files);
            for (File file : files) {
                if (!file.getName().endsWith(".mp4")) continue;
                String vid = pid + "/" + file.getName();
                Map<String, Object> video = new LinkedHashMap<>();
                video.put("id", list.size() + 1);
                video.put("desc", "");
                video.put("create_time", String.valueOf(file.lastModified() / 1000));
                video.put("status", 1);
                video.put("img", "");
                video.put("img_oss_id", "");
                video.put("url", served(vid));
                video.put("pid", pid);
                video.put("vid", vid);
                video.put("title", file.getName().substring(0, file.getName().length() - 4));
                video.put("badge", "");
                list.add(video);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", list.size());
        data.put("search_lists", list);
        return envelope(files == null ? 404 : 200, files == null ? "分类不存在" : "", data);
    }

    private Map<String, Object> videoUrl(String vid) throws IOException {
        File file = new File(clips, vid);
        if (vid.isEmpty() || !file.isFile() || !inside(file)) return envelope(404, "视频不存在", null);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("vid", vid);
        data.put("url", served(vid));
        return envelope(200, "", data);
    }

    /** The URL of a clip on this server, in ASCII as a player asks for it. */
    private String served(String vid) throws IOException {
        try {
            return new java.net.URI(base.getScheme(), base.getAuthority(), "/" + vid, null, null).toASCIIString();
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
    }

    static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        result.put("data", data);
        return result;
    }
}

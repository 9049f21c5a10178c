package com.zenvatro.lib_pictureselect.mimetype;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Mime types of the media extensions the app meets.
 */
public class MimeUtils {
    private static final Map<String, String> TYPES = new HashMap<>();

    static {
        String[] pairs = {"mp4", "video/mp4", "m4v", "video/mp4", "3gp", "video/3gpp", "mkv", "video/x-matroska",
                "webm", "video/webm", "avi", "video/avi", "mov", "video/quicktime", "mp3", "audio/mpeg", "m4a", "audio/mp4",
                "aac", "audio/aac", "wav", "audio/x-wav", "ogg", "audio/ogg", "flac", "audio/flac", "amr", "audio/amr",
                "jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png", "gif", "image/gif", "webp", "image/webp",
                "bmp", "image/bmp"};
        for (int i = 0; i < pairs.length; i += 2) TYPES.put(pairs[i], pairs[i + 1]);
    }

    /** "mp4" or ".mp4" → "video/mp4"; null when unknown. */
    public static String guessMimeTypeFromExtension(String extension) {
        if (extension == null) return null;
        String e = extension.toLowerCase(Locale.US);
        if (e.startsWith(".")) e = e.substring(1);
        return TYPES.get(e);
    }

    public static String guessExtensionFromPath(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.US);
    }
}

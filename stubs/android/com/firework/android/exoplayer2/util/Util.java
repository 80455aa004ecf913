// Stand-in for the video SDK's relocated copy of ExoPlayer 2.15 (com.firework.android.exoplayer2,
// not served by the registry; Google's own exoplayer artifacts are not served either).
// Util: tells a stream's content type from its URI, as ExoPlayer does.
package com.firework.android.exoplayer2.util;

import android.net.Uri;
import android.text.TextUtils;

import com.firework.android.exoplayer2.C;

import java.util.regex.Pattern;

public final class Util {

    private static final Pattern ISM_URL_PATTERN = Pattern.compile(".*\\.isml?(?:/(manifest(.*))?)?");

    private Util() {
    }

    /** The content type (C.TYPE_*) of uri, or of overrideExtension when one is given. */
    public static int inferContentType(Uri uri, String overrideExtension) {
        if (TextUtils.isEmpty(overrideExtension)) {
            if ("rtsp".equals(uri.getScheme())) return C.TYPE_RTSP;
            String path = uri.getPath();
            return path == null ? C.TYPE_OTHER : inferContentType(path);
        }
        return inferContentType("." + overrideExtension);
    }

    private static int inferContentType(String fileName) {
        String name = fileName.toLowerCase();
        if (name.endsWith(".mpd")) return C.TYPE_DASH;
        if (name.endsWith(".m3u8")) return C.TYPE_HLS;
        if (ISM_URL_PATTERN.matcher(name).matches()) return C.TYPE_SS;
        return C.TYPE_OTHER;
    }
}

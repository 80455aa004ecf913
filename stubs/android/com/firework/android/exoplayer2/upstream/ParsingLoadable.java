// Stand-in for the video SDK's relocated copy of ExoPlayer 2.15 (com.firework.android.exoplayer2,
// not served by the registry; Google's own exoplayer artifacts are not served either).
// ParsingLoadable: holds the Parser interface that turns a loaded stream into an object.
package com.firework.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class ParsingLoadable {

    private ParsingLoadable() {
    }

    public interface Parser<T> {
        T parse(Uri uri, InputStream inputStream) throws IOException;
    }
}

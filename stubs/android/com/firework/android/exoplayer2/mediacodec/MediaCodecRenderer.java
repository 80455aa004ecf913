// Stand-in for the video SDK's relocated copy of ExoPlayer 2.15 (com.firework.android.exoplayer2,
// not served by the registry; Google's own exoplayer artifacts are not served either).
// MediaCodecRenderer: the decoder-backed renderer (not rebuilt here); it holds the error of a
// decoder that could not be started.
package com.firework.android.exoplayer2.mediacodec;

public abstract class MediaCodecRenderer {

    public static class DecoderInitializationException extends Exception {

        /** The sample MIME type a decoder was wanted for. */
        public final String mimeType;
        /** Whether a secure decoder was required. */
        public final boolean secureDecoderRequired;
        /** The decoder that failed to start, or null when none was found. */
        public final MediaCodecInfo codecInfo;

        public DecoderInitializationException(String message, Throwable cause, String mimeType,
                                              boolean secureDecoderRequired, MediaCodecInfo codecInfo) {
            super(message, cause);
            this.mimeType = mimeType;
            this.secureDecoderRequired = secureDecoderRequired;
            this.codecInfo = codecInfo;
        }
    }
}

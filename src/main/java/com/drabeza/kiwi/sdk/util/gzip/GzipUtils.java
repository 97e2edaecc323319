package com.drabeza.kiwi.sdk.util.gzip;

import com.drabeza.kiwi.sdk.util.http.Headers;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip compression of request bodies.
 */
public class GzipUtils {

    public static byte[] gzip(byte[] bytes) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(bytes);
        // Closing writes the gzip trailer. Reading the bytes before that would give a cut-off
        // stream.
        gzip.close();
        return out.toByteArray();
    }

    /**
     * Returns the gzipped bytes, and marks the headers with the gzip encoding, only when they are
     * shorter than the given ones.
     */
    public static byte[] gzipIfBetter(byte[] bytes, Headers headers) throws IOException {
        if (bytes == null) {
            return null;
        }
        byte[] gzipped = gzip(bytes);
        // Gzip adds at least 18 bytes of header and trailer, so small bodies often grow. An equal
        // length keeps the plain bytes.
        if (gzipped.length < bytes.length) {
            headers.withContentEncoding("gzip");
            return gzipped;
        }
        return bytes;
    }
}

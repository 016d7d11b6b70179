/*
 * Copies an asset stream into memory in 8 KB reads and decodes it once as UTF-8.
 */
package com.lanmenix.cbtdiary.utilities;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the asset file name + ".json" as text. Null when the asset cannot be read.
 */
public class JsonConverter {

    public static String loadJSONFromAsset(final String name, final Context context) {
        try (InputStream is = context.getAssets().open(name + ".json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // Decoding only after all bytes are gathered keeps a multi-byte character split across
            // two reads intact.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            // The stack trace goes to standard error and the caller gets null, so callers must
            // check for it.
            return null;
        }
    }
}

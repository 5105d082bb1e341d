/*
 * Copies one bundled asset into a file through a fixed-size buffer, keeping no state between
 * calls.
 */
package org.garlebex.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {

    /**
     * 把assets中的文件写到target
     */
    public static void assetToFile(Context context, String assetPath, File target) throws IOException {
        // Both streams close on exit, even when a read or write throws; an existing target is
        // overwritten, not appended to.
        try (InputStream is = context.getAssets().open(assetPath);
             OutputStream os = new FileOutputStream(target)) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
        }
    }
}

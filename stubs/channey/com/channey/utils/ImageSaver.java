// Stand-in for the channey helper library's ImageSaver: saveImage copies an image file into the
// shared Pictures folder under the given name, asks the media scanner to index it, and reports
// whether the copy succeeded.
package com.channey.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ImageSaver {
    private ImageSaver() {
    }

    public static boolean saveImage(Context context, String imagePath, String fileName) {
        File source = imagePath == null ? null : new File(imagePath);
        if (source == null || !source.isFile() || fileName == null || fileName.isEmpty()) return false;
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (folder == null || (!folder.isDirectory() && !folder.mkdirs())) return false;
        File target = new File(folder, fileName);
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        } catch (IOException failed) {
            target.delete();
            return false;
        }
        MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
        return true;
    }
}

package com.dalrivan.aldes.utils;

import android.content.res.AssetManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A specific class for Assets utils
 */
public final class AssetsUtils {

    /**
     * Private constructor to respect the Util classes convention in utils packages
     */
    private AssetsUtils() {

    }

    /**
     * Method used to get a file in String contains and form
     *
     * @param assetManager asset manager used to open the file
     * @param path         path to the file
     * @return file contains a text in String format, or null on read error
     * @see AssetManager
     */
    @Nullable
    public static String getFileInStringFromAssets(@NonNull AssetManager assetManager, @NonNull String path) {
        InputStream inputStream = null;
        try {

            inputStream = assetManager.open(path);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024 * 4];
            int numLus;
            // read returns -1 at end of stream. The buffer is never empty, so 0 never ends the
            // loop early.
            while ((numLus = inputStream.read(buffer)) > 0) {
                byteArrayOutputStream.write(buffer, 0, numLus);
            }
            // Decoding once after everything is read keeps multi-byte UTF-8 characters intact even
            // when they are split across 4 KB chunks.
            return new String(byteArrayOutputStream.toByteArray(), "UTF8");
        } catch (IOException e) {
            e.printStackTrace();
            // A missing asset also lands here and yields null.
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}

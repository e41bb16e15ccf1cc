package com.jalvedor.app.Huntun.SplashScreen.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Stores one Serializable object per file with Java serialization.
 */
public class SerializableUtils {

    private static final String TAG = SerializableUtils.class.getSimpleName();

    /**
     * Returns rootPath/fileName, creating the directory and an empty file when they are missing.
     * An empty file reads back as null.
     */
    public static File getSerializableFile(String rootPath, String fileName) throws IOException {
        File dir = new File(rootPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    /**
     * Null when the file is missing, empty or does not hold a readable object.
     */
    public static Object readObject(File file) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Log.d(TAG, "readObject " + file + ": " + e);
            return null;
        }
    }

    /**
     * Failures are logged, not thrown.
     */
    public static void writeObject(Object object, String path) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
            out.writeObject(object);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

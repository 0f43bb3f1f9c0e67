package com.vallevia.ip.util;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps Serializable objects across launches, one file per key in the app's files folder.
 */
public class MDAppUtils {

    private static File file(String key) {
        return new File(Utils.getApp().getFilesDir(), key);
    }

    /**
     * null when nothing readable is stored under key.
     */
    public static Object restoreObject(String key) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file(key)))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveObject(String key, Object value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            LogUtils.e("save " + key + " failed: " + e.getMessage());
        }
    }
}

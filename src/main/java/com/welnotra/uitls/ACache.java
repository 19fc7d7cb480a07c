/*
 * Stores strings on disk, one file per key, under the ACache folder of the app's cache directory.
 * get hands out one shared instance per directory path. put writes a value in UTF-8 and replaces
 * any earlier content; getAsString reads the value back whole. Both map a key to its file through
 * newFile. Neither method throws: I/O errors are printed and dropped.
 */
package com.welnotra.uitls;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 * 简单的磁盘缓存：每个key对应app缓存目录下ACache文件夹中的一个文件，内容为字符串。
 */
public class ACache {
    /**
     * Keyed by absolute directory path; get synchronizes on this map so two threads never create
     * two instances for one path.
     */
    private static Map<String, ACache> mInstanceMap = new HashMap<String, ACache>();
    private File mCacheDir;

    public static ACache get(Context ctx) {
        File dir = new File(ctx.getCacheDir(), "ACache");
        synchronized (mInstanceMap) {
            ACache cache = mInstanceMap.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                mInstanceMap.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
    }

    private File newFile(String key) {
        // The file name is the key's decimal hashCode; for example, key "a" maps to file "97".
        return new File(mCacheDir, key.hashCode() + "");
    }

    /**
     * 保存String数据到缓存中
     */
    public void put(String key, String value) {
        // The folder is made on the first write, so a read before any put finds no file and
        // returns null.
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
        File file = newFile(key);
        Writer out = null;
        try {
            out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            out.write(value);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 读取String数据，没有缓存时返回null
     */
    public String getAsString(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            char[] buffer = new char[1024];
            int len;
            // Reads in 1024-char chunks until read returns -1, so a value of any length comes back
            // whole.
            while ((len = in.read(buffer)) != -1) {
                sb.append(buffer, 0, len);
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

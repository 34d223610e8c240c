/*
 * Converts a path string to a File, returning null for null or empty input.
 */
package com.norvino.calligraphyroom.image;

import android.text.TextUtils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 路径对应的文件，路径为空时返回 null
     */
    public static File getFile(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path);
    }
}

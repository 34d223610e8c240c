/*
 * A Serializable version record. versionCode is a String, so comparing it with
 * ApkInstaller.getVersionCode's int needs a parse first.
 */
package com.norvino.calligraphyroom.data.model;

import java.io.Serializable;

/**
 * The installable package of a version: its code and the file name to download.
 */
public class AppVersion implements Serializable {
    private String versionCode;
    private String file;

    public String getVersionCode() {
        return versionCode;
    }

    public String getFile() {
        return file;
    }
}

/*
 * Loads title.properties from beside this class on the classpath once, when the class loads, then
 * sets a TextView's text to the title stored under an id.
 */
package com.norvino.calligraphyroom.manager;

import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class TitleLoader {
    private static Properties titles;

    static {
        try (InputStream in = TitleLoader.class.getResourceAsStream("title.properties")) {
            titles = new Properties();
            titles.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * An id with no entry gives null from getProperty, which the TextView shows as empty text.
     */
    public static void setTitleText(TextView tv, String id) {
        if (titles == null) {
            return;
        }
        tv.setText(titles.getProperty(id));
    }
}

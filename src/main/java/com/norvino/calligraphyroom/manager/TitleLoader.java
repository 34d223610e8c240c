package com.norvino.calligraphyroom.manager;

import android.widget.TextView;

import java.io.IOException;
import java.util.Properties;

public class TitleLoader {
    private static Properties titles;

    static {
        try {
            titles = new Properties();
            titles.load(TitleLoader.class.getResourceAsStream("title.properties"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void setTitleText(TextView tv, String id) {
        if (titles == null) {
            return;
        }
        tv.setText(titles.getProperty(id));
    }
}

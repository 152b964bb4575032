/*
 * Reformats a date string from the compact yyyyMMdd form into MM-dd or yyyy-MM-dd. Each call
 * creates fresh SimpleDateFormat instances, so no formatter is shared between threads.
 */
package com.meltador.lightcube.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateUtil {

    public static String formatDateToMD(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd");
        String format;
        try {
            format = sdf2.format(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable input is logged and turned into an empty string, so callers must treat
            // "" as failure.
            format = "";
        }
        return format;
    }

    public static String formatDateToYMD(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        String format;
        try {
            format = sdf2.format(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            format = "";
        }
        return format;
    }
}

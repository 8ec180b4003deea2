/*
 * Formats a Date or a millisecond timestamp with a SimpleDateFormat pattern in the default locale.
 * When the "show full date" preference is off, the year is first removed from the pattern. Any
 * failure, such as an invalid pattern, gives an empty string.
 */
package com.velvatra.entities.date;

import com.velvatra.entities.storage.StoragePrefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {
    public static String formatDate(Date date, String str) {
        SimpleDateFormat simpleDateFormat;
        try {
            if (!StoragePrefs.getBoolean("show full date", true)) {
                // Forms with a separator next to the year are removed before the bare yyyy so no
                // stray separator remains, e.g. "dd/MM/yyyy" becomes "dd/MM" and "yyyy-MM-dd"
                // becomes "MM-dd".
                str = str.replace("/yyyy", "").replace("yyyy/", "").replace("-yyyy", "").replace("yyyy-", "").replace("yyyy.", "").replace(".yyyy", "").replace("yyyy", "");
            }
            simpleDateFormat = new SimpleDateFormat(str, Locale.getDefault());
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatMillis(long j, String str) {
        SimpleDateFormat simpleDateFormat;
        try {
            if (!StoragePrefs.getBoolean("show full date", true)) {
                str = str.replace("/yyyy", "").replace("yyyy/", "").replace("-yyyy", "").replace("yyyy-", "").replace("yyyy.", "").replace(".yyyy", "").replace("yyyy", "");
            }
            simpleDateFormat = new SimpleDateFormat(str, Locale.getDefault());
            // DateFormat.format accepts a Number and treats it as milliseconds since the epoch.
            return simpleDateFormat.format(Long.valueOf(j));
        } catch (Exception e) {
            return "";
        }
    }
}

/*
 * Static helpers: extension and MIME lists per document category, mapping a MIME type to a
 * category name and then to an icon drawable, formatting a byte count as a readable size, copying
 * text to the clipboard, and colouring an activity's status bar. getFileIconRes depends on the
 * category strings that getFileTypeByMime returns, so the two must change together.
 */
package com.cloud.filecloudmanager.utlis;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.fragment.app.FragmentActivity;

import com.cloud.filecloudmanager.R;

import java.math.BigDecimal;
import java.util.Arrays;

public class FileUtils {
    //엑셀■.csv,xlsx,xls,xlt,xlsm,xltm,xltx
    public static final String[] excelExtensions = new String[]{".csv", ".xlsx", ".xls", ".xlt", ".xlsm", ".xltm", ".xltx"};
    //[워드■.doc,docx,dot,dotx,dotm]
    public static final String[] wordExtensions = new String[]{".doc", ".docx", ".dot", ".dotx", ".dotm"};
    //[텍스트■.txt]
    public static final String[] textExtensions = new String[]{".txt"};
    //[파워포인트■.pot,pptm,potx,potm,ppt,pptx]
    public static final String[] powerpointExtensions = new String[]{".pot", ".pptm", ".potx", ".potm", ".ppt", ".pptx"};
    //[PDF■.pdf]
    public static final String[] pdfExtensions = new String[]{".pdf"};

    /**
     * The MIME lists are matched by exact, case-sensitive equality in getFileTypeByMime, so
     * "text/plain; charset=utf-8" matches nothing.
     */
    public static final String[] pdfMimeTypes = new String[]{"application/pdf"};
    public static final String[] textMimeTypes = new String[]{"text/plain", "application/vnd.google-apps.script+json"};
    public static final String[] wordMimeTypes = new String[]{"application/vnd.google-apps.document", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/rtf", "application/vnd.oasis.opendocument.text"};
    public static final String[] powerpointMimeTypes = new String[]{"application/vnd.google-apps.presentation", "application/vnd.openxmlformats-officedocument.presentationml.presentation", "application/vnd.oasis.opendocument.presentation"};
    public static final String[] excelMimeTypes = new String[]{"application/vnd.google-apps.spreadsheet", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/x-vnd.oasis.opendocument.spreadsheet", "text/csv", "text/tab-separated-values"};

    /**
     * Google Drive folder MIME type; it maps to the "folder" category.
     */
    public static final String[] folderMimeTypes = new String[]{"application/vnd.google-apps.folder"};

    /**
     * Replaces the current primary clip with a plain-text clip labelled "Copy".
     */
    public static void copyToClipboard(Context context, String value) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        android.content.ClipData clip = android.content.ClipData
                .newPlainText("Copy", value);
        clipboard.setPrimaryClip(clip);
    }


    /**
     * Each unit divides by 1024 and the first unit under 1024 wins. Bytes print as the raw double,
     * e.g. 512 gives "512.0 bytes"; larger units round half-up to two places, e.g. 1536 gives kb
     * 1.5 and "1.50 kb", and 1048576 gives "1.00 mb". Sizes of 1024 gb or more stay in gb.
     */
    public static String formatFileSize(double size) {
        double kb = size / 1024;
        double mb = kb / 1024;
        double gb = mb / 1024;

        if (size < 1024) {
            return size + " bytes";
        } else if (kb < 1024) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + " kb";
        } else if (mb < 1024) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + " mb";
        } else {
            return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + " gb";
        }


    }

    /**
     * Returns the category for an exact MIME match, checked in the order excel, word, text,
     * powerpoint, pdf, folder; null, empty or unknown types give an empty string. For example
     * "text/csv" gives "excel", not "text".
     */
    public static String getFileTypeByMime(String mime) {
        if (TextUtils.isEmpty(mime)) return "";
        if (Arrays.asList(excelMimeTypes).contains(mime)) {
            return "excel";
        } else if (Arrays.asList(wordMimeTypes).contains(mime)) {
            return "word";
        } else if (Arrays.asList(textMimeTypes).contains(mime)) {
            return "text";
        } else if (Arrays.asList(powerpointMimeTypes).contains(mime)) {
            return "powerpoint";
        } else if (Arrays.asList(pdfMimeTypes).contains(mime)) {
            return "pdf";
        } else if (Arrays.asList(folderMimeTypes).contains(mime)) {
            return "folder";
        }
        return "";
    }

    /**
     * Returns 0, never a valid resource id, for null, empty or unmatched MIME types.
     */
    public static int getFileIconRes(String mime) {
        if (TextUtils.isEmpty(mime)) return 0;
        String type = getFileTypeByMime(mime);
        if (type.equals("pdf")) {
            return R.drawable.ic_pdf;
        } else if (type.equals("text")) {
            return R.drawable.ic_txt;
        } else if (type.equals("excel")) {
            return R.drawable.ic_xls;
        } else if (type.equals("word")) {
            return R.drawable.ic_docx;
        } else if (type.equals("powerpoint")) {
            return R.drawable.ic_ppt;
        } else if (type.equals("html")) {
            return R.drawable.ic_html2;
        } else if (type.equals("folder")) {
            return R.drawable.ic_folder_default;
        } else return 0;
    }

    /**
     * The draws-system-bar-backgrounds flag must be on and translucent status off for
     * setStatusBarColor to take effect; below Lollipop nothing changes.
     */
    public static  void setStatusBarColor(FragmentActivity activity, @ColorInt int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        }

    }
}

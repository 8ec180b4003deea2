/*
 * Classifies a path by its lowercase extension against fixed extension tables and picks an icon
 * for it. getTypeCategory tries the tables in a fixed order and returns the first matching
 * category name. loadIcon maps that name to a drawable and, for existing image, video, audio and
 * APK files, tries to load a real preview with Glide, keeping the drawable as the fallback. Most
 * of the is* methods test a single table, while isDocumentFile and isKnownType test unions of
 * tables.
 */
package com.velvatra.entities.file;

import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velvatra.entities.R;

import java.io.File;
import java.util.Arrays;

import org.apache.commons.io.FilenameUtils;

public class FileTypes {
    public static final String[] noExtensions = new String[0];
    public static final String[] excelExtensions = new String[]{".csv", ".xlsx", ".xls", ".xlt", ".xlsm", ".xltm", ".xltx"};
    public static final String[] wordExtensions = new String[]{".doc", ".docx", ".dot", ".dotx", ".dotm"};
    public static final String[] textExtensions = new String[]{".txt"};
    public static final String[] htmlExtensions = new String[]{".html"};
    public static final String[] powerpointExtensions = new String[]{".pot", ".pptm", ".potx", ".potm", ".ppt", ".pptx"};
    public static final String[] pdfExtensions = new String[]{".pdf"};
    public static final String[] zipExtensions = new String[]{".zip", ".rar", ".rar4"};
    public static final String[] apkExtensions = new String[]{".apk", ".abb", ".xapk"};
    public static final String[] exeExtensions = new String[]{".exe"};
    /**
     * ".3gp" and ".webm" are in both the audio and video tables; getTypeCategory tries audio
     * first, so both give "audio", while isVideo still returns true for them.
     */
    public static final String[] audioExtensions = new String[]{".3gp", ".aa", ".aac", ".aax", ".act", ".aiff", ".alac", ".amr", ".ape", ".au", ".awb", ".dss", ".dvf", ".flac", ".gsm", ".iklax", ".ivs", ".m4a", ".m4b", ".m4p", ".mmf", ".mp3", ".mpc", ".msv", ".nmf", ".opus", ".raw", ".rf64", ".sln", ".tta", ".voc", ".vox", ".wav", ".wma", ".wv", ".webm", ".8svx", ".cda", ".m4r", ".ogg"};
    public static final String[] videoExtensions = new String[]{".webm", ".mkv", ".flv", ".vob", ".drc", ".gif", ".gifv", ".mng", ".avi", ".mov", ".qt", ".wmv", ".yuv", ".rm", ".rmvb", ".viv", ".asf", ".amv", ".m4v", ".mp4", ".svi", ".3gp", ".3g2", ".mxf", ".roq", ".nsv", ".flv", ".f4v", ".f4p", ".f4a", ".f4b", ".mpg", ".mpeg", ".m2v", ".mp2", ".mpeg", ".mpe", ".mpv"};
    public static final String[] imageExtensions = new String[]{".jpg", ".png", ".webp", ".tiff", ".jpeg"};
    public static final String[] documentExtensions = new String[]{".pdf", ".txt", ".docx", ".xls", ".ppt", ".csv", ".xlsx", ".xlt", ".xlsm", ".xltm", ".xltx", ".doc", ".dot", ".dotx", ".dotm", ".pot", ".pptm", ".potx", ".potm", ".pptx"};

    /**
     * Returns "" for empty input or an extension found in no table. Tables are tried in the order
     * excel, word, text with html, powerpoint, pdf, zip, apk, audio, video, image, exe, so an
     * extension in two tables gets the earlier category, e.g. "clip.3gp" gives "audio".
     */
    public static String getTypeCategory(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // A name without a dot has an empty extension, giving "." which matches no table, so
        // "README" gives "".
        String str2 = "." + FilenameUtils.getExtension(str.toLowerCase());
        return Arrays.asList(excelExtensions).contains(str2) ? "excel" : Arrays.asList(wordExtensions).contains(str2) ? "word" : (Arrays.asList(textExtensions).contains(str2) || Arrays.asList(htmlExtensions).contains(str2)) ? "text" : Arrays.asList(powerpointExtensions).contains(str2) ? "powerpoint" : Arrays.asList(pdfExtensions).contains(str2) ? "pdf" : Arrays.asList(zipExtensions).contains(str2) ? "zip" : Arrays.asList(apkExtensions).contains(str2) ? "apk" : Arrays.asList(audioExtensions).contains(str2) ? "audio" : Arrays.asList(videoExtensions).contains(str2) ? "video" : Arrays.asList(imageExtensions).contains(str2) ? "image" : Arrays.asList(exeExtensions).contains(str2) ? "exe" : "";

    }

    public static void loadIcon(ImageView imageView, String str) {
        int i;
        File file = new File(str);
        // Directories get the folder icon before any extension check, so a folder named "x.pdf"
        // still shows as a folder.
        if (file.isDirectory()) {
            imageView.setImageResource(R.drawable.ic_folder_default);
            return;
        }
        String typeCategory = getTypeCategory(str);
        switch (typeCategory) {
            case "word":
                i = R.drawable.ic_docx;
                break;
            case "text":
                i = R.drawable.ic_txt;
                break;
            case "powerpoint":
                i = R.drawable.ic_ppt;
                break;
            case "pdf":
                i = R.drawable.ic_pdf;
                break;
            case "zip":
                i = R.drawable.ic_zip_folder;
                break;
            case "apk":
                i = R.drawable.ic_apk_folder;
                break;
            case "exe":
                i = R.drawable.ic_exe;
                break;
            case "audio":
                i = R.drawable.ic_music_folder;
                break;
            case "video":
                i = R.drawable.ic_video_folder_2;
                break;
            case "image":
                i = R.drawable.ic_picture_default;
                break;
            case "excel":
                i = R.drawable.ic_xls;
                break;
            // Reached for the empty category returned for unknown extensions.
            default:
                i = R.drawable.ic_empty_folder;
                break;
        }
        // Every preview branch requires the file to exist; a missing file or any other type shows
        // only the drawable chosen above.
        if (file.exists() && (isImage(str) || isVideo(str))) {
            Glide.with(imageView.getContext()).load(str).error(i).into(imageView);
        } else if (file.exists() && isAudio(str)) {
            // Audio files are previewed with the album art that MediaFiles.getAlbumArt returns for
            // the path.
            Glide.with(imageView.getContext()).load(MediaFiles.getAlbumArt(str, imageView.getContext())).error(i).into(imageView);
        } else if (file.exists() && isApk(str)) {
            try {
                // getPackageArchiveInfo returns null for an archive it cannot parse. The resulting
                // exception is caught, and the ImageView shows the fallback icon.
                PackageInfo packageArchiveInfo = imageView.getContext().getPackageManager().getPackageArchiveInfo(str, 0);
                // The icon is read from the archive's own application info through the package
                // manager, without installing the package.
                Glide.with(imageView.getContext()).load(packageArchiveInfo.applicationInfo.loadIcon(imageView.getContext().getPackageManager())).error(i).into(imageView);
            } catch (Exception e) {
                imageView.setImageResource(i);
            }

        } else {
            imageView.setImageResource(i);
        }
    }

    public static String getExtension(String str) {
        // Uses the same extension rule as getTypeCategory, so "Photo.JPG" gives ".jpg" and a name
        // without a dot gives ".".
        return TextUtils.isEmpty(str) ? "" : "." + FilenameUtils.getExtension(str.toLowerCase());
    }

    /**
     * True for excel, word, text, html, powerpoint and pdf extensions; archives, apps, media and
     * executables give false. The result is a boxed Boolean.
     */
    public static Boolean isDocumentFile(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        String str2 = "." + FilenameUtils.getExtension(str.toLowerCase());
        return Arrays.asList(excelExtensions).contains(str2) ? true : Arrays.asList(wordExtensions).contains(str2) ? true : (Arrays.asList(textExtensions).contains(str2) || Arrays.asList(htmlExtensions).contains(str2)) ? true : Arrays.asList(powerpointExtensions).contains(str2) ? true : Arrays.asList(pdfExtensions).contains(str2);
    }

    public static boolean isApk(String str) {
        // Lowercasing only the extracted extension gives the same result as lowercasing the whole
        // path first.
        return TextUtils.isEmpty(str) ? false : Arrays.asList(apkExtensions).contains("." + FilenameUtils.getExtension(str).toLowerCase());
    }

    public static boolean isAudio(String str) {
        return TextUtils.isEmpty(str) ? false : Arrays.asList(audioExtensions).contains("." + FilenameUtils.getExtension(str).toLowerCase());
    }

    public static boolean isImage(String str) {
        return TextUtils.isEmpty(str) ? false : Arrays.asList(imageExtensions).contains("." + FilenameUtils.getExtension(str).toLowerCase());
    }

    /**
     * Checks the same tables as getTypeCategory, so it is true exactly when getTypeCategory
     * returns a non-empty category.
     */
    public static Boolean isKnownType(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        String str2 = "." + FilenameUtils.getExtension(str.toLowerCase());
        return Arrays.asList(excelExtensions).contains(str2) ? true : Arrays.asList(wordExtensions).contains(str2) ? true : (Arrays.asList(textExtensions).contains(str2) || Arrays.asList(htmlExtensions).contains(str2)) ? true : Arrays.asList(powerpointExtensions).contains(str2) ? true : Arrays.asList(pdfExtensions).contains(str2) ? true : Arrays.asList(zipExtensions).contains(str2) ? true : Arrays.asList(apkExtensions).contains(str2) ? true : Arrays.asList(exeExtensions).contains(str2) ? true : Arrays.asList(audioExtensions).contains(str2) ? true : Arrays.asList(videoExtensions).contains(str2) ? true : Arrays.asList(imageExtensions).contains(str2);
    }

    public static boolean isVideo(String str) {
        return TextUtils.isEmpty(str) ? false : Arrays.asList(videoExtensions).contains("." + FilenameUtils.getExtension(str).toLowerCase());
    }
}

/*
 * Static helpers and constant tables for the file manager's screens. The category lists are built
 * fresh on each call from the MainCategory enum, as TransferProgress entries with zero counts and
 * sizes; getAllCategories appends trash, safe box and compressed to the main set. The sort choice
 * persists in StoragePrefs under two keys and is read back with a default for each key. Size, date
 * and type lookups go through MediaFiles, DateFormatter and FileTypes, and the colour and icon
 * lookups switch on the category string that FileTypes returns. The window helpers change the
 * flags and bars of the activity's Window.
 */
package com.quanebex.filemanager.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowCompat;

import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.model.FileCategory;
import com.quanebex.filemanager.model.SettingItem;
import com.quanebex.filemanager.model.SortOption;
import com.quanebex.filemanager.model.TransferProgress;
import com.quanebex.filemanager.ui.setting.SettingOption;
import com.velvatra.entities.date.DateFormatter;
import com.velvatra.entities.file.FileTypes;
import com.velvatra.entities.file.MediaFiles;
import com.velvatra.entities.storage.StoragePrefs;
import com.velvatra.entities.view.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class FileUtils {
    /**
     * Matches the last dot and whatever follows it to the end, with no further dot inside:
     * "a.tar.gz" matches ".gz". A name that ends in a dot, or has no dot, has no match.
     */
    public static final Pattern EXTENSION_PATTERN = Pattern.compile("(\\.[^.]+)$");
    /**
     * Six entries, whose second values rise from 5 to 50.
     */
    public static final SettingItem[] SIZE_OPTIONS = new SettingItem[]{
            new SettingItem(0, 5), new SettingItem(0, 10), new SettingItem(0, 20),
            new SettingItem(0, 30), new SettingItem(0, 40), new SettingItem(0, 50),
    };
    /**
     * Order matters here: getLanguageNameId falls back to the first entry, "en", when a code is
     * unknown.
     */
    public static final SettingOption[] LANGUAGES = {
            new SettingOption(R.string.language_0, "en"),
            new SettingOption(R.string.language_1, "pt"),
            new SettingOption(R.string.language_2, "vi"),
            new SettingOption(R.string.language_3, "ru"),
            new SettingOption(R.string.language_4, "hi"),
            new SettingOption(R.string.language_5, "ja"),
            new SettingOption(R.string.language_6, "ko"),
            new SettingOption(R.string.language_7, "tr"),
            new SettingOption(R.string.language_8, "fr"),
            new SettingOption(R.string.language_9, "es"),
            new SettingOption(R.string.language_10, "ar"),
    };


    /**
     * Each call returns a new list of eleven entries. The eight main entries come first, then
     * trash, safe box and compressed. These last three pass false for the two final flags, where
     * the main entries pass true.
     */
    public static List<TransferProgress> getAllCategories() {
        List<TransferProgress> list = new ArrayList<>();
        list.addAll(getMainCategories());
        list.add(new TransferProgress(MainCategory.TRASH.getTitleId(), 0, 0L, MainCategory.TRASH.getIconId(), false, false));
        list.add(new TransferProgress(MainCategory.SAFE_BOX.getTitleId(), 0, 0L, MainCategory.SAFE_BOX.getIconId(), false, false));
        list.add(new TransferProgress(MainCategory.COMPRESSED.getTitleId(), 0, 0L, MainCategory.COMPRESSED.getIconId(), false, false));
        return list;
    }

    /**
     * The match is exact and case-sensitive through String.equals, so "EN" is not found and gets
     * the first entry's name.
     */
    public static int getLanguageNameId(String text) {
        for (SettingOption language : LANGUAGES) {
            if (language.getText().equals(text)) {
                return language.getResId();
            }
        }
        return LANGUAGES[0].getResId();
    }

    public static String[] getQuestionArray(Context context) {
        return context.getResources().getStringArray(R.array.question_array);
    }

    /**
     * Four chart categories. Their colours are the same ones getTypeColor(Context, String) returns
     * for these labels.
     */
    public static List<FileCategory> getFileTypes(Context context) {
        List<FileCategory> list = new ArrayList<>();
        list.add(new FileCategory(FileCategory.CategoryType.VIDEO, context.getString(R.string.video), R.color.color_FFA325, false, true, true));
        list.add(new FileCategory(FileCategory.CategoryType.AUDIO, context.getString(R.string.audio), R.color.color_06BB6F, false, true, true));
        list.add(new FileCategory(FileCategory.CategoryType.IMAGE, context.getString(R.string.image), R.color.color_516EF2, false, true, true));
        list.add(new FileCategory(FileCategory.CategoryType.DOCUMENTS, context.getString(R.string.document), R.color.color_E3A237, false, true, true));
        return list;
    }

    /**
     * ADD, COMPRESSED, SAFE_BOX and TRASH are left out. The order of the adds, music first and apk
     * last, is the order of the returned list.
     */
    public static List<TransferProgress> getMainCategories() {
        List<TransferProgress> list = new ArrayList<>();
        list.add(new TransferProgress(MainCategory.MUSIC.getTitleId(), 0, 0L, MainCategory.MUSIC.getIconId(), true, true));
        list.add(new TransferProgress(MainCategory.VIDEOS.getTitleId(), 0, 0L, MainCategory.VIDEOS.getIconId(), true, true));
        list.add(new TransferProgress(MainCategory.PHOTOS.getTitleId(), 0, 0L, MainCategory.PHOTOS.getIconId(), true, true));
        list.add(new TransferProgress(MainCategory.RECENT_FILE.getTitleId(), 0, 0L, MainCategory.RECENT_FILE.getIconId(), true, true));
        list.add(new TransferProgress(MainCategory.DOWNLOADS.getTitleId(), 0, 0L, MainCategory.DOWNLOADS.getIconId(), true, true));
        list.add(new TransferProgress(MainCategory.DOCUMENTS.getTitleId(), 0, 0L, MainCategory.DOCUMENTS.getIconId(), true, true));
        list.add(new TransferProgress(MainCategory.APP_MANAGER.getTitleId(), 0, 0L, MainCategory.APP_MANAGER.getIconId(), true, true));

        list.add(new TransferProgress(MainCategory.APK.getTitleId(), 0, 0L, MainCategory.APK.getIconId(), true, true));
        return list;
    }


    public enum FileAction {
        OPEN_WITH,
        MOVE,
        COPY,
        RENAME,
        SHARE,
        COMPRESS,
        DECOMPRESS,
        BOOK_MASK,
        SHORT_CUT,
        DELETE,
        SAFE_BOX,
        HIDE,
        PROPERTIES,
        RESTORE,

        PLAY_STORE,
        UNINSTALL,
        BACKUP,
    }


    /**
     * Pairs each category with its title string and its icon drawable; getMainCategories and
     * getAllCategories read both.
     */
    public enum MainCategory {
        MUSIC(R.string.music, R.drawable.ic_icon_music), // 0

        VIDEOS(R.string.videos, R.drawable.ic_icon_video), // 1

        PHOTOS(R.string.photos, R.drawable.ic_icon_gallery), // 2

        RECENT_FILE(R.string.recent_files, R.drawable.ic_icon_recent), // 3

        DOWNLOADS(R.string.downloads, R.drawable.ic_icon_download), // 4

        COMPRESSED(R.string.compressed, R.drawable.ic_zip_folder), // 5

        DOCUMENTS(R.string.document, R.drawable.ic_icon_documents), // 6

        SAFE_BOX(R.string.safe_box, R.drawable.ic_icon_safe_box), // 7

        APP_MANAGER(R.string.app_manager, R.drawable.ic_icon_app_manager), // 8

        APK(R.string.apk, R.drawable.ic_icon_apk), // 9

        ADD(R.string.add_quick_acess, R.drawable.ic_icon_add_quick_action), // 10

        TRASH(R.string.trash, R.drawable.ic_icon_trash); // 11


        private final int titleId;
        private final int iconId;

        MainCategory(int titleId, int iconId) {
            this.titleId = titleId;
            this.iconId = iconId;
        }

        public int getIconId() {
            return iconId;
        }

        public int getTitleId() {
            return titleId;
        }
    }

    /**
     * Three intro entries, each holding a text resource and a drawable.
     */
    public enum IntroTab {
        TAB_1(R.string.intro_1, R.drawable.ic_intro1),
        TAB_2(R.string.intro_2, R.drawable.ic_intro2),
        TAB_3(R.string.intro_3, R.drawable.ic_intro3);

        private final int titleId;
        private final int iconId;

        IntroTab(int titleId, int iconId) {
            this.titleId = titleId;
            this.iconId = iconId;
        }

        public int getIconId() {
            return iconId;
        }

        public int getTitleId() {
            return titleId;
        }
    }

    // Static helpers of the screens: the saved sort option, size, time and date texts, the colour
    // and icon of a file type, and window settings.
    private static final String KEY_SORT_FIELD = "sort field";
    /**
     * The two keys are read and written together. getSortOption falls back for each key on its
     * own, so a saved order with no saved field gives that order by name.
     */
    private static final String KEY_SORT_ORDER = "sort order";

    /**
     * The sort that every list uses, as DialogSortBy last saved it; name ascending until then.
     */
    public static SortOption getSortOption() {
        // valueOf throws IllegalArgumentException for a stored string that names no constant. Both
        // keys are written only from enum name() in saveSortOption.
        return new SortOption(
                SortOption.SortOrder.valueOf(StoragePrefs.getString(KEY_SORT_ORDER, SortOption.SortOrder.ASC.name())),
                SortOption.SortField.valueOf(StoragePrefs.getString(KEY_SORT_FIELD, SortOption.SortField.NAME.name())));
    }

    /**
     * Order is written first, then field, each with its own putString call.
     */
    public static void saveSortOption(SortOption option) {
        StoragePrefs.putString(KEY_SORT_ORDER, option.getSortOrder().name());
        StoragePrefs.putString(KEY_SORT_FIELD, option.getSortField().name());
    }

    /**
     * Byte count as text in B, KB, MB or GB, e.g. 1536 gives "1.50 KB".
     */
    public static String formatSize(long size) {
        return MediaFiles.INSTANCE.formatSize(size);
    }

    /**
     * Alias of formatSize, with the same output.
     */
    public static String formatFileSize(long size) {
        return formatSize(size);
    }

    /**
     * Another alias of formatSize, with the same output.
     */
    public static String formatReadableSize(long size) {
        return formatSize(size);
    }

    /**
     * Seconds as "mm:ss", or "h:mm:ss" from one hour on: 95 gives "01:35".
     */
    public static String formatDuration(int seconds) {
        // Trace for 3725: hours is 1, minutes is 3725 % 3600 / 60 = 2, rest is 5, giving
        // "1:02:05".
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int rest = seconds % 60;
        if (hours > 0) {
            // Locale.US keeps the digits ASCII whatever the device language is.
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, rest);
        }
        // Under an hour the minutes are zero-padded too, so 5 gives "00:05".
        return String.format(Locale.US, "%02d:%02d", minutes, rest);
    }

    /**
     * Epoch milliseconds as date and time, e.g. "05 Mar 2024 14:30".
     */
    public static String formatDate(long millis) {
        return DateFormatter.formatMillis(millis, "dd MMM yyyy HH:mm");
    }

    public static void copyToClipboard(Context context, String text) {
        // The clip carries the label "text" and the given string as plain text. Setting it
        // replaces whatever clip was primary before.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Colour resource of a file type, from the type of its extension: ".pdf" or "report.pdf" give
     * the pdf colour.
     */
    public static int getTypeColor(String name) {
        // The switch compares the category string from FileTypes. Any category not listed,
        // including "apk" and "exe", which getIconByExtension does handle, falls to the default
        // colour.
        switch (FileTypes.getTypeCategory(name)) {
            case "pdf":
                return R.color.color_FF6057;
            case "word":
                return R.color.color_00548F;
            case "excel":
                return R.color.color_06BB6F;
            case "powerpoint":
                return R.color.color_F97D42;
            case "text":
                return R.color.color_D4AA69;
            case "zip":
                return R.color.color_FBCD33;
            case "audio":
                // Audio and excel share one colour, so the colour alone does not tell them apart.
                return R.color.color_06BB6F;
            case "video":
                return R.color.color_FFA325;
            case "image":
                return R.color.color_516EF2;
            default:
                return R.color.color_2AA4FC;
        }
    }

    /**
     * As getTypeColor(name), and the colour of its category for the video, audio, image and
     * document labels of the recent-file types.
     */
    public static int getTypeColor(Context context, String name) {
        // Labels are compared with the localised category names that getFileTypes uses. A name
        // that matches none of them falls through to the extension lookup at the end.
        if (name.equals(context.getString(R.string.video))) {
            return R.color.color_FFA325;
        } else if (name.equals(context.getString(R.string.audio))) {
            return R.color.color_06BB6F;
        } else if (name.equals(context.getString(R.string.image))) {
            return R.color.color_516EF2;
        } else if (name.equals(context.getString(R.string.document))) {
            // The document label has its own colour, which none of the extension categories below
            // returns.
            return R.color.color_E3A237;
        }
        return getTypeColor(name);
    }

    /**
     * getColorForExtension, getColorByExtension and getExtensionLabel all return the colour
     * resource from getTypeColor(String); getExtensionLabel gives a colour id, not text.
     */
    public static int getColorForExtension(String extension) {
        return getTypeColor(extension);
    }

    public static int getColorByExtension(String extension) {
        return getTypeColor(extension);
    }

    public static int getExtensionLabel(String extension) {
        return getTypeColor(extension);
    }

    /**
     * Drawable of a file type, the same icons as FileTypes.loadIcon shows.
     */
    public static int getIconByExtension(String extension) {
        // Unlike getTypeColor, this switch also handles apk and exe. Unknown categories get the
        // empty-folder icon.
        switch (FileTypes.getTypeCategory(extension)) {
            case "word":
                return R.drawable.ic_docx;
            case "text":
                return R.drawable.ic_txt;
            case "powerpoint":
                return R.drawable.ic_ppt;
            case "pdf":
                return R.drawable.ic_pdf;
            case "excel":
                return R.drawable.ic_xls;
            case "zip":
                return R.drawable.ic_zip_folder;
            case "apk":
                return R.drawable.ic_apk_folder;
            case "exe":
                return R.drawable.ic_exe;
            case "audio":
                return R.drawable.ic_music_folder;
            case "video":
                return R.drawable.ic_video_folder_2;
            case "image":
                return R.drawable.ic_picture_default;
            default:
                return R.drawable.ic_empty_folder;
        }
    }

    /**
     * The file path behind a file Uri, or a content Uri whose provider tells its data column; null
     * when there is none.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Only the DATA column is requested, so the result is whatever the provider stores
            // there, which may itself be null.
            String[] projection = {MediaStore.MediaColumns.DATA};
            // A provider that knows no data column may refuse the query.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                // Only the first row counts. An empty or null cursor falls through to return null
                // below.
                if (cursor != null && cursor.moveToFirst()) {
                    int column = cursor.getColumnIndex(projection[0]);
                    // getColumnIndex gives -1 when the provider left the column out of its cursor.
                    if (column >= 0) {
                        return cursor.getString(column);
                    }
                }
            } catch (RuntimeException e) {
                // A failed query is only logged, and the method goes on to return null.
                e.printStackTrace();
            }
        }
        // Any other scheme, such as http, also gets null.
        return null;
    }

    /**
     * Keeps the soft keyboard out of the way: closed now, closed when the screen opens, and
     * panning the window instead of shrinking it while it shows.
     */
    public static void applyActivityConfig(Activity activity) {
        // The two mode bits are ORed into one value, because setSoftInputMode replaces the whole
        // mode and a second call would drop the first bit.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ViewUtils.hideKeyboard(activity);
    }

    /**
     * Alias of applyActivityConfig.
     */
    public static void prepareActivity(Activity activity) {
        applyActivityConfig(activity);
    }

    /**
     * Full screen, without the status bar, for the splash.
     */
    public static void setupWindow(Activity activity) {
        // The flag and the mask are both FLAG_FULLSCREEN, so only that bit is set and the other
        // window flags stay as they were.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * The status bar in the primary colour, for the intro.
     */
    public static void configureWindow(Activity activity) {
        // The resource is resolved to a colour value first, because setStatusBarColor takes a
        // colour, not a resource id.
        setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.color_primary));
    }

    /**
     * The flag keeps the screen on only while this window is visible. Clearing it lets the usual
     * timeout apply again.
     */
    public static void setKeepScreenOn(Activity activity, boolean keepOn) {
        if (keepOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * The screen may sleep again once the viewer leaves the foreground.
     */
    public static void restoreScreenOnPause(Activity activity) {
        setKeepScreenOn(activity, false);
    }

    /**
     * The screen stays on while the viewer is in the foreground.
     */
    public static void setupScreenOnResume(Activity activity) {
        // Paired with restoreScreenOnPause; without that call the flag stays set on the window.
        setKeepScreenOn(activity, true);
    }

    /**
     * Colours the status bar, with dark icons on a light colour and light icons on a dark one.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The window must draw the system bar backgrounds, or the colour set on the next line does
        // not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // Luminance runs from 0 to 1. Above 0.5, for example white at 1.0, the icons turn dark; at
        // 0.5 or below, for example black at 0, they stay light.
        WindowCompat.getInsetsController(window, window.getDecorView())
                .setAppearanceLightStatusBars(ColorUtils.calculateLuminance(color) > 0.5);
    }
}

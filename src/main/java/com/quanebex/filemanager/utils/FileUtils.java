package com.quanebex.filemanager.utils;

import android.content.Context;

import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.model.FileCategory;
import com.quanebex.filemanager.model.SettingItem;
import com.quanebex.filemanager.model.TransferProgress;
import com.quanebex.filemanager.ui.setting.SettingOption;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class FileUtils {
    /**
     * Matches from the last dot to the end of the name. "clip.final.mp4" gives ".mp4", while
     * "README" and "name." give no match.
     */
    public static final Pattern EXTENSION_PATTERN = Pattern.compile("(\\.[^.]+)$");
    public static final SettingItem[] SIZE_OPTIONS = new SettingItem[]{
            new SettingItem(0, 5), new SettingItem(0, 10), new SettingItem(0, 20),
            new SettingItem(0, 30), new SettingItem(0, 40), new SettingItem(0, 50),
    };
    /**
     * Entry 0 ("en") is the fallback in getLanguageNameId, so it must stay first.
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
     * Returns a new list on each call: the main categories first, then trash, safe box and
     * compressed. These three extras have both flags false. List positions do not follow
     * MainCategory ordinals.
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
     * The match is exact and case-sensitive, so "EN" does not match "en". Null or unknown codes
     * return the name of the first language.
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
     * Labels are resolved with the given context when called. After a locale change, call again
     * for updated text.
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
     * The order here is the display order. COMPRESSED, SAFE_BOX, ADD and TRASH are left out, so
     * list index differs from ordinal: DOCUMENTS is index 5 here but ordinal 6.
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
     * The trailing numbers are the ordinals. Inserting or reordering a constant shifts every later
     * ordinal and makes those numbers wrong.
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
     * The tabs follow declaration order, so values() yields TAB_1 to TAB_3.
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
}

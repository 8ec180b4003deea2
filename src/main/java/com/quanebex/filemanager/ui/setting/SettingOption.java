/*
 * Holds a resource id and a text for one setting option, fixed by the constructor and read back
 * through getters.
 */
package com.quanebex.filemanager.ui.setting;

public class SettingOption {
    private int resId;
    private String text;
    private int count = 0;

    public SettingOption(int resId, String text) {
        this.resId = resId;
        this.text = text;
    }

    public int getResId() {
        return resId;
    }

    public String getText() {
        return text;
    }
}

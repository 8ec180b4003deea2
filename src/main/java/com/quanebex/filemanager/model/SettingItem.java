package com.quanebex.filemanager.model;

/**
 * One choice of a setting: its value and the string resource that labels it, 0 to show the value
 * itself.
 */
public class SettingItem {
    private final int resId;
    private final int value;

    public SettingItem(int resId, int value) {
        this.resId = resId;
        this.value = value;
    }

    public int getResId() {
        return resId;
    }

    public int getValue() {
        return value;
    }
}

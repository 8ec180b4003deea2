/*
 * Describes one file-category chip: a CategoryType, a display label, a colour resource id and
 * Boolean flags, each false unless a constructor sets it. The constructors fill progressively more
 * fields, so the three-argument form leaves every flag false. Only selected and visible have
 * setters here, which lets a list of chips be re-marked in place without rebuilding it.
 */
package com.quanebex.filemanager.model;

/**
 * A recent-file type shown as a chip: its category, label and colour resource, with two flags.
 * selected marks the chip of the page shown, visible marks a type chosen in the add-type dialog.
 */
public class FileCategory {
    private Boolean checked = false;
    private Boolean selected = false;
    private Boolean visible = false;
    private CategoryType type;
    private String name;
    private int colorRes;

    public FileCategory() {
    }

    public FileCategory(CategoryType type, String name, int colorRes) {
        this.type = type;
        this.name = name;
        this.colorRes = colorRes;
    }
    public FileCategory(CategoryType type, String name, int colorRes, Boolean selected) {
        this.type = type;
        this.name = name;
        this.colorRes = colorRes;
        this.selected = selected;
    }
    public FileCategory(CategoryType type, String name, int colorRes, Boolean selected,Boolean checked, Boolean visible) {
        this.type = type;
        this.name = name;
        this.colorRes = colorRes;
        this.selected = selected;
        this.checked = checked;
        this.visible = visible;
    }

    public CategoryType getType() {
        return type;
    }

    public CategoryType getCategoryType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getColorRes() {
        return colorRes;
    }

    /**
     * Unboxes selected, so it throws NullPointerException after setSelected(null); getSelected
     * returns the boxed value instead.
     */
    public boolean isSelected() {
        return selected;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    /**
     * Same unboxing rule as isSelected: a null visible makes this throw.
     */
    public boolean isVisible() {
        return visible;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    /**
     * Each constant carries a fixed string returned by getType(); DOCUMENTS maps to "all
     * document", not to its own name.
     */
    public enum CategoryType {
        ALL("all"),
        VIDEO("video"),
        AUDIO("audio"),
        IMAGE("image"),
        DOCUMENTS("all document"),
        RECENT_FILE(""),
        ADD("");
        private final String type;

        CategoryType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}

package com.quanebex.filemanager.model;

/**
 * Accessors cross fields: setSelected writes name, setVisible writes visible2, getVisible returns
 * the int visible, and checked has no getter.
 */
public class FileCategory {
    private Boolean checked = false;
    private Boolean name = false;
    public Boolean getName() {
        return name;
    }
    public int getVisible(){
        return visible;
    }

    public Boolean getVisible2() {
        return visible2;
    }

    public String getCount() {
        return count;
    }

    public CategoryType getSelected() {
        return selected;
    }

    public void setSelected(Boolean expanded) {
        this.name = expanded;
    }
    public void setVisible(Boolean checked) {
        this.visible2 = checked;
    }

    private Boolean visible2 = false;
    private CategoryType selected;
    private String count;
    private int visible;

    public FileCategory() {
    }

    public FileCategory(CategoryType selected, String count, int visible) {
        this.selected = selected;
        this.count = count;
        this.visible = visible;
    }
    public FileCategory(CategoryType selected, String count, int visible, Boolean name) {
        this.selected = selected;
        this.count = count;
        this.visible = visible;
        this.name = name;
    }
    public FileCategory(CategoryType selected, String count, int visible, Boolean name,Boolean checked, Boolean visible2) {
        this.selected = selected;
        this.count = count;
        this.visible = visible;
        this.name = name;
        this.checked = checked;
        this.visible2 = visible2;
    }

    /**
     * Type strings are not unique. RECENT_FILE and ADD both map to the empty string, so a string
     * cannot identify a single constant.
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

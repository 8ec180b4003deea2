/*
 * Holds one filter row: a FilterType with a label and an item count, plus expand and check flags
 * that an adapter can toggle in place. Of the two expansion fields, getExpanded and setExpanded
 * read and write only isExpanded; expanded is set only by the six-argument constructor.
 */
package com.quanebex.filemanager.model;

public class FileFilter {
    private Boolean expanded = false;
    private Boolean checked = false;
    private Boolean isExpanded = false;
    public Boolean getExpanded() {
        return isExpanded;
    }
    /**
     * count is fixed at construction and has no setter, so a new count needs a new object.
     */
    public int getCount(){
        return count;
    }

    public Boolean getChecked() {
        return checked;
    }

    /**
     * selected is the same flag as checked: chosen in the add-type dialog, so kept as a document
     * type.
     */
    public Boolean getSelected() {
        return checked;
    }

    public void setSelected(Boolean selected) {
        this.checked = selected;
    }

    public String getName() {
        return name;
    }

    public FilterType getType() {
        return type;
    }

    public void setExpanded(Boolean expanded) {
        this.isExpanded = expanded;
    }
    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    private FilterType type;
    private String name;
    private int count;

    public FileFilter() {
    }

    public FileFilter(FilterType type, String name, int count) {
        this.type = type;
        this.name = name;
        this.count = count;
    }
    /**
     * The expanded argument is stored in isExpanded, so getExpanded returns it; checked stays
     * false.
     */
    public FileFilter(FilterType type, String name, int count, Boolean expanded) {
        this.type = type;
        this.name = name;
        this.count = count;
        this.isExpanded = expanded;
    }
    public FileFilter(FilterType type, String name, int count, Boolean expanded,Boolean checked, Boolean isExpanded) {
        this.type = type;
        this.name = name;
        this.count = count;
        this.expanded = expanded;
        this.checked = checked;
        this.isExpanded = isExpanded;
    }

    public enum FilterType{
        ALL,
        DOCUMENT,
        ADD
    }
}

/*
 * Pairs a sort field with a direction; both are set once in the constructor and have no setters,
 * so a changed sort needs a new SortOption.
 */
package com.quanebex.filemanager.model;

public class SortOption {
    private SortOrder order;
    private SortField field;
    public SortOption(SortOrder order,SortField field){
        this.order = order;
        this.field = field;
    }
    public SortField getSortField(){
        return field;
    }
    public SortOrder getSortOrder(){
        return order;
    }
    public enum SortField{
        NAME,
        LAST_MODIFIED,
        SIZE,
        TYPE
    }
    public enum SortOrder{
        DESC,
        ASC
    }
}

package com.quanebex.filemanager.model;

/**
 * A text with a number, stored as JSON: the security answer (name) with the index of its question
 * (count).
 */
public class NamedCount {
    private String name;
    private int count;

    public NamedCount(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}

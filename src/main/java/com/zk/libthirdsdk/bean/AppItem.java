package com.zk.libthirdsdk.bean;

/**
 * One entry of the more-apps list (JSON: {"name": ..., "pack_name": ...}).
 */
public class AppItem {
    private String name;
    private String pack_name;

    public String getName() {
        return name;
    }

    public String getPack_name() {
        return pack_name;
    }
}

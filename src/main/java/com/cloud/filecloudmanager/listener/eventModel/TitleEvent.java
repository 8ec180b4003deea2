/*
 * Simple event holder carrying one public, mutable title string.
 */
package com.cloud.filecloudmanager.listener.eventModel;

public class TitleEvent  {
    public String title;

    public TitleEvent(String title) {
        this.title = title;
    }
}

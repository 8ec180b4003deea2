/*
 * Simple event holder carrying one public, mutable text string.
 */
package com.cloud.filecloudmanager.listener.eventModel;

public class TextEvent {
    public String text;

    public TextEvent(String text) {
        this.text = text;
    }
}

/*
 * Holds counters and flags for a transfer: done out of total, a boxed start time and a retry
 * count, with cancelled and paused flags that default to false. The same class is reused as a
 * quick-access tile, whose fields are read through the aliases below.
 */
package com.quanebex.filemanager.model;

public class TransferProgress {
    private int done;
    private int total;
    private Long startTime;
    private int retryCount;
    private boolean cancelled = false;    // cờ hủy
    private boolean paused     = false;    // cờ tạm dừng

    public TransferProgress(int done, int total, Long startTime, int retryCount) {
        this.done = done;
        this.total = total;
        this.startTime = startTime;
        this.retryCount = retryCount;
    }

    public int getTotal() {
        return total;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Boxed, so it is null when constructed with a null start time, and unboxing the result then
     * throws.
     */
    public Long getStartTime() {
        return startTime;
    }

    public int getDone() {
        return done;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    // As a quick-access tile: done is the title string, retryCount the icon, startTime the size in
    // bytes, cancelled marks a default tile and paused a chosen one.
    public int getTitleId() {
        return done;
    }

    public int getIconRes() {
        return retryCount;
    }

    /**
     * Overwrites the same field that getStartTime reads, so one object cannot keep both a start
     * time and a tile size.
     */
    public void setSize(Long size) {
        this.startTime = size;
    }

    public boolean isDefault() {
        return cancelled;
    }

    public boolean isSelected() {
        return paused;
    }

    public void setSelected(boolean selected) {
        this.paused = selected;
    }

    public TransferProgress(int done, int total, Long startTime, int retryCount, boolean cancelled, boolean paused) {
        this.done = done;
        this.total = total;
        this.startTime = startTime;
        this.retryCount = retryCount;
        this.cancelled = cancelled;
        this.paused = paused;
    }
}

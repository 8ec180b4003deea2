/*
 * Static shortcuts that wrap an event type and payload in an RxEvent and post it on the shared
 * RxEventBus singleton, so callers never build events themselves.
 */
package com.quanebex.filemanager.base.rx;

import com.quanebex.filemanager.model.TransferProgress;

import java.util.List;

public class RxEvents {

    /**
     * Seventeen event kinds; eight have a poster method below, and the others can only be sent by
     * posting an RxEvent on RxEventBus directly.
     */
    public enum EventType {
        DELETE_PHOTO_SLIDE, CLICK_EDIT, CLICK_PROPERTIES,

        CLICK_DELETE, UPDATE_HOME_DATA, ADDED_FILE_TYPE,

        UNINSTALL_APP, OPEN, PLAY_STORE, SHARE, PROPERTIES_APP_INFO,
        UPDATE_QUICK_ACCESS, FETCH_QUICK_ACCESS,
        SORT_BY_ALL, SEARCH_HOME, NOTIFY_UPDATE_ADVANCE_SETTING,
        NOTIFY_UPDATE_ALL_FILE;
    }

    public static void postAddedFileType() {
        RxEventBus.getInstance().post(new RxEvent(EventType.ADDED_FILE_TYPE, null));
    }

    public static void postDeletePhotoSlide() {
        RxEventBus.getInstance().post(new RxEvent(EventType.DELETE_PHOTO_SLIDE, null));

    }

    /**
     * The list reference becomes the payload, so receivers get an untyped Object and must cast it
     * back to a List of Integer.
     */
    public static void postFetchQuickAccess(List<Integer> updateTypeList) {
        RxEventBus.getInstance().post(new RxEvent(EventType.FETCH_QUICK_ACCESS, updateTypeList));
    }



    public static void postSearchHome(Boolean payload) {
        RxEventBus.getInstance().post(new RxEvent(EventType.SEARCH_HOME, payload));
    }


    public static void postSortByAll() {
        RxEventBus.getInstance().post(new RxEvent(EventType.SORT_BY_ALL, null));
    }

    public static void postNotifyUpdateAdvanceSetting() {
        RxEventBus.getInstance().post(new RxEvent(EventType.NOTIFY_UPDATE_ADVANCE_SETTING, null));
    }


    public static void postNotifyUpdateAllFile() {
        RxEventBus.getInstance().post(new RxEvent(EventType.NOTIFY_UPDATE_ALL_FILE, null));
    }

    /**
     * Receivers of UPDATE_QUICK_ACCESS must cast the payload back to a list of TransferProgress.
     */
    public static void postUpdateQuickAccess(List<TransferProgress> payload) {
        RxEventBus.getInstance().post(new RxEvent(EventType.UPDATE_QUICK_ACCESS, payload));
    }


}

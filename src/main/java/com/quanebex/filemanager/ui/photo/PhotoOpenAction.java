/*
 * Kotlin no-argument callback that holds the list activity and a tapped photo, and opens the
 * slideshow at that photo when invoked.
 */
package com.quanebex.filemanager.ui.photo;

import com.quanebex.filemanager.model.Photo;

import kotlin.jvm.functions.Function0;

final class PhotoOpenAction implements Function0 {
    final ListPhotosActivity activity;
    final Photo photo;

    PhotoOpenAction(ListPhotosActivity activity, Photo photo) {
        this.activity = activity;
        this.photo = photo;
    }

    @Override
    public final Object invoke() {
        activity.openSlideShow(photo);
        return null;
    }
}

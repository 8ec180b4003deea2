/*
 * Loads photos for one bucket from MediaRepository using the view model's application context;
 * bucketID may be null.
 */
package com.quanebex.filemanager.viewmodel

import android.app.Application
import com.quanebex.filemanager.model.Photo
import com.quanebex.filemanager.utils.MediaRepository

suspend fun GlobalViewModel.loadBucketPhotos(bucketID: String?): List<Photo> {
    return MediaRepository.getPhotos(getApplication<Application>(), bucketID)
}

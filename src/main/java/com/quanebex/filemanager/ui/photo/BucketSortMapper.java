/*
 * Adapts PhotoViewModel.sortBuckets to an RxJava Function so a bucket list stream can be sorted
 * with map; the constructor is private, so INSTANCE is the only instance.
 */
package com.quanebex.filemanager.ui.photo;

import com.quanebex.filemanager.model.PhotoBucket;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

final class BucketSortMapper implements Function<List<PhotoBucket>, List<PhotoBucket>> {
    static final BucketSortMapper INSTANCE = new BucketSortMapper();

    private BucketSortMapper() {
    }

    @Override
    public final List<PhotoBucket> apply(List<PhotoBucket> bucketList) throws Throwable {
        return PhotoViewModel.sortBuckets(bucketList);
    }
}

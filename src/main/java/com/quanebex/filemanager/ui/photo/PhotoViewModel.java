/*
 * Loads photo buckets, and the photos of one bucket, from MediaRepository on the IO scheduler and
 * delivers them on the main thread. Each result is kept in photoBucketList or photoList and posted
 * to the LiveData the activities observe. Bucket lists pass through BucketSortMapper, which sorts
 * them on the IO thread by the option FileUtils returns. searchPhotosBucket filters the cached
 * bucket list rather than querying again, so it finds nothing until a getAllPhotosBucket load has
 * completed. Load subscriptions go into compositeDisposable, and each search's timer goes to
 * replaceSearch.
 */
package com.quanebex.filemanager.ui.photo;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quanebex.filemanager.base.BaseViewModel;
import com.quanebex.filemanager.model.Photo;
import com.quanebex.filemanager.model.PhotoBucket;
import com.quanebex.filemanager.model.SortOption;
import com.quanebex.filemanager.utils.FileUtils;
import com.quanebex.filemanager.utils.MediaRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PhotoViewModel extends BaseViewModel {
    public final MutableLiveData<List<PhotoBucket>> listPhotosBucketLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<Photo>> listPhotosLiveData = new MutableLiveData<>();
    /**
     * Full sorted result of the last bucket load; searches filter this list, not the one on
     * screen.
     */
    private final List<PhotoBucket> photoBucketList = new ArrayList<>();
    public final List<Photo> photoList = new ArrayList<>();
    public int currentIndex = 0;
    public ArrayList<String> listPhotoSlideShow = new ArrayList<>();
    public ArrayList<Pair<String, Integer>> listItemSlideShow = new ArrayList<>();

    public PhotoViewModel(@NonNull Application application) {
        super(application);
    }

    public void getAllPhotosBucket() {
        // map sits after subscribeOn and before observeOn, so sorting runs on the IO thread.
        // Errors reach onError through doOnError, and the empty error consumer keeps RxJava from
        // treating them as unhandled.
        compositeDisposable.add(MediaRepository.loadPhotoBuckets(getApplication())
                .subscribeOn(Schedulers.io())
                .map(BucketSortMapper.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .doOnError(this::onError)
                .subscribe(buckets -> {
                    // The cache is cleared and refilled, not appended, so it matches the latest
                    // load.
                    photoBucketList.clear();
                    photoBucketList.addAll(buckets);
                    listPhotosBucketLiveData.postValue(buckets);
                }, throwable -> { }));
    }

    // Sorts the list in place by the saved sort field and order.
    static List<PhotoBucket> sortBuckets(List<PhotoBucket> buckets) throws  Throwable {
        // NAME and any unlisted field compare by bucket name, SIZE by count, LAST_MODIFIED by
        // modified date. DESC swaps the operands instead of negating, e.g. counts 3 and 10 give 3,
        // 10 ascending and 10, 3 descending.
        Collections.sort(buckets, (bucket, bucket1) -> {
            // The option is fetched inside the comparator, once per comparison rather than once
            // per sort.
            SortOption option = FileUtils.getSortOption();
            if (option.getSortOrder() == SortOption.SortOrder.ASC) {
                switch (option.getSortField()) {
                    case NAME:
                        // nullOrder puts a null name first. The DESC branch below does not swap
                        // it, so null names stay first there too: null and "A" sort as null, "A"
                        // in both orders.
                        if (bucket.getBucketName() == null || bucket1.getBucketName() == null) return nullOrder(bucket.getBucketName(), bucket1.getBucketName());
                        return bucket.getBucketName().compareTo(bucket1.getBucketName());
                    case SIZE:
                        // Integer.compareTo avoids subtraction, so very large or negative counts
                        // cannot overflow the result.
                        return Integer.valueOf(bucket.getCount()).compareTo(Integer.valueOf(bucket1.getCount()));
                    case LAST_MODIFIED:
                        if (bucket.getDateModified() == null || bucket1.getDateModified() == null) return nullOrder(bucket.getDateModified(), bucket1.getDateModified());
                        return bucket.getDateModified().compareTo(bucket1.getDateModified());
                    default:

                        if (bucket.getBucketName() == null || bucket1.getBucketName() == null) return nullOrder(bucket.getBucketName(), bucket1.getBucketName());
                        return bucket.getBucketName().compareTo(bucket1.getBucketName());
                }
            } else {
                switch (option.getSortField()) {
                    case NAME:
                        if (bucket.getBucketName() == null || bucket1.getBucketName() == null) return nullOrder(bucket.getBucketName(), bucket1.getBucketName());
                        return bucket1.getBucketName().compareTo(bucket.getBucketName());
                    case SIZE:
                        return Integer.valueOf(bucket1.getCount()).compareTo(Integer.valueOf(bucket.getCount()));
                    case LAST_MODIFIED:
                        if (bucket.getDateModified() == null || bucket1.getDateModified() == null) return nullOrder(bucket.getDateModified(), bucket1.getDateModified());
                        return bucket1.getDateModified().compareTo(bucket.getDateModified());
                    default:

                        if (bucket.getBucketName() == null || bucket1.getBucketName() == null) return nullOrder(bucket.getBucketName(), bucket1.getBucketName());
                        return bucket1.getBucketName().compareTo(bucket.getBucketName());
                }
            }
        });
        // Collections.sort works in place, so this is the caller's own list, now reordered.
        return buckets;
    }

    // Orders null before non-null; two nulls are equal.
    private static int nullOrder(Object a, Object b) {
        // This is reached only when at least one side is null, so a non-null a means b is null and
        // a sorts after it.
        if (a == null) return b == null ? 0 : -1;
        return 1;
    }

    /**
     * Photos are posted in the order MediaRepository returns them; no sort is applied here.
     */
    public void getListPhotoInBucket(String bucketName) {
        compositeDisposable.add(MediaRepository.loadPhotos(getApplication(), bucketName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .doOnError(this::onError)
                .subscribe(photos -> {
                    // Replaces the cache, not appends, so photoList holds only the latest bucket's
                    // photos.
                    photoList.clear();
                    photoList.addAll(photos);
                    listPhotosLiveData.postValue(photos);
                }));
    }

    public void searchPhotosBucket(String query) {
        // Each call waits 100 ms and then filters on the main thread; the Disposable is handed to
        // replaceSearch below.
        Disposable disposable = io.reactivex.rxjava3.core.Observable.timer(100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(aLong -> {
                    List<PhotoBucket> result = new ArrayList<>();
                    // An empty query reloads every bucket from MediaRepository instead of
                    // filtering, which also re-sorts and refills the cache.
                    if (TextUtils.isEmpty(query)) {
                        getAllPhotosBucket();
                        return;
                    }
                    // Matches keep the cache's order, so search results follow the last sort.
                    for (int i = 0; i < photoBucketList.size(); i++) {
                        // Case-insensitive substring match on the bucket name, e.g. "cam" matches
                        // "Camera".
                        if (photoBucketList.get(i).getBucketName().toLowerCase().contains(query.toLowerCase())) {
                            result.add(photoBucketList.get(i));
                        }
                    }
                    // Only the LiveData gets the filtered list; photoBucketList keeps every
                    // bucket, so the next query filters the full set, not this result.
                    listPhotosBucketLiveData.postValue(result);
                });
        replaceSearch(disposable);
    }
}

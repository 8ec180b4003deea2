/*
 * Loads video buckets, and the videos of one bucket, from MediaRepository on the io scheduler and
 * publishes them through two LiveData fields that the video activities observe. Each load also
 * refills a plain cached list with the full result. The search methods filter that cache instead
 * of querying again, so a search only sees what the last load returned. Bucket results are sorted
 * by the current global sort option before they are cached, while video results keep the
 * repository's order. ListVideosActivity edits videoList directly when it removes a row, so the
 * cache also reflects those removals.
 */
package com.quanebex.filemanager.ui.video;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quanebex.filemanager.base.BaseViewModel;
import com.quanebex.filemanager.model.SortOption;
import com.quanebex.filemanager.model.Video;
import com.quanebex.filemanager.model.VideoBucket;
import com.quanebex.filemanager.utils.FileUtils;
import com.quanebex.filemanager.utils.MediaRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoViewModel extends BaseViewModel {
    /**
     * Both carry either a full load or a search result, so observers cannot tell the two apart.
     */
    public final MutableLiveData<List<VideoBucket>> listVideosBucketLiveData;
    public final MutableLiveData<List<Video>> listVideosLiveData;
    /**
     * Full results of the last load, kept for the search methods to filter.
     */
    public final List<VideoBucket> videoBucketList;
    public final List<Video> videoList;

    public VideoViewModel(@NonNull Application application) {
        super(application);
        listVideosBucketLiveData = new MutableLiveData<>();
        listVideosLiveData = new MutableLiveData<>();
        videoBucketList = new ArrayList<>();
        videoList = new ArrayList<>();
    }

    public void getAllVideosBucket() {
        compositeDisposable.add(MediaRepository.loadVideoBuckets(getApplication())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(__ -> showLoading()) // Hiển thị thi lần đầu tiên
                .doFinally(this::hideLoading) // Ẩn thi ở lần kết thúc cuối cùng
                .doOnError(this::onError)
                .subscribe(list -> {
                    // The sort option is read inside the comparator, so the option in force while
                    // sorting is used. ASC sorts ascending and any other order swaps the operands.
                    // SIZE orders by number of videos, not bytes, and unknown fields fall back to
                    // the cover path.
                    Collections.sort(list, (videoBucket1, videoBucket2) -> {
                        SortOption option = FileUtils.getSortOption();
                        if (option.getSortOrder() == SortOption.SortOrder.ASC) {
                            switch (option.getSortField()) {
                                case NAME:
                                    return videoBucket1.getCoverPath().compareTo(videoBucket2.getCoverPath());
                                case LAST_MODIFIED:
                                    return videoBucket1.getDateModified().compareTo(videoBucket2.getDateModified());
                                case SIZE:
                                    return Integer.valueOf(videoBucket1.getCount()).compareTo(Integer.valueOf(videoBucket2.getCount()));
                                default:
                                    return videoBucket1.getCoverPath().compareTo(videoBucket2.getCoverPath());
                            }
                        }
                        switch (option.getSortField()) {
                            case NAME:
                                return videoBucket2.getCoverPath().compareTo(videoBucket1.getCoverPath());
                            case LAST_MODIFIED:
                                return videoBucket2.getDateModified().compareTo(videoBucket1.getDateModified());
                            case SIZE:
                                return Integer.valueOf(videoBucket2.getCount()).compareTo(Integer.valueOf(videoBucket1.getCount()));
                            default:
                                return videoBucket2.getCoverPath().compareTo(videoBucket1.getCoverPath());
                        }
                    });
                    // The cache is replaced only after sorting, so bucket searches filter in
                    // sorted order and keep it.
                    videoBucketList.clear();
                    videoBucketList.addAll(list);
                    listVideosBucketLiveData.postValue(list);
                }));

    }

    /**
     * The argument is passed on to MediaRepository.loadVideos; ListVideosActivity passes the
     * bucket's id here.
     */
    public void getListVideoInBucket(String phoBucketName) {
        compositeDisposable.add(MediaRepository.loadVideos(getApplication(), phoBucketName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(__ -> showLoading()) // Hiển thị thi lần đầu tiên
                .doFinally(this::hideLoading) // Ẩn thi ở lần kết thúc cuối cùng
                .doOnError(this::onError)
                .subscribe(list -> {
                    videoList.clear();
                    videoList.addAll(list);
                    listVideosLiveData.postValue(list);
                }));
    }

    public void searchVideo(String query) {
        // Each call waits 100 ms. The previous pending search is disposed below, so only the
        // latest query fires.
        Disposable disposable = Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged()
                .subscribe(__ -> {
                    List<Video> result = new ArrayList<>();
                    // An empty or null query posts the cached list object itself, not a copy.
                    if (TextUtils.isEmpty(query)) {
                        listVideosLiveData.postValue(videoList);
                        return;
                    }
                    for(int i = 0; i < videoList.size(); i++){
                        // Case-insensitive substring match on the name, so query CLIP matches
                        // my_clip.mp4. Matches keep their cached order.
                        if (videoList.get(i).getName().toLowerCase().contains(query.toLowerCase())) {
                            result.add(videoList.get(i));
                        }
                    }
                    listVideosLiveData.postValue(result);
                });

        replaceSearch(disposable);
    }

    public void searchVideosBucket(String query) {
        // Uses the same 100 ms delay and the same replacement of the previous pending search as
        // searchVideo.
        Disposable disposable = Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged()
                .subscribe(__ -> {
                    List<VideoBucket> videosBucketlist = new ArrayList<>();
                    if (TextUtils.isEmpty(query)) {
                        // Clearing the bucket search reloads from the repository instead of
                        // reposting the cache, which also applies the current sort again.
                        getAllVideosBucket();
                        return;
                    }
                    for(int i = 0; i < videoBucketList.size(); i++){
                        // Buckets are matched on cover path, the same text ListVideosActivity
                        // shows as its title.
                        if (videoBucketList.get(i).getCoverPath().toLowerCase().contains(query.toLowerCase())) {
                            videosBucketlist.add(videoBucketList.get(i));
                        }
                    }
                    listVideosBucketLiveData.postValue(videosBucketlist);
                });

        replaceSearch(disposable);
    }
}

/*
 * Holds the album and song lists for the music screens and loads, sorts and filters them with
 * RxJava. getAllAlbums and getAudios run MediaRepository queries on the io scheduler and show and
 * hide loading around them. Each keeps the full result in listAlbum or listAudio and posts it to
 * the matching LiveData. The search methods filter those kept lists after a 100 ms timer and post
 * the matches, or the full list for an empty query, to the same LiveData, so the screens draw
 * loads and search results through one observer. ListAudioActivity also edits listAudio directly
 * and reposts it.
 */
package com.quanebex.filemanager.ui.music;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.base.BaseViewModel;
import com.quanebex.filemanager.model.Album;
import com.quanebex.filemanager.model.Audio;
import com.quanebex.filemanager.model.SortOption;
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

public class MusicViewModel extends BaseViewModel {
    public final MutableLiveData<List<Album>> listAlbumLiveData = new MutableLiveData<>();
    /**
     * Full, unfiltered albums from the last load; the searches read it and never change it.
     */
    public final List<Album> listAlbum = new ArrayList<>();
    public final MutableLiveData<List<Audio>> listAudioLiveData = new MutableLiveData<>();
    /**
     * Full songs from the last getAudios call; ListAudioActivity removes entries from it directly.
     */
    public final List<Audio> listAudio = new ArrayList<>();

    public MusicViewModel(@NonNull Application application) {
        super(application);
    }

    public void getAllAlbums() {
        // Albums are sorted by AlbumSortFunction before observeOn moves the subscriber to the main
        // thread.
        compositeDisposable.add(MediaRepository.loadAlbums(getApplication())
                .subscribeOn(Schedulers.io())
                .map(AlbumSortFunction.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> hideLoading())
                .subscribe(albums -> {
                    // set default image
                    Integer[] jPgs = {R.drawable.bgr_album1, R.drawable.bgr_album2, R.drawable.bgr_album3, R.drawable.bgr_album4};
                    // index cycles through the four images: starting at -1, the albums get indexes
                    // 0,1,2,3,0,1 and so on, so six albums get images 1,2,3,4,1,2.
                    int index = -1;
                    for (int i = 0; i < albums.size(); i++) {
                        if (index == (jPgs.length - 1))
                            index = 0;
                        else
                            index++;
                        // setYear stores a drawable resource id here, not a year.
                        albums.get(i).setYear(jPgs[index]);
                    }

                    listAlbum.clear();
                    listAlbum.addAll(albums);
                    // Posts the sorted list itself, while listAlbum holds its own list of the same
                    // Album objects.
                    listAlbumLiveData.postValue(albums);
                }, this::onError));
    }

    /**
     * dateModify is passed straight to MediaRepository.loadAudios; the album screen passes its
     * album's dateModified value.
     */
    public void getAudios(long dateModify) {
        compositeDisposable.add(MediaRepository.loadAudios(getApplication(),dateModify)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> hideLoading())
                .subscribe(audios -> {
                    listAudio.clear();
                    listAudio.addAll(audios);
                    listAudioLiveData.postValue(audios);
                }, this::onError));
    }

    public void searchAlbum(String query) {
        // A 100 ms timer delays the filter, which then runs on the main thread; the subscription
        // is handed to replaceSearch.
        Disposable disposable = Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(time -> {
                    List<Album> albums = new ArrayList<>();
                    // A null or empty query posts the full listAlbum again instead of a filtered
                    // list.
                    if (TextUtils.isEmpty(query)) {
                        listAlbumLiveData.postValue(listAlbum);
                        return;
                    }
                    for (int i = 0; i < listAlbum.size(); i++) {
                        // Case-insensitive substring match on the name, e.g. query "roc" matches
                        // "Rock Hits"; toLowerCase without a locale uses the default locale.
                        if ((listAlbum.get(i).getName().toLowerCase()).contains(query.toLowerCase())) {
                            albums.add(listAlbum.get(i));
                        }
                    }
                    listAlbumLiveData.postValue(albums);
                });
        replaceSearch(disposable);
    }

    public void searchAudio(String query) {
        Disposable disposable = Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(time -> {
                    List<Audio> audios = new ArrayList<>();
                    if (TextUtils.isEmpty(query)) {
                        listAudioLiveData.postValue(listAudio);
                        return;
                    }
                    for (int i = 0; i < listAudio.size(); i++) {
                        // Same matching as searchAlbum, applied to each song's display name.
                        if ((listAudio.get(i).getDisplayName().toLowerCase()).contains(query.toLowerCase())) {
                            audios.add(listAudio.get(i));
                        }
                    }
                    listAudioLiveData.postValue(audios);
                });
        replaceSearch(disposable);
    }

    /**
     * Sorts the given list in place with Collections.sort and returns that same list object.
     */
    static List<Album> sortAlbums(List<Album> list) throws Throwable {
        Collections.sort(list, (p1,p2) -> {
            // The sort option is read again on every comparison, not once per sort.
            SortOption sortOption = FileUtils.getSortOption();
            // Any order other than ASC sorts descending by swapping p1 and p2 in each comparison.
            if (sortOption.getSortOrder() == SortOption.SortOrder.ASC) {
                switch (sortOption.getSortField()) {

                    case NAME:
                        // Case-sensitive String order, so "Zoo" comes before "abc".
                        return p1.getName().compareTo(p2.getName());

                    case LAST_MODIFIED:
                        // Compares as Long, so large dates cannot overflow the way subtracting
                        // them could.
                        return Long.valueOf(p1.getDateModified()).compareTo(p2.getDateModified());

                    case SIZE:
                        // SIZE ranks albums by the sum of getSize over their audios. An album
                        // with no audios counts as 0.
                        Long size1 = 0L;
                        for (int i = 0; i < p1.getAudios().size(); i++) {
                            size1 += p1.getAudios().get(i).getSize();
                        }

                        Long size2 = 0L;
                        for (int i = 0; i < p2.getAudios().size(); i++) {
                            size2 += p2.getAudios().get(i).getSize();
                        }
                        // Example: an album with songs of 3 and 5 against one with a single song
                        // of 10 gives 8 against 10, so the first album sorts first.
                        return size1.compareTo(size2);

                    // Any other sort field falls back to name order.
                    default:
                        return p1.getName().compareTo(p2.getName());
                }
            } else {
                switch (sortOption.getSortField()) {

                    case NAME:
                        return p2.getName().compareTo(p1.getName());

                    case LAST_MODIFIED:
                        return Long.valueOf(p2.getDateModified()).compareTo(p1.getDateModified());

                    // Same sums as the ascending case, compared in reverse.
                    case SIZE:
                        Long size1 = 0L;
                        for (int i = 0; i < p1.getAudios().size(); i++) {
                            size1 += p1.getAudios().get(i).getSize();
                        }

                        Long size2 = 0L;
                        for (int i = 0; i < p2.getAudios().size(); i++) {
                            size2 += p2.getAudios().get(i).getSize();
                        }
                        return size2.compareTo(size1);

                    default:
                        return p2.getName().compareTo(p1.getName());
                }
            }
        });
        return list;
    }
}

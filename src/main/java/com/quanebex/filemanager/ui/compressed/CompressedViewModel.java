/*
 * Holds the full list of compressed files and a LiveData of the list on screen. getCompresseds
 * loads files through MediaRepository on an IO thread. It refills the full list on the main thread
 * and posts the loaded list, showing a loading state while this runs. searchCompressed waits 100
 * ms on a timer and then filters the full list by a case-insensitive substring of each file's
 * name. It posts the matches, or the full list itself when the query is empty. The activity also
 * removes items from listCompressed directly and reposts it.
 */
package com.quanebex.filemanager.ui.compressed;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quanebex.filemanager.base.BaseViewModel;
import com.quanebex.filemanager.model.Compressed;
import com.quanebex.filemanager.utils.MediaRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CompressedViewModel extends BaseViewModel {
    /**
     * Holds either the full list instance, a freshly loaded list, or a filtered copy, depending on
     * which call posted last.
     */
    public final MutableLiveData<List<Compressed>> listCompressedLiveData = new MutableLiveData<>();
    /**
     * The full, unfiltered list. Only getCompresseds refills it, and searches always filter from
     * it.
     */
    public final List<Compressed> listCompressed = new ArrayList<>();

    public CompressedViewModel(@NonNull Application application) {
        super(application);
    }


    public void getCompresseds() {
        compositeDisposable.add(
                MediaRepository
                        .loadCompressed(getApplication())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {
                            // Loading shows on subscribe; doFinally hides it after success or
                            // error alike.
                            showLoading();
                        })
                        .doFinally(this::hideLoading)
                        .doOnError(this::onError)
                        .subscribe(listCompressed -> {
                            // Cleared and refilled rather than replaced, so the final reference
                            // the activity uses stays valid.
                            this.listCompressed.clear();
                            this.listCompressed.addAll(listCompressed);
                            // This posts the loaded list, which is a separate object from the full
                            // list just filled.
                            listCompressedLiveData.postValue(listCompressed);
                        }, throwable -> {
                        })
        );
    }

    public void searchCompressed(String text) {
        // The delay lets a newer query replace this one before it runs.
        Disposable disposable = Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(aLong -> {
                    List<Compressed> compresseds = new ArrayList<>();
                    // An empty or null query posts the full list itself, not a copy.
                    if (TextUtils.isEmpty(text)) {
                        listCompressedLiveData.postValue(listCompressed);
                        return;
                    }

                    for (int i = 0; i < listCompressed.size(); i++) {
                        // Both sides are lowercased, so the query "ZIP" matches the name
                        // "Backup.zip".
                        if (listCompressed.get(i).getName().toLowerCase().contains(text.toLowerCase())) {
                            compresseds.add(listCompressed.get(i));
                        }
                    }
                    listCompressedLiveData.postValue(compresseds);
                });
        // Drop the pending search before scheduling the new one
        replaceSearch(disposable);
    }


}

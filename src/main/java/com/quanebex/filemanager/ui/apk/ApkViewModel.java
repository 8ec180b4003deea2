/*
 * Loads the device's APK list off the main thread and filters it by name for the screen. listApk
 * keeps the last full load as the source for every search, while listApkLiveData carries what the
 * screen should show: either that full list or a filtered copy.
 */
package com.quanebex.filemanager.ui.apk;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quanebex.filemanager.base.BaseViewModel;
import com.quanebex.filemanager.model.Apk;
import com.quanebex.filemanager.utils.MediaRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ApkViewModel extends BaseViewModel {
    public final MutableLiveData<List<Apk>> listApkLiveData = new MutableLiveData<>();
    public final List<Apk> listApk;

    public ApkViewModel(@NonNull Application application) {
        super(application);
        listApk = new ArrayList<>();
    }

    public void getApks() {
        // Loading is shown on subscribe and hidden in doFinally on success or error; errors go to
        // onError, and the empty error consumer keeps RxJava from treating them as unhandled.
        compositeDisposable.add(MediaRepository.loadApks(getApplication())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .doOnError(this::onError)
                .subscribe(apks -> {
                    listApk.clear();
                    listApk.addAll(apks);
                    listApkLiveData.postValue(apks);
                }, throwable -> {
                }));
    }
    /**
     * Waits 100 ms on the main thread, then keeps names that contain the key, ignoring case: the
     * key "wa" keeps "WhatsApp" and drops "Chrome". An empty or null key posts listApk itself, not
     * a copy.
     */
    public void searchApk(String keySearch) {
        Disposable s = Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(aLong -> {
            List<Apk> listSearch = new ArrayList<>();
            if(TextUtils.isEmpty(keySearch)){
                listApkLiveData.postValue(listApk);
            }else {
                for (int i = 0; i < listApk.size(); i++) {
                    boolean check = (listApk.get(i).getName().toLowerCase().contains(keySearch.toLowerCase()));
                    if (check) {
                        listSearch.add(listApk.get(i));
                    }
                }
                listApkLiveData.postValue(listSearch);
            }
        });
        replaceSearch(s);
    }
}

/*
 * Loads installed apps and filters them by search text. getListApplication fetches from
 * MediaRepository on the io scheduler, sorts the result with SortListFunction, and delivers it on
 * the main thread. The full result is kept in listApplication and also published to
 * listApplicationLiveData. searchAppInfo filters that kept copy by label and publishes the
 * matches, or the whole copy when the input is empty.
 */
package com.quanebex.filemanager.ui.appmanager;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.velvatra.entities.application.AppManager;
import com.quanebex.filemanager.base.BaseViewModel;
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

public class AppManagerViewModel extends BaseViewModel {
    /**
     * Emits either the full loaded list or a search result.
     */
    public final MutableLiveData<List<AppManager.AppInfo>> listApplicationLiveData = new MutableLiveData<>();
    /**
     * The full loaded list. Searches filter against it, and only a successful load replaces its
     * contents.
     */
    private final List<AppManager.AppInfo> listApplication = new ArrayList<>();

    public AppManagerViewModel(@NonNull Application application) {
        super(application);
    }

    public void getListApplication(Context context, AppManager.AppFilter filter){
        // Loading is shown on subscribe and hidden in doFinally, which runs on completion, error
        // or disposal. Errors reach onError, and the empty error consumer prevents RxJava's
        // missing-error-handler exception.
        compositeDisposable.add(MediaRepository.loadApps(context,filter)
                .subscribeOn(Schedulers.io())
                .map(SortListFunction.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .doOnError(this::onError)
                .subscribe(value -> {
                    // Clearing before adding makes a reload replace the old entries instead of
                    // appending to them.
                    listApplication.clear();
                    listApplication.addAll(value);
                    listApplicationLiveData.postValue(value);
                }, throwable -> {}));
    }

    public void searchAppInfo(String input){
        // The timer emits once after 100 ms, and the filtering then runs on the main thread. The
        // subscription is handed to replaceSearch.
        Disposable disposable = Observable.timer(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(aLong -> {
            List<AppManager.AppInfo> list = new ArrayList<>();
            if (TextUtils.isEmpty(input)) {
                // Empty or null input publishes the kept list instance itself.
                listApplicationLiveData.postValue(listApplication);
                return;
            }
            for (int i = 0; i < listApplication.size(); i++) {
                // A case-insensitive substring match on the label: for example, input "cam"
                // matches "Camera".
                if (listApplication.get(i).getLabel().toLowerCase().contains(input.toLowerCase())) {
                    list.add(listApplication.get(i));
                }
            }
            listApplicationLiveData.postValue(list);
        });
        replaceSearch(disposable);
    }

    /**
     * Sorts the given list in place and returns that same instance. Like the fragment's
     * comparator, this one reads FileUtils.getSortOption on every comparison.
     */
    static List<AppManager.AppInfo> sortApplications(List<AppManager.AppInfo> listApp) throws Throwable {
        Collections.sort(listApp, (o1, o2) -> {
            SortOption sortOption = FileUtils.getSortOption();
            if (sortOption.getSortOrder() == SortOption.SortOrder.ASC) {
                switch (sortOption.getSortField()){
                    case LAST_MODIFIED:
                        return o1.getFirstInstallTime().compareTo(o2.getFirstInstallTime());
                    case SIZE:
                        return o1.getSize().compareTo(o2.getSize());
                    default: return o1.getLabel().compareTo(o2.getLabel());
                }
            }else{
                switch (sortOption.getSortField()){
                    case LAST_MODIFIED:
                        return o2.getFirstInstallTime().compareTo(o1.getFirstInstallTime());
                    case SIZE:
                        return o2.getSize().compareTo(o1.getSize());
                    default: return o2.getLabel().compareTo(o1.getLabel());
                }
            }
        });
        return listApp;
    }
}

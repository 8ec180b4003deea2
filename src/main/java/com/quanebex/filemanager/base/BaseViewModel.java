/*
 * Base view model that reports loading state and errors through SingleLiveData, so each value
 * reaches an observer once. It also owns the RxJava subscriptions started by subclasses. onError
 * publishes the throwable and then clears loading. onCleared disposes every subscription in
 * compositeDisposable when the view model is destroyed.
 */
package com.quanebex.filemanager.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public class BaseViewModel extends AndroidViewModel {
    public SingleLiveData<Boolean> loadingLiveData = new SingleLiveData<>();
    public SingleLiveData<Throwable> errorLiveData = new SingleLiveData<>();
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Disposable pendingSearch;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public void hideLoading() {
        loadingLiveData.setValue(false);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.dispose();
    }

    public void onError(Throwable throwable) {
        errorLiveData.setValue(throwable);
        hideLoading();
    }

    /**
     * Adds a search in place of the one still pending, which is disposed; loads held in
     * compositeDisposable keep running.
     */
    protected void replaceSearch(Disposable search) {
        // On the first call there is nothing to replace; after that, the previous search, finished
        // or not, is taken out of the composite before the new one is added.
        if (pendingSearch != null) {
            compositeDisposable.remove(pendingSearch);
        }
        pendingSearch = search;
        compositeDisposable.add(search);
    }

    public void showLoading() {
        loadingLiveData.setValue(true);
    }

}

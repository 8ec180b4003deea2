/*
 * RxJava map step, shared as one INSTANCE, that sorts the loaded app list in place through
 * AppManagerViewModel.sortApplications and returns the same list. It runs between the io-thread
 * load and main-thread delivery in getListApplication.
 */
package com.quanebex.filemanager.ui.appmanager;

import io.reactivex.rxjava3.functions.Function;

import com.velvatra.entities.application.AppManager;

import java.util.List;

public final class SortListFunction implements Function<List<AppManager.AppInfo>, List<AppManager.AppInfo>> {
    public static final SortListFunction INSTANCE = new SortListFunction();

    private SortListFunction() {
    }

    @Override
    public final List<AppManager.AppInfo> apply(List<AppManager.AppInfo> listApp) throws Throwable {
        AppManagerViewModel.sortApplications(listApp);
        return listApp;
    }
}

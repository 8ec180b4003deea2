package com.quanebex.filemanager.ui.appmanager;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

/**
 * Sorts the incoming list of AppInfo in place and returns that same list object.
 */
public final class SortListFunction implements Function {
    public static final SortListFunction INSTANCE = new SortListFunction();

    private SortListFunction() {
    }

    @Override
    public final Object apply(Object it) throws Throwable {
        List listApp = (List) it;
        AppManagerViewModel.sortApplications(listApp);
        return listApp;
    }
}

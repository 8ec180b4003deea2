/*
 * Binds a search result listener to one file as a no-argument Kotlin function, so each invoke
 * reports that same file through onFileSelected and returns null.
 */
package com.quanebex.filemanager.ui.main;

import java.io.File;

import kotlin.jvm.functions.Function0;

// Passes a chosen file on to the search result listener
public final class SearchFileAction implements Function0 {
    public final HomeSearchFragment.SearchResultListener handler;
    public final File file;

    public SearchFileAction(HomeSearchFragment.SearchResultListener handler, File file) {
        this.handler = handler;
        this.file = file;
    }

    @Override
    public final Object invoke() {
        handler.onFileSelected(file);
        return null;
    }
}

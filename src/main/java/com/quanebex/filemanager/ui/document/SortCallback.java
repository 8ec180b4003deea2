package com.quanebex.filemanager.ui.document;

import java.util.List;

import kotlin.jvm.functions.Function1;

/* Receives the sorted document list and hands it to the fragment. */
public final class SortCallback implements Function1 {

    /**
     * Every sort result is passed to this fragment.
     */
    public final TabDocumentFragment fragment;

    public SortCallback(TabDocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The list is cast without a type check, and the fragment's return value is ignored.
        fragment.onDocumentsSorted((List) obj);
        return null;
    }
}

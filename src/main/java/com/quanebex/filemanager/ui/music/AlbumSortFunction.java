/*
 * Wraps MusicViewModel.sortAlbums as an RxJava Function, so getAllAlbums can sort the loaded
 * albums inside its stream through the one shared INSTANCE.
 */
package com.quanebex.filemanager.ui.music;

import com.quanebex.filemanager.model.Album;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

public final class AlbumSortFunction implements Function<List<Album>, List<Album>> {
    public static final AlbumSortFunction INSTANCE = new AlbumSortFunction();

    private AlbumSortFunction() {
    }

    @Override
    public final List<Album> apply(List<Album> albums) throws Throwable {
        return MusicViewModel.sortAlbums(albums);
    }
}

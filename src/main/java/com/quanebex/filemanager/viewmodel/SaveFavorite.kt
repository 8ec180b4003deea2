/*
 * Removes one favorite record from the repository, wrapped as a single-item list.
 */
package com.quanebex.filemanager.viewmodel

import com.quanebex.filemanager.model.FileFavoriteModel

suspend fun GlobalViewModel.SaveFavorite(itemFavorite: FileFavoriteModel) {
    repository.deleteFavorites(listOf(itemFavorite))
}

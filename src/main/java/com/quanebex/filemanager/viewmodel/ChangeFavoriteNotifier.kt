/*
 * Forwards addFavorite to the optional result callback; null skips it.
 */
package com.quanebex.filemanager.viewmodel

internal suspend fun changeFavoriteNotifier(result: ((Boolean) -> Unit)?, addFavorite: Boolean) {
    result?.invoke(addFavorite)
}

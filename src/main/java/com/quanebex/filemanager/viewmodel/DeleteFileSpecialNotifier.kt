/*
 * Runs the optional result callback; null means nothing happens.
 */
package com.quanebex.filemanager.viewmodel

internal suspend fun deleteFileSpecialNotifier(result: (() -> Unit)?) {
    result?.invoke()
}

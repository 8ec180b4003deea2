/*
 * Invokes the callback once, in the caller's coroutine context, without switching dispatchers.
 */
package com.quanebex.filemanager.viewmodel

suspend fun mapBucketCallbackInvoker(
    callback: () -> Unit
) {
    callback()
}

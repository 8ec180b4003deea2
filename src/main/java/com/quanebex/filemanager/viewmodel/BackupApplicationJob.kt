/*
 * Backs up an installed app's APK through AppManager, then hands the success flag and path to the
 * caller's callback, reposted onto the main dispatcher within viewModelScope.
 */
package com.quanebex.filemanager.viewmodel

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.velvatra.entities.application.AppManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun GlobalViewModel.backupApplicationJob(
    activity: Activity,
    appInfo: AppManager.AppInfo,
    callback: (Boolean, String) -> Unit
) {
    AppManager.backupApk(activity, appInfo) { isSuccess, path ->
        viewModelScope.launch(Dispatchers.Main) {
            callback(isSuccess, path)
        }
    }
}

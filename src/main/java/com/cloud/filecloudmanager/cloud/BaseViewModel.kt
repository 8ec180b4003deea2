/*
 * Shared AndroidViewModel base; onCleared adds nothing beyond the parent's.
 */
package com.cloud.filecloudmanager.cloud

import android.app.Application
import androidx.lifecycle.AndroidViewModel

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    override fun onCleared() {
        super.onCleared()
    }
}

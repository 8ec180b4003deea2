/*
 * Turns the outcome of a OneDrive delete request into toasts on the given activity: a progress
 * value of 204 shows the delete-success text, and any error message is shown unchanged.
 */
package com.cloud.filecloudmanager.cloud.oneDrive

import com.cloud.filecloudmanager.R
import com.cloud.filecloudmanager.cloud.oneDrive.api.response.BaseResponse

class DeleteResponseListener(
    val activity: OneDriveActivity,
) : BaseResponse.ProgressCallback {

    override fun reportProgress(progress: Int) {
        // 204 (No Content) is the response code of a successful delete
        if (progress == 204) {
            activity.toast(activity.getString(R.string.delete_success))

        }
    }
    override fun error(message: String) {
        activity.toast(message)
    }

}

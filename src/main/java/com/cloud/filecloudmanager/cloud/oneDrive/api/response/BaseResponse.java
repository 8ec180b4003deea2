/*
 * Common base for the response models: a code and a message read from JSON, plus two callback
 * interfaces for reporting progress and errors.
 */
package com.cloud.filecloudmanager.cloud.oneDrive.api.response;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;

    public interface ProgressCallback {
        void reportProgress(int progress);

        void error(String msg);

    }

    public interface ErrorCallback {
        void error(String msg);

    }
}

/*
 * Gson model of an upload session reply: the URL to upload to and its expiry time, kept as a raw
 * string.
 */
package com.cloud.filecloudmanager.cloud.oneDrive.api.response;

import com.google.gson.annotations.SerializedName;

public class UploadSessionResponse {

    @SerializedName("uploadUrl")
    public String uploadUrl;

    @SerializedName("expirationDateTime")
    public String expirationDateTime;
}

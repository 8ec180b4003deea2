/*
 * Gson model of a drive item returned by the API. It inherits code and message and maps each field
 * from the JSON key in its annotation.
 */
package com.cloud.filecloudmanager.cloud.oneDrive.api.response;

import com.google.gson.annotations.SerializedName;

public class DriveItemResponse extends BaseResponse {

    @SerializedName("id")
    public String itemId;

    @SerializedName("name")
    public String itemName;

    @SerializedName("createdDateTime")
    public String createdDateTime;

    @SerializedName("lastModifiedDateTime")
    public String lastModifiedDateTime;

    /**
     * Held as a long, so values above Integer.MAX_VALUE still fit.
     */
    @SerializedName("size")
    public long size;

    @SerializedName("webUrl")
    public String webUrl;

    @SerializedName("eTag")
    public String entityTag;

    @SerializedName("cTag")
    public String changeTag;
}

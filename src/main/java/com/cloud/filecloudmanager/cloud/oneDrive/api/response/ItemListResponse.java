/*
 * Gson model of a listing reply. The JSON "value" array becomes a list of DriveItem objects,
 * alongside the inherited code and message.
 */
package com.cloud.filecloudmanager.cloud.oneDrive.api.response;

import com.cloud.filecloudmanager.cloud.oneDrive.api.model.DriveItem;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemListResponse extends BaseResponse implements Serializable {

    @SerializedName("value")
    public ArrayList<DriveItem> result;
}

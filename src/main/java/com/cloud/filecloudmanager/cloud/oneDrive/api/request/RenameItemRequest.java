/*
 * Builds the JSON body for renaming a drive item; it carries only the new name under "name".
 */
package com.cloud.filecloudmanager.cloud.oneDrive.api.request;

import com.google.gson.annotations.SerializedName;

public class RenameItemRequest {

    @SerializedName("name")
    private String itemName;

    public RenameItemRequest(String itemName) {
        this.itemName = itemName;
    }
}

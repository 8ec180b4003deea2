/*
 * Builds the JSON body for copying a drive item. Gson writes the new name under "name" and the
 * destination folder id under "parentReference.id".
 */
package com.cloud.filecloudmanager.cloud.oneDrive.api.request;

import com.cloud.filecloudmanager.cloud.oneDrive.api.model.DriveItem;
import com.cloud.filecloudmanager.cloud.oneDrive.api.response.DriveItemResponse;
import com.google.gson.annotations.SerializedName;

public class CopyItemRequest {

    @SerializedName("parentReference")
    private CopyItemParentRef parentReference;

    @SerializedName("name")
    private String itemName;

    public CopyItemRequest(String itemName, DriveItem parent, DriveItemResponse item) {
        this.itemName = itemName;
        // Falls back to the item's own id when no parent is given, so item must be non-null
        // whenever parent is null.
        String id = parent == null ? item.itemId : parent.itemId;
        parentReference = new CopyItemParentRef(id);
    }

    public class CopyItemParentRef {

        @SerializedName("id")
        private String parentId;

        public CopyItemParentRef(String parentId) {
            this.parentId = parentId;
        }
    }
}

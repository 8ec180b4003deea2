/*
 * Builds the JSON body for moving a drive item: only a parentReference, carrying the destination's
 * drive id and item id.
 */
package com.cloud.filecloudmanager.cloud.oneDrive.api.request;

import com.cloud.filecloudmanager.cloud.oneDrive.api.model.DriveItem;
import com.cloud.filecloudmanager.cloud.oneDrive.api.response.DriveItemResponse;
import com.google.gson.annotations.SerializedName;

public class MoveItemRequest {

    @SerializedName("parentReference")
    private ItemParentReference parentReference;

    /**
     * When parent is given, its parentReference must be non-null, because its driveId is read.
     */
    public MoveItemRequest(DriveItem parent, DriveItemResponse item) {
        // A null parent (the root) sends no drive id: the copy stays in the same drive.
        String driveId = parent == null ? null : parent.parentReference.driveId;
        // With no parent, the item's own id becomes the target id, so item must be non-null
        // whenever parent is null.
        String itemId = parent == null ? item.itemId : parent.itemId;
        parentReference = new ItemParentReference(driveId, itemId);
    }

    public class ItemParentReference {

        @SerializedName("driveId")
        private String driveId;

        @SerializedName("id")
        private String itemId;

        public ItemParentReference(String driveId, String itemId) {
            this.driveId = driveId;
            this.itemId = itemId;
        }
    }
}

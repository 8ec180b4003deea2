/*
 * Builds the JSON body for creating a folder: a name, an empty folder facet and a conflict
 * behaviour, each written under the key in its annotation.
 */
package com.cloud.filecloudmanager.cloud.oneDrive.api.request;

import com.google.gson.annotations.SerializedName;

public class FolderCreateRequest {

    @SerializedName("name")
    private String itemName;

    // Folder facet marking the new item as a folder
    @SerializedName("folder")
    private FolderFacet folder = new FolderFacet();

    @SerializedName("@microsoft.graph.conflictBehavior")
    private String conflictBehavior = "rename";

    public FolderCreateRequest(String itemName) {
        this.itemName = itemName;
    }

    public class FolderFacet {
        @SerializedName("childCount")
        public int childCount = 0;
    }
}

/*
 * Builds the JSON body that asks for a sharing link. The no-argument constructor fixes both the
 * link type and the scope.
 */
package com.cloud.filecloudmanager.cloud.oneDrive.api.request;

import com.google.gson.annotations.SerializedName;

public class SharingLinkRequest {

    @SerializedName("type")
    private String linkType;
    @SerializedName("scope")
    private String scope;

    public SharingLinkRequest() {
        linkType = "view";
        scope = "anonymous";
    }
}

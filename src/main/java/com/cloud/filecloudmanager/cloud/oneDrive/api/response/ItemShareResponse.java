/*
 * Gson model of a sharing reply. Getters expose the returned id and a nested link object whose
 * webUrl holds the shared address.
 */
package com.cloud.filecloudmanager.cloud.oneDrive.api.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemShareResponse extends BaseResponse implements Serializable {
    @SerializedName("id")
    private String id;

    @SerializedName("link")
    private ShareLink link;

    public String getId() {
        return id;
    }

    /**
     * This is null when the reply carried no "link" object, so check it before calling getWebUrl.
     */
    public ShareLink getLink() {
        return link;
    }


    public class ShareLink {
        @SerializedName("webUrl")
        private String webUrl;

        public String getWebUrl() {
            return webUrl;
        }
    }
}

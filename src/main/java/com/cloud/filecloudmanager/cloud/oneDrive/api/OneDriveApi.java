/*
 * Declares Microsoft Graph drive endpoints as paths relative to the factory's base URL. Because
 * each call returns an Observable of a Retrofit Response, non-2xx replies arrive as Response
 * values, and callers check the status themselves. An upload runs in order: createUploadSession,
 * then PUTs of byte ranges to the returned URL, with a Content-Range such as "bytes 0-9/20" for
 * the first 10 of 20 bytes. cancelUpload deletes that session. The item-path placeholder is not
 * encoded, so "Docs/a.txt" keeps its slash as a path separator.
 */
package com.cloud.filecloudmanager.cloud.oneDrive.api;

import com.cloud.filecloudmanager.cloud.oneDrive.api.model.DriveItem;
import com.cloud.filecloudmanager.cloud.oneDrive.api.request.CopyItemRequest;
import com.cloud.filecloudmanager.cloud.oneDrive.api.request.FolderCreateRequest;
import com.cloud.filecloudmanager.cloud.oneDrive.api.request.MoveItemRequest;
import com.cloud.filecloudmanager.cloud.oneDrive.api.request.RenameItemRequest;
import com.cloud.filecloudmanager.cloud.oneDrive.api.request.SharingLinkRequest;
import com.cloud.filecloudmanager.cloud.oneDrive.api.response.BaseResponse;
import com.cloud.filecloudmanager.cloud.oneDrive.api.response.DriveItemResponse;
import com.cloud.filecloudmanager.cloud.oneDrive.api.response.ItemListResponse;
import com.cloud.filecloudmanager.cloud.oneDrive.api.response.ItemShareResponse;
import com.cloud.filecloudmanager.cloud.oneDrive.api.response.UploadSessionResponse;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface OneDriveApi {
    /**
     * Returns the root item without thumbnails; its id can be passed to calls that take an item
     * id.
     */
    @GET("me/drive/root")
    Observable<Response<DriveItemResponse>> getRootDrive();

    // Danh sách file trong thư mục kèm thumbnail
    @GET("me/drive/items/{item-id}/children?$expand=thumbnails")
    Observable<Response<ItemListResponse>> listChildrenWithThumbnails(@Path("item-id") String itemId);


    // Danh sách file trong thư mục root
    @GET("me/drive/root/children")
    Observable<Response<ItemListResponse>> listRootChildren();

    // tạo link upload file
    @POST("me/drive/root:/{item-path}:/createUploadSession")
    Observable<Response<UploadSessionResponse>> createUploadSession(
            @Path(value = "item-path", encoded = true) String itemPath);

    // upload file
    @PUT
    Observable<Response<DriveItem>> uploadFile(
            @Url String uploadUrl,
            @Header("Content-Range") String contentRange,
            @Body RequestBody requestBody);

    /**
     * Takes the full session URL from createUploadSession; that URL is on another host, so
     * AuthInterceptor adds no token.
     */
    @DELETE
    Observable<Response<BaseResponse>> cancelUpload(@Url String uploadUrl);

    // Tạo thư mục con
    @POST("me/drive/items/{parent-id}/children")
    Observable<Response<DriveItem>> createFolder(
            @Path("parent-id") String parentId,
            @Body FolderCreateRequest request);

    // Xóa file/folder
    @DELETE("me/drive/items/{item-id}")
    Observable<Response<BaseResponse>> deleteItem(@Path("item-id") String itemId);

    // Tải file
    @Streaming
    @GET("me/drive/items/{item-id}/content")
    Observable<Response<ResponseBody>> downloadContent(
            @Path("item-id") String itemId);


    /**
     * Uses the same PATCH endpoint as updateItem. It differs only in sending a CopyItemRequest
     * body.
     */
    @PATCH("me/drive/items/{item-id}")
    Observable<Response<DriveItem>> renameItem(
            @Path("item-id") String itemId,
            @Body CopyItemRequest request);

    /**
     * Shares its URL and verb with renameItem; only the body type differs, and the fields in that
     * body decide what the PATCH changes.
     */
    @PATCH("me/drive/items/{item-id}")
    Observable<Response<DriveItem>> updateItem(
            @Path("item-id") String itemId,
            @Body RenameItemRequest request);

    // Sao chép file
    @POST("me/drive/items/{item-id}/copy")
    Observable<Response<Void>> copyItem(
            @Path("item-id") String itemId,
            @Body MoveItemRequest request);

    // Tạo link share
    @POST("me/drive/items/{item-id}/createLink")
    Observable<Response<ItemShareResponse>> createShareLink(
            @Path("item-id") String itemId,
            @Body SharingLinkRequest request
    );
}

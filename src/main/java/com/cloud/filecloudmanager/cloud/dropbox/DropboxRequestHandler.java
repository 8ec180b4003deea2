package com.cloud.filecloudmanager.cloud.dropbox;

import android.net.Uri;

import com.dropbox.core.DbxDownloader;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.ThumbnailFormat;
import com.dropbox.core.v2.files.ThumbnailSize;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

import okio.Okio;

public class DropboxRequestHandler extends RequestHandler {
  private final DbxClientV2 client;

  public DropboxRequestHandler(DbxClientV2 client) {
    this.client = client;
  }

  public static Uri buildUri(FileMetadata metadata) {
    return new Uri.Builder()
        .scheme("dropbox")
        .authority("dropbox")
        .path(metadata.getPathDisplay())
        .build();
  }

  @Override
  public boolean canHandleRequest(Request data) {
    // Both the scheme and the host must be "dropbox", as buildUri writes them; any other URI is
    // left to Picasso's other handlers.
    return "dropbox".equals(data.uri.getScheme())
        && "dropbox".equals(data.uri.getHost());
  }

  @Override
  public Result load(Request data, int arg1) throws IOException {
    try {
      DbxDownloader<FileMetadata> resType = client.files().getThumbnailBuilder(data.uri.getPath()).withFormat(ThumbnailFormat.JPEG).withSize(ThumbnailSize.W1024H768).start();
      return new Result(Okio.source(resType.getInputStream()), Picasso.LoadedFrom.NETWORK);
    } catch (com.dropbox.core.DbxException e) {
      throw new IOException(e);
    }
  }
}

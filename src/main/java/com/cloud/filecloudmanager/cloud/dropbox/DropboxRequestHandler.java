package com.cloud.filecloudmanager.cloud.dropbox;

import android.net.Uri;

import com.dropbox.core.i;
import com.dropbox.core.v2.a;
import com.dropbox.core.v2.files.r;
import com.dropbox.core.v2.files.t0;
import com.dropbox.core.v2.files.v0;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

import okio.Okio;

public class DropboxRequestHandler extends RequestHandler {
  private final a client;

  public DropboxRequestHandler(a client) {
    this.client = client;
  }

  public static Uri buildUri(r metadata) {
    return new Uri.Builder()
        .scheme("dropbox")
        .authority("dropbox")
        .path(metadata.c())
        .build();
  }

  @Override
  public boolean canHandleRequest(Request data) {
    return "dropbox".equals(data.uri.getScheme())
        && "dropbox".equals(data.uri.getHost());
  }

  @Override
  public Result load(Request data, int arg1) throws IOException {
    try {
      // The URI path is passed back to the client unchanged. Library exceptions are wrapped
      // because load may only throw IOException.
      i<r> resType = client.b().j(data.uri.getPath()).c(t0.JPEG).d(v0.W1024H768).b();
      return new Result(Okio.source(resType.d()), Picasso.LoadedFrom.NETWORK);
    } catch (com.dropbox.core.j e) {
      throw new IOException(e);
    }
  }
}

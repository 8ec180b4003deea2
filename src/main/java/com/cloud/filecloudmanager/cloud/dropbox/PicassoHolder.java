/*
 * Holds one process-wide Picasso built with an OkHttp downloader and the Dropbox thumbnail
 * handler; getPicasso returns null until initialize runs, and each initialize replaces the
 * instance.
 */
package com.cloud.filecloudmanager.cloud.dropbox;

import android.content.Context;

import com.dropbox.core.v2.DbxClientV2;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

/**
 * This is a simple wrapper for configuring the Picasso instance
 */
public class PicassoHolder {
  private static Picasso picasso;

  public static Picasso getPicasso() {
    return picasso;
  }

  public static void initialize(Context context, DbxClientV2 client) {
    picasso = new Picasso.Builder(context)
        .downloader(new OkHttp3Downloader(context))
        .addRequestHandler(new DropboxRequestHandler(client))
        .build();
  }
}

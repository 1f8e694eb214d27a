package com.vivo.ad.file;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/** Content URIs for the SDK's own files (downloaded APKs), served under the app's file-provider authority. */
public class FileProviderHelper {
    public static Uri getUriForFile(Context context, String authority, File file) {
        return new Uri.Builder().scheme("content").authority(authority).encodedPath(Uri.fromFile(file).getEncodedPath()).build();
    }
}

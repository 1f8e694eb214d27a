package com.vivo.mobilead.model;

import android.graphics.Bitmap;

import java.io.File;

/** What an image load gave: a bitmap, or file bytes (and the file), or an error. */
public class LoadResult {
    public Bitmap bitmap;
    public byte[] bytes;
    public File file;
    public GalbeTecError error;
}

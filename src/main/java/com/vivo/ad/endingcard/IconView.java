package com.vivo.ad.endingcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;

import java.io.File;

/** The app icon of an end card; a tap on it is an ad click. */
public class IconView extends ImageView {
    private final int gravity;

    public IconView(Context context, int gravity) {
        super(context);
        this.gravity = gravity;
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setOnADWidgetClickListener(final AdClickListener listener) {
        setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(v, new AdClickInfo());
            }
        });
    }

    /** Shows the icon from its bytes, or else from its cached file. */
    public void loadImage(byte[] data, File file) {
        Bitmap bitmap = null;
        if (data != null && data.length > 0) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        if (bitmap == null && file != null && file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
    }
}

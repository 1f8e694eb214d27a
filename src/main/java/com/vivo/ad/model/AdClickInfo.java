/*
 * Collects the data used to judge one click on an ad. The constructor copies clickability and
 * display settings from a BaseAd and its AdDisplayConfig. The caller then records the touch
 * position with setDownX and setDownY before calling isClickValid. A null ad or a null display
 * config leaves every field at its Java default, and isClickValid then returns false.
 */
package com.vivo.ad.model;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AdClickInfo {
    private boolean clickable;
    private double downX;
    private double downY;
    private String sizeText;
    private double ratio;
    private int clickType;

    /**
     * sizeText starts as the max width as text; when neither threshold nor maxDistance is the -1
     * marker, it becomes threshold, an encoded string and maxDistance joined, e.g. 2.0 then the
     * string then 30.0.
     */
    public AdClickInfo(BaseAd ad) {
        if (ad != null) {
            this.clickable = ad.isFeedAd();

            AdDisplayConfig displayConfig = ad.getDisplayConfig();

            if (displayConfig != null) {
                String sizeText = String.valueOf(displayConfig.getMaxWidth());

                float threshold = displayConfig.getThreshold();
                float maxDistance = displayConfig.getMaxDistance();
                if (threshold != -1 && maxDistance != -1) {
                    sizeText = threshold + ByteCodec.decode(new byte[]{}, 47) + maxDistance;
                }

                this.sizeText = sizeText;

                this.ratio = displayConfig.getMinHeight();
                this.clickType = displayConfig.getDisplayLimit();
            }
        }
    }

    public String getSizeText() {
        return sizeText;
    }

    public void setDownX(double downX) {
        this.downX = downX;
    }

    public double getRatio() {
        return ratio;
    }

    public void setDownY(double downY) {
        this.downY = downY;
    }

    // 负数坐标按0处理
    public double getDownX() {
        // The clamp writes 0 back into the field, so toString shows 0 once this getter has run.
        if (downX < 0) {
            downX = 0;
        }
        return downX;
    }

    // 负数坐标按0处理
    public double getDownY() {
        // The clamp is stored in the field, just as in getDownX.
        if (downY < 0) {
            downY = 0;
        }
        return downY;
    }

    // clickType为1时横纵坐标都需大于0，否则任一大于0即可
    public boolean isClickValid() {
        // Example: a clickable ad with downX 12 and downY 0 fails when clickType is 1 and passes
        // otherwise; the fields are read directly, so negative values fail the > 0 tests either
        // way.
        if (clickType == 1) {
            return clickable && downX > 0 && downY > 0;
        }
        return clickable && (downX > 0 || downY > 0);
    }

    @Override
    public String toString() {
        // Field values are joined with encoded labels between them and end with a closing brace.
        return StringDecryptor.decrypt(new byte[]{}, 20) + clickable
                + StringDecryptor.decrypt(new byte[]{}, 111) + downX
                + StringDecryptor.decrypt(new byte[]{}, 61) + downY
                + StringDecryptor.decrypt(new byte[]{}, 175) + sizeText
                + ByteCodec.decode(new byte[]{}, 5) + ratio
                + StringDecryptor.decrypt(new byte[]{}, 70) + clickType + "}";
    }
}

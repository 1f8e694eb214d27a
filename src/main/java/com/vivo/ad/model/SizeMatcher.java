/*
 * Reads reference dimensions, margin limits and a tolerance from JSON, then tests a target size
 * and an actual size against them. matchesSize first rejects an actual size smaller than the
 * target. It then turns the overshoot into two margins and passes them, with the target size, to
 * the exact check and the tolerance check.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.Objects;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class SizeMatcher implements Serializable {
    private int width;
    private int height;
    private int maxWidth;
    private int maxHeight;
    private int tolerance;

    public SizeMatcher(JSONObject json) {
        width = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 102), json);
        height = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 177), json);
        maxWidth = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 64), json);
        maxHeight = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 29), json);
        tolerance = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 68), json);
    }

    private boolean matchesExact(int targetWidth, int targetHeight, int actualWidth, int actualHeight) {
        // Objects.equals boxes the ints and compares their values, so this is plain equality of
        // all four pairs.
        return Objects.equals(this.width, targetWidth) &&
                Objects.equals(this.height, targetHeight) &&
                Objects.equals(this.maxWidth, actualWidth) &&
                Objects.equals(this.maxHeight, actualHeight);
    }

    private boolean matchesWithinTolerance(int targetWidth, int targetHeight, int actualWidth, int actualHeight) {
        int widthDiff = Math.abs(this.width - targetWidth);
        int heightDiff = Math.abs(this.height - targetHeight);
        int maxWidthDiff = Math.abs(this.maxWidth - actualWidth);
        int maxHeightDiff = Math.abs(this.maxHeight - actualHeight);

        // With a tolerance of 0 this equals matchesExact. With a negative tolerance it never
        // passes, which leaves the exact check as the only route.
        return widthDiff <= this.tolerance &&
                heightDiff <= this.tolerance &&
                maxWidthDiff <= this.tolerance &&
                maxHeightDiff <= this.tolerance;
    }

    // Matches either exactly or with every value inside the tolerance
    public boolean matchesSize(int targetWidth, int targetHeight, int actualWidth, int actualHeight) {
        if (actualWidth < targetWidth || actualHeight < targetHeight) {
            return false;
        }

        // Both differences are zero or more after the check above. Example: stored 100x50, margins
        // 10 and 5, tolerance 2; target 101x50 and actual 112x56 give margins 11 and 6. The exact
        // test fails on 100 vs 101, but every gap is at most 2, so the result is true.
        int derivedWidth = Math.abs(actualWidth - targetWidth);
        int derivedHeight = Math.abs(actualHeight - targetHeight);

        return matchesExact(targetWidth, targetHeight, derivedWidth, derivedHeight) ||
                matchesWithinTolerance(targetWidth, targetHeight, derivedWidth, derivedHeight);
    }
}

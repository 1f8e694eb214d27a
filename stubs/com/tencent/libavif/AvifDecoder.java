/*
 * Stand-in for libavif's Java decoder (com.tencent.libavif.AvifDecoder), a native library the
 * project does not hold. It decodes nothing: nextImage() reports a failure and getDiag() says why.
 */
package com.tencent.libavif;

public class AvifDecoder {
    private final byte[] data;

    private AvifDecoder(byte[] data) {
        this.data = data;
    }

    public static AvifDecoder fromByteArray(byte[] data) {
        return new AvifDecoder(data);
    }

    /** 0 on success; this stand-in has no decoder, so it always fails. */
    public int nextImage() {
        return 1;
    }

    public String getDiag() {
        return "no AVIF decoder (" + (data == null ? 0 : data.length) + " bytes)";
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public AvifImage getScaledImage(int width, int height) {
        return new AvifImage();
    }

    public void reset() {
    }

    public void destroy() {
    }
}

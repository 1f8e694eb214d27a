package com.vivo.mobilead.lottie;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Builds compositions from Lottie JSON (its "ip" and "op" frames). */
public class LottieCompositionFactory {

    /** Reads and closes the stream; a missing stream or bad JSON gives a failed task. */
    public static LottieTask fromJsonInputStream(InputStream in, String cacheKey) {
        if (in == null) {
            return new LottieTask(null, new IllegalArgumentException("no animation stream"));
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            return new LottieTask(new LottieComposition((float) json.optDouble("ip", 0), (float) json.optDouble("op", 0)), null);
        } catch (Exception e) {
            return new LottieTask(null, e);
        } finally {
            try {
                in.close();
            } catch (Exception ignored) {
            }
        }
    }
}

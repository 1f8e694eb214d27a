/*
 * Runs as one blocking task: run() asks ResourceCache which of the copied image URLs are missing,
 * fetches only those, then calls the listener once, with the ad model or with error 40214. When
 * nothing is missing no download starts. When the listener or ad model is null the fetch still
 * happens but nobody is told.
 */
package com.vivo.mobilead.unified.base;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.LoadResult;
import com.vivo.mobilead.unified.base.callback.AdLoadCallback;
import com.vivo.mobilead.util.TimerUtils;
import com.vivo.mobilead.util.loader.AdRequestTask;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Loads an ad's or small card's materials within a timeout: what {@link ResourceCache} holds is
 * ready at once, the rest is fetched through {@link AdRequestTask} (videos are also kept in the
 * video cache). The listener, if any, hears "loaded" or 40214.
 */
public class RequestBuilder implements Runnable {
    private AdModel adData;
    private long timeout;
    private final List<String> imageUrls = new ArrayList<>();
    private boolean needResource;
    private AdLoadCallback listener;

    public static RequestBuilder create() {
        return new RequestBuilder();
    }

    public RequestBuilder setAdData(AdModel adData) {
        this.adData = adData;
        return this;
    }

    public RequestBuilder setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    /**
     * Copies the given URLs, so later changes to the caller's list don't alter this request; null
     * just clears them.
     */
    public RequestBuilder setImageUrls(List<String> urls) {
        imageUrls.clear();
        if (urls != null) imageUrls.addAll(urls);
        return this;
    }

    public RequestBuilder setNeedResource(boolean needResource) {
        this.needResource = needResource;
        return this;
    }

    public RequestBuilder setListener(AdLoadCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void run() {
        ArrayList<String> uncached = ResourceCache.getInstance().filterUncached(new ArrayList<>(imageUrls));
        // The || short-circuits: fetch runs only when at least one URL is uncached, and a null or
        // empty answer counts as loaded.
        boolean loaded = uncached == null || uncached.isEmpty() || fetch(uncached);
        if (listener == null || adData == null) return;
        if (loaded) {
            listener.onMaterialLoaded(adData);
        } else {
            listener.onAdFailed(new AdError(40214, "", adData.getAdId(), null));
        }
    }

    /** Fetches each URL, all within the timeout; tells whether every one was stored. */
    private boolean fetch(List<String> urls) {
        // Every task is submitted before any wait, so downloads overlap and the timeout bounds the
        // whole batch rather than each URL.
        List<Future<LoadResult>> tasks = new ArrayList<>();
        for (String url : urls) {
            tasks.add(TimerUtils.submit(new AdRequestTask.Builder(url).build()));
        }
        long end = System.currentTimeMillis() + timeout;
        List<String> videos = adData == null || adData.getMaterialInfo() == null
                ? null : adData.getMaterialInfo().getVideoUrls();
        boolean stored = true;
        for (int i = 0; i < tasks.size(); i++) {
            try {
                // Each wait gets only the time left before the shared deadline. With timeout 3000
                // and a first download of 2500 ms, the second may wait 500 ms; past the deadline
                // the wait is 0, and an unfinished task throws TimeoutException.
                LoadResult result = tasks.get(i).get(Math.max(0, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
                if (result.error != null) {
                    stored = false;
                } else if (videos != null && videos.contains(urls.get(i)) && result.bytes != null) {
                    ResourceCache.getInstance().saveVideo(urls.get(i), new ByteArrayInputStream(result.bytes));
                }
            } catch (Exception e) {
                // A failed or timed-out task is cancelled and the loop goes on, so each later task
                // is still awaited or cancelled.
                tasks.get(i).cancel(true);
                stored = false;
            }
        }
        return stored;
    }
}

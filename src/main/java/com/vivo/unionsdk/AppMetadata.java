/*
 * Collects the app package's declared components into name-keyed maps, so a second entry with the
 * same name replaces the first. getAllActivities merges the Activities with those receivers that
 * are ActivityEntry instances.
 */
package com.vivo.unionsdk;

import android.os.Bundle;

import com.vivo.unionsdk.bootstrap.ActivityEntry;
import com.vivo.unionsdk.bootstrap.ComponentInfo;

import java.util.HashMap;
import java.util.Map;

/** What the app's own package declares: its Activities, receivers, services, other names and meta-data. */
public class AppMetadata {
    private final Map<String, ActivityEntry> activities = new HashMap<>();
    private final Map<String, ComponentInfo> receivers = new HashMap<>();
    private final Map<String, ComponentInfo> services = new HashMap<>();
    private final Map<String, ComponentInfo> others = new HashMap<>();
    /**
     * Null until setMetaData is called.
     */
    private Bundle metaData;

    public void addActivity(ActivityEntry entry) { activities.put(entry.getName(), entry); }
    /**
     * Accepts only ActivityEntry, which is stored in the ComponentInfo-typed receiver map and is
     * what getAllActivities later picks out.
     */
    public void addReceiver(ActivityEntry entry) { receivers.put(entry.getName(), entry); }
    public void addService(ComponentInfo entry) { services.put(entry.getName(), entry); }
    public void addComponent(ComponentInfo entry) { others.put(entry.getName(), entry); }
    public void setMetaData(Bundle metaData) { this.metaData = metaData; }

    /**
     * Returns the live map, not a copy, unlike getAllActivities.
     */
    public Map<String, ActivityEntry> getActivityMap() { return activities; }

    /** The Activities together with the receivers declared like Activities. */
    public Map<String, ActivityEntry> getAllActivities() {
        // Activities are copied first, so a same-named receiver that is an ActivityEntry
        // overwrites them: Activity "A" plus receiver "A" yields the receiver.
        Map<String, ActivityEntry> all = new HashMap<>(activities);
        for (Map.Entry<String, ComponentInfo> e : receivers.entrySet()) {
            if (e.getValue() instanceof ActivityEntry) {
                all.put(e.getKey(), (ActivityEntry) e.getValue());
            }
        }
        return all;
    }

    public Map<String, ComponentInfo> getReceiverMap() { return receivers; }
    public Map<String, ComponentInfo> getServiceMap() { return services; }
    public Bundle getMetaData() { return metaData; }
}

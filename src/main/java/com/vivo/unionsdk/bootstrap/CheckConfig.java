/*
 * Holds the manifest requirements in separate lists filled by overloaded add methods. The list an
 * entry lands in depends on the method name and the argument's declared type, and the getters hand
 * out the live lists.
 */
package com.vivo.unionsdk.bootstrap;

import java.util.ArrayList;

/**
 * What the SDK requires of the app's manifest, as read from its required-components file:
 * required and forbidden Activities, services, receivers, meta-data and three lists of resource names.
 */
public class CheckConfig {
    private final ArrayList<ActivityEntry> requiredActivities = new ArrayList<>();
    private final ArrayList<ActivityEntry> forbiddenActivities = new ArrayList<>();
    private final ArrayList<ComponentInfo> services = new ArrayList<>();
    private final ArrayList<ComponentInfo> receivers = new ArrayList<>();
    /**
     * Typed as ParamSpec, so entries added here expose a name and an expected value.
     */
    private final ArrayList<ParamSpec> paramSpecs = new ArrayList<>();
    private final ArrayList<String> firstNames = new ArrayList<>();
    private final ArrayList<String> secondNames = new ArrayList<>();
    private final ArrayList<String> thirdNames = new ArrayList<>();

    /**
     * Overloads are chosen by static type: an ActivityEntry goes to the required Activities, a
     * ComponentInfo to services and a KeyValueEntry to the meta-data specs. A KeyValueEntry held
     * in a ComponentInfo variable therefore lands in services.
     */
    public void addComponent(ActivityEntry activity) { requiredActivities.add(activity); }
    /**
     * addExtraComponent(ActivityEntry) and addOtherComponent both feed the same forbidden list.
     */
    public void addExtraComponent(ActivityEntry activity) { forbiddenActivities.add(activity); }
    public void addOtherComponent(ActivityEntry alias) { forbiddenActivities.add(alias); }
    public void addComponent(ComponentInfo service) { services.add(service); }
    public void addExtraComponent(ComponentInfo receiver) { receivers.add(receiver); }
    public void addComponent(KeyValueEntry metaData) { paramSpecs.add(metaData); }
    public void addName(String name) { firstNames.add(name); }
    public void addExtraName(String name) { secondNames.add(name); }
    public void addOtherName(String name) { thirdNames.add(name); }

    /**
     * getActivities and getRequiredActivities return the same list.
     */
    public ArrayList<ActivityEntry> getActivities() { return requiredActivities; }
    public ArrayList<ActivityEntry> getRequiredActivities() { return requiredActivities; }
    public ArrayList<ActivityEntry> getForbiddenActivities() { return forbiddenActivities; }
    public ArrayList<ComponentInfo> getServices() { return services; }
    public ArrayList<ComponentInfo> getReceivers() { return receivers; }
    public ArrayList<ParamSpec> getParamSpecs() { return paramSpecs; }
    public ArrayList<String> getFirstResourceNames() { return firstNames; }
    public ArrayList<String> getSecondResourceNames() { return secondNames; }
    public ArrayList<String> getThirdResourceNames() { return thirdNames; }
}

/*
 * Checks the app's declared components, meta-data, resources and an optional asset config against
 * a check configuration loaded from an asset, collecting a message for each mismatch. doTask
 * drives the run: it reads the config asset, parses it with ManifestParser, loads the app's
 * package info with PackageParser, then runs each check in a fixed order. Every check appends to
 * the shared problems list, and reportProblems reads that list last. It logs a combined report and
 * throws IllegalArgumentException when at least one problem was recorded, so a failing check
 * surfaces as an exception from doTask.
 */
package com.vivo.unionsdk.bootstrap;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.unionsdk.AppMetadata;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.MiitHelper;
import com.vivo.unionsdk.utils.SafetyTask;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Map;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组件检测器，检测manifest中是否存在组件的声明，是否正确，并输出问题，目前支持activity的android:theme和intent-filter检测
 */
public class ComponentChecker extends SafetyTask {

    /**
     * Holds the application context taken in the constructor; all asset, resource and package-name
     * lookups below go through it.
     */
    private Context context;

    /**
     * Messages in the order the checks found them; each is a text from ByteCodec or
     * StringDecryptor, usually followed by the component, meta-data or resource name it concerns.
     */
    private ArrayList<String> problems = new ArrayList<String>();

    public ComponentChecker(Context context) {
        // Throws NullPointerException if context is null, since getApplicationContext is called on
        // it directly.
        this.context = context.getApplicationContext();
    }

    private void reportProblems() {
        // Builds one report string from every recorded problem; it is logged in all cases but
        // thrown only when the list is non-empty.
        StringBuilder report = new StringBuilder();
        for (String s : problems) {
            // Each problem is followed by the same separator text, so two problems give "p1" + sep
            // + "p2" + sep.
            report.append(s + ByteCodec.decode(new byte[] {}, 202));
        }
        // With no problems the report would be empty, so a fixed text is put in its place; this
        // text only ever reaches the log, because the throw below needs a non-empty list.
        if (TextUtils.isEmpty(report.toString())) {
            report.append(ByteCodec.decode(new byte[] {}, 242));
        }
        String reportSuffix = ByteCodec.decode(new byte[] {}, 2);
        // The same surrounding text is placed on both sides of the report for the log line only;
        // the exception message uses different texts around it.
        String reportFinal = reportSuffix + report.toString() + reportSuffix;
        LOG.i(ByteCodec.decode(new byte[] {}, 228), reportFinal);
        if (!problems.isEmpty()) {
            // Ends the task with an exception carrying the whole report, so any caller of doTask
            // sees every problem at once rather than only the first.
            throw new IllegalArgumentException(
                    ByteCodec.decode(new byte[] {}, 168)
                            + report.toString()
                            + ByteCodec.decode(new byte[] {}, 138));
        }
    }

    /**
     * 核对meta-data值
     */
    private void checkMetaData(CheckConfig config, AppMetadata pkgInfo) {
        // Each spec names a meta-data key and optionally an expected value.
        ArrayList<ParamSpec> metadataItems = config.getParamSpecs();
        Bundle metaData = pkgInfo.getMetaData();
        // An empty spec list skips the bundle lookup entirely, so a missing bundle is only
        // reported when something was required.
        if (metadataItems.isEmpty()) {
            return;
        }
        if (metaData == null) {
            // Without any meta-data bundle every required key is recorded as a problem, one
            // message per key.
            for (ParamSpec meta : metadataItems) {
                problems.add(StringDecryptor.decryptString(new byte[] {}, 56) + meta.getName());
            }
        } else {
            for (ParamSpec meta : metadataItems) {
                String name = meta.getName();
                String value = meta.getValue();
                // Bundle.getString returns null when the key is absent, and TextUtils.isEmpty
                // treats null and "" alike, so both count as missing.
                String actualValue = metaData.getString(name);
                if (TextUtils.isEmpty(actualValue)) {
                    problems.add(
                            StringDecryptor.decryptString(new byte[] {}, 229) + name);
                } else {
                    // An empty expected value means only presence is checked; for example, a spec
                    // value "abc" against an actual "abd" records a problem, but a spec value ""
                    // against "abd" does not.
                    if (!TextUtils.isEmpty(value) && !value.equals(actualValue)) {
                        problems.add(
                                ByteCodec.decode(new byte[] {}, 208) + name);
                    }
                }
            }
        }
    }

    /**
     * 核对声明的services
     */
    private void checkServices(CheckConfig config, AppMetadata pkgInfo) {
        // Looks each configured service name up in the app's service map; a problem is recorded
        // only when the name has no entry.
        Map<String, ComponentInfo> applicationServices = pkgInfo.getServiceMap();
        ArrayList<ComponentInfo> requiredServices = config.getServices();
        for (ComponentInfo service : requiredServices) {
            String name = service.getName();
            ComponentInfo actualService = applicationServices.get(name);
            if (actualService == null) {
                problems.add(
                        ByteCodec.decode(new byte[] {}, 79) + name);
            }
        }
    }

    /**
     * 核对声明的activities
     */
    private void checkActivities(CheckConfig config, AppMetadata pkgInfo) {
        // Unlike checkActivityIntentFilters, this loop records a problem when the named activity
        // is present in the app's activity map, and records nothing when it is absent.
        Map<String, ActivityEntry> applicationActivities = pkgInfo.getActivityMap();
        ArrayList<ActivityEntry> requiredActivities = config.getActivities();
        for (ActivityEntry activity : requiredActivities) {
            String name = activity.getName();
            ActivityEntry actualActivity = applicationActivities.get(name);
            if (actualActivity != null) {
                problems.add(
                        StringDecryptor.decryptString(new byte[] {}, 179) + name);
            }
        }
    }

    /**
     * 核对receivers
     */
    private void checkReceivers(CheckConfig config, AppMetadata pkgInfo) {
        // Records a problem for each configured receiver name that does have an entry in the app's
        // receiver map; absent names pass.
        Map<String, ComponentInfo> applicationReceivers = pkgInfo.getReceiverMap();
        ArrayList<ComponentInfo> requiredReceivers = config.getReceivers();
        for (ComponentInfo receiver : requiredReceivers) {
            String name = receiver.getName();
            ComponentInfo actualReceiver = applicationReceivers.get(name);
            if (actualReceiver != null) {
                problems.add(
                        ByteCodec.decode(new byte[] {}, 234) + name);
            }
        }
    }

    /**
     * 检查合法性
     */
    @Override
    public void doTask() {
        // Stays null if the config asset cannot be opened, which the next null check turns into a
        // problem.
        InputStream in = null;
        try {
            in =
                    context.getAssets()
                            .open(
                                    ByteCodec.decode(new byte[] {}, 149));
        } catch (IOException e1) {
            LOG.e(
                    ByteCodec.decode(new byte[] {}, 140),
                    StringDecryptor.decryptString(new byte[] {}, 65),
                    e1);
        }
        // Returns here without running the remaining checks or reportProblems, so this problem
        // stays in the list and is not logged or thrown.
        if (in == null) {
            problems.add(
                    ByteCodec.decode(new byte[] {}, 32));
            return;
        }

        byte[] configData = null;
        try {
            // The whole asset is read into memory first so the stream can be closed before parsing
            // starts.
            configData = readAll(in);
        } catch (IOException e) {
            LOG.e(
                    StringDecryptor.decryptString(new byte[] {}, 13),
                    ByteCodec.decode(new byte[] {}, 27),
                    e);
        } finally {
            // Closes the asset stream whether reading succeeded or threw.
            FileUtils.closeQuietly(in);
        }
        // A read failure is only logged: no problem is recorded and the task returns before any
        // check or report.
        if (configData == null) {
            LOG.e(
                    ByteCodec.decode(new byte[] {}, 75),
                    ByteCodec.decode(new byte[] {}, 57));
            return;
        }
        // The buffered bytes are re-wrapped so ManifestParser gets a fresh stream positioned at
        // the start.
        InputStream configIn = new ByteArrayInputStream(configData);
        // A null config counts as a problem and, like the missing asset, returns before
        // reportProblems.
        CheckConfig config = ManifestParser.parseManifest(context, configIn);
        if (config == null) {
            problems.add(
                    StringDecryptor.decryptString(new byte[] {}, 76));
            return;
        }
        // Package info describes the app's own declarations; without it none of the comparisons
        // can run.
        AppMetadata pkgInfo = PackageParser.loadPackageInfo(context);
        if (pkgInfo == null) {
            problems.add(
                    ByteCodec.decode(new byte[] {}, 170));
            return;
        }
        // The checks only append to problems and never stop each other, so their order decides
        // only the order of messages in the report.
        checkActivityIntentFilters(config, pkgInfo);
        checkReceivers(config, pkgInfo);
        checkActivities(config, pkgInfo);
        checkServices(config, pkgInfo);
        checkMetaData(config, pkgInfo);
        checkOutwardConfig();
        checkResources(config);
        // 报告结果
        reportProblems();
    }

    /**
     * 核对activity的声明、主题和intent-filter
     */
    private void checkActivityIntentFilters(CheckConfig config, AppMetadata pkgInfo) {
        // Required activities must exist with the same theme and intent filters; forbidden ones
        // must not exist at all.
        ArrayList<ActivityEntry> requiredActivities = config.getRequiredActivities();
        ArrayList<ActivityEntry> forbiddenActivities = config.getForbiddenActivities();
        Map<String, ActivityEntry> applicationsActivities = pkgInfo.getAllActivities();
        // 检查需要的activities的正确性和必要性
        for (ActivityEntry activity : requiredActivities) {
            String name = activity.getName();
            ActivityEntry actualActivity = applicationsActivities.get(name);
            // A missing required activity records one problem and skips its theme and filter
            // checks.
            if (actualActivity == null) {
                problems.add(
                        StringDecryptor.decryptString(new byte[] {}, 218)
                                + name);
                continue;
            }
            // check style
            int style = activity.getTheme();
            int actualStyle = actualActivity.getTheme();
            // Themes are compared as raw resource ids, and a mismatch skips the filter comparison,
            // so each required activity adds at most one problem.
            if (style != actualStyle) {
                problems.add(
                        ByteCodec.decode(new byte[] {}, 248)
                                + name);
                continue;
            }
            // check intents
            ArrayList<IntentFilter> intents = activity.getIntentFilters();
            ArrayList<IntentFilter> actualIntents = actualActivity.getIntentFilters();
            // May add one more problem for this activity if the filter sets differ.
            compareIntentFilters(intents, actualIntents, name);
        }
        // 检查禁止存在的activity
        for (ActivityEntry activity : forbiddenActivities) {
            String name = activity.getName();
            ActivityEntry actualActivity = applicationsActivities.get(name);
            // Presence of a forbidden activity in the app's full activity map is the problem here.
            if (actualActivity != null) {
                problems.add(
                        StringDecryptor.decryptString(new byte[] {}, 46) + name);
            }
        }
    }

    /**
     * 海外包时，核对assets中配置文件的内容
     */
    private void checkOutwardConfig() {
        // The whole check runs only when MiitHelper.isOutward() returns true; otherwise nothing is
        // read or recorded.
        if (!MiitHelper.isOutward()) return;
        final String configFile =
                StringDecryptor.decryptString(new byte[] {}, 202);
        final String firstKey =
                ByteCodec.decode(new byte[] {}, 80);
        final String secondKey =
                ByteCodec.decode(new byte[] {}, 142);
        final String thirdKey =
                StringDecryptor.decryptString(new byte[] {}, 224);
        final String rejectedValue =
                ByteCodec.decode(new byte[] {}, 44);
        InputStream in = null;
        try {
            in = context.getAssets().open(configFile);
            if (in == null) {
                problems.add(
                        ByteCodec.decode(new byte[] {}, 189));
                return;
            }
            // Lines are joined without newlines before JSON parsing; JSON does not need line
            // breaks, so the parsed result is the same.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            JSONObject object = new JSONObject(stringBuilder.toString());
            // The value under the first key is itself a JSON text, which is parsed again for the
            // second key, and that result again for the third.
            String firstJson = JsonParser.getString(object, firstKey);
            // A missing or empty value at any of the three levels records the same problem text
            // and stops.
            if (TextUtils.isEmpty(firstJson)) {
                problems.add(
                        StringDecryptor.decryptString(new byte[] {}, 223));
                return;
            }
            object = new JSONObject(firstJson);
            String secondJson = JsonParser.getString(object, secondKey);
            if (TextUtils.isEmpty(secondJson)) {
                problems.add(
                        StringDecryptor.decryptString(new byte[] {}, 223));
                return;
            }
            object = new JSONObject(secondJson);
            String thirdValue = JsonParser.getString(object, thirdKey);
            // The innermost value fails if it is empty or exactly equals the rejected value; any
            // other value passes.
            if (TextUtils.isEmpty(thirdValue) || thirdValue.equals(rejectedValue)) {
                problems.add(
                        StringDecryptor.decryptString(new byte[] {}, 223));
            }
        } catch (IOException e) {
            LOG.e(
                    ByteCodec.decode(new byte[] {}, 230),
                    ByteCodec.decode(new byte[] {}, 243),
                    e);
            // 只有在文件无法打开时才记为问题
            if (in == null) {
                // Only a failure to open the asset is recorded; a failure while reading lines
                // leaves in non-null and is only logged.
                problems.add(
                        ByteCodec.decode(new byte[] {}, 61));
            }
        } catch (JSONException e) {
            // Malformed JSON at any level is logged but records no problem.
            LOG.e(
                    StringDecryptor.decryptString(new byte[] {}, 119),
                    StringDecryptor.decryptString(new byte[] {}, 167),
                    e);
        } finally {
            // Closes the asset stream on every path, including the early returns inside the try
            // block.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {

                }
            }
        }
    }

    /**
     * intent filter的比较
     */
    private void compareIntentFilters(
            ArrayList<IntentFilter> requiredIntents,
            ArrayList<IntentFilter> actualIntents,
            String name) {
        // unusedRequires collects declared filters that match no required filter; missedFilters
        // collects required filters with no declared match. Either being non-empty marks the
        // activity as wrong.
        ArrayList<IntentFilter> unusedRequires = new ArrayList<IntentFilter>();
        ArrayList<IntentFilter> missedFilters = new ArrayList<IntentFilter>();
        int requiredSize = requiredIntents.size();
        int actualSize = actualIntents.size();
        // With no required filters, any declared filter is an extra; with none on either side both
        // lists stay empty and nothing is recorded.
        if (requiredSize == 0) {
            unusedRequires.addAll(actualIntents);
        } else if (actualSize == 0) {
            // Declared filters are absent, so every required filter is missed.
            missedFilters.addAll(requiredIntents);
        } else {
            // Both lists start full and entries are removed as matches are found.
            missedFilters.addAll(requiredIntents);
            unusedRequires.addAll(actualIntents);
            // intent的比较，要求的intent需在声明的intent中找到一致的
            for (int i = 0; i < requiredSize; i++) {
                // A required filter counts as found if at least one declared filter matches it;
                // every declared filter that matches is removed from the unused list.
                IntentFilter required = requiredIntents.get(i);
                boolean find = false;
                // 判断是否能找到对应的actual
                for (int j = 0; j < actualSize; j++) {
                    IntentFilter actual = actualIntents.get(j);
                    if (filtersMatch(required, actual)) {
                        find = true;
                        // Example: required [A] and declared [A', B] with A matching A' leaves
                        // missed empty and unused [B], so the extra B still records a problem.
                        unusedRequires.remove(actual);
                    }
                }
                if (find) {
                    missedFilters.remove(required);
                }
            }
        }
        // 报错
        if (unusedRequires.size() > 0 || missedFilters.size() > 0) {
            // At most one message is recorded per activity, however many filters differ.
            problems.add(
                    ByteCodec.decode(new byte[] {}, 29) + name);
        }
    }

    /**
     * 两个Intent Filter是否一致
     */
    private boolean filtersMatch(IntentFilter required, IntentFilter actual) {
        // All five parts must match, and the first part that differs returns false without
        // checking the rest.
        if (!partsMatch(required, actual, 0)) {
            return false;
        }
        if (!partsMatch(required, actual, 1)) {
            return false;
        }
        if (!partsMatch(required, actual, 2)) {
            return false;
        }
        if (!partsMatch(required, actual, 3)) {
            return false;
        }
        if (!partsMatch(required, actual, 4)) {
            return false;
        }
        return true;
    }

    /**
     * part: 0 action, 1 category, 2 dataScheme, 3 authority, 4 path
     */
    private boolean partsMatch(IntentFilter required, IntentFilter actual, int part) {
        // Any part number other than 0 to 4 leaves both sizes at 0, so the part passes.
        int requiredSize = 0;
        int actualSize = 0;
        String requireObject = null;
        String actualObject = null;
        if (part == 0) {
            requiredSize = required.countActions();
            actualSize = actual.countActions();
        } else if (part == 1) {
            requiredSize = required.countCategories();
            actualSize = actual.countCategories();
        } else if (part == 2) {
            requiredSize = required.countDataSchemes();
            actualSize = actual.countDataSchemes();
        } else if (part == 3) {
            requiredSize = required.countDataAuthorities();
            actualSize = actual.countDataAuthorities();
        } else if (part == 4) {
            requiredSize = required.countDataPaths();
            actualSize = actual.countDataPaths();
        }
        // Counts must be equal first; for example, actions {a} against {a, b} fail here before any
        // values are compared.
        if (requiredSize != actualSize) {
            return false;
        }
        // Each required value must equal some declared value in any position, so {a, b} against
        // {b, a} passes.
        for (int i = 0; i < requiredSize; i++) {
            boolean find = false;
            for (int j = 0; j < actualSize; j++) {
                if (part == 0) {
                    requireObject = required.getAction(i);
                    actualObject = actual.getAction(j);
                } else if (part == 1) {
                    requireObject = required.getCategory(i);
                    actualObject = actual.getCategory(j);
                } else if (part == 2) {
                    requireObject = required.getDataScheme(i);
                    actualObject = actual.getDataScheme(j);
                } else if (part == 3) {
                    // Authorities are compared by host only, so port differences are not detected.
                    requireObject = required.getDataAuthority(i).getHost();
                    actualObject = actual.getDataAuthority(j).getHost();
                } else if (part == 4) {
                    // Paths are compared by the path string alone; the pattern type is not
                    // compared.
                    requireObject = required.getDataPath(i).getPath();
                    actualObject = actual.getDataPath(j).getPath();
                }
                // requireObject is the left side of equals, so the required filter's value decides
                // the comparison.
                if (requireObject.equals(actualObject)) {
                    find = true;
                }
            }
            if (!find) {
                return false;
            }
        }
        return true;
    }

    /**
     * 读取流中的所有数据
     */
    private static byte[] readAll(InputStream in) throws IOException {
        // Copies the stream to its end in 4096-byte chunks; the caller owns and closes the stream.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int count = -1;
        byte[] temp = new byte[4096];
        // read returns -1 only at end of stream, and count bytes of each chunk are written, so a
        // short final read is copied exactly.
        while ((count = in.read(temp)) != -1) {
            out.write(temp, 0, count);
        }
        return out.toByteArray();
    }

    /**
     * 检测工程中是否有平台资源
     */
    private void checkResources(CheckConfig config) {
        // Each of the three lists is looked up under its own resource type, supplied by the
        // decoded text passed to getIdentifier.
        ArrayList<String> firstNames = config.getFirstResourceNames();
        ArrayList<String> secondNames = config.getSecondResourceNames();
        ArrayList<String> thirdNames = config.getThirdResourceNames();

        // Resources.getIdentifier returns 0 when no resource of that name and type exists in the
        // package, so id > 0 means the app contains a listed resource.
        for (String resourceName : firstNames) {
            Resources resources = context.getResources();
            String packageName = context.getPackageName();
            int id =
                    resources
                            .getIdentifier(
                                    resourceName,
                                    StringDecryptor.decryptString(new byte[] {}, 132),
                                    packageName);
            // Finding a listed resource is what counts as a problem; names that cannot be found
            // pass.
            if (id > 0) {
                problems.add(
                        StringDecryptor.decryptString(new byte[] {}, 67)
                                + resourceName);
            }
        }
        for (String resourceName : secondNames) {
            Resources resources = context.getResources();
            String packageName = context.getPackageName();
            int id =
                    resources
                            .getIdentifier(
                                    resourceName,
                                    ByteCodec.decode(new byte[] {}, 135),
                                    packageName);
            if (id > 0) {
                problems.add(
                        ByteCodec.decode(new byte[] {}, 92)
                                + resourceName);
            }
        }
        // The third list follows the same rule with its own type and message.
        for (String resourceName : thirdNames) {
            Resources resources = context.getResources();
            String packageName = context.getPackageName();
            int id =
                    resources
                            .getIdentifier(
                                    resourceName,
                                    ByteCodec.decode(new byte[] {}, 156),
                                    packageName);
            if (id > 0) {
                problems.add(
                        StringDecryptor.decryptString(new byte[] {}, 158)
                                + resourceName);
            }
        }
    }
}

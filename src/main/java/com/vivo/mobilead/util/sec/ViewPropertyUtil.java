/*
 * Reads the state of an Android view and its chain of ViewGroup ancestors: screen rect, effective
 * alpha, size, visibility and scale, plus later siblings that overlap it. It packs these into JSON
 * or an AdClickInfo. buildClickRecord copies touch data from a ClickInfoProvider and component and
 * close-button descriptions from an AdCompntInfoProvider, and records the ad view's global visible
 * rect. It then calls fillAreaInfo, which tests the click against threshold rules taken from the
 * ad's config and stores the top-ranked matching ThresholdInfo. fillAreaInfo reads closeRectStr,
 * closeRects and globalRect, so those must be filled before it runs. Every method is static and
 * keeps no state between calls.
 */
package com.vivo.mobilead.util.sec;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.vivo.ad.dialog.AnimationAdView;
import com.vivo.ad.endingcard.view.ExcludedOverlayView;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdPolicy;
import com.vivo.ad.model.AdRangeItem;
import com.vivo.ad.model.AdRangeList;
import com.vivo.ad.model.AdResult;
import com.vivo.ad.model.AdTimingInfo;
import com.vivo.ad.model.StrategyInfo;
import com.vivo.ad.model.ThresholdInfo;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.ViewClickInfo;
import com.vivo.mobilead.listener.AdCompntInfoProvider;
import com.vivo.mobilead.listener.ClickInfoProvider;
import com.vivo.mobilead.listener.CloseCompntInfosProvider;
import com.vivo.mobilead.smallcard.CardContainerView;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.NonInteractiveViewA;
import com.vivo.mobilead.util.NonInteractiveViewB;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import stringguard.runtime.core.internal.decrypt.StringDecoder;
import app.codec.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 视图属性和层级信息获取工具类
 */
public class ViewPropertyUtil {

    /**
     * 将缩放比例限制在合理范围内。
     */
    public static double clampScale(double scale) {
        // Non-positive scales map to 0 rather than to the lower bound, so a view collapsed by zero
        // scale still reports 0. For example, -2 gives 0, 0.00005 gives 0.0001, 20000 gives 10000
        // and 1.5 is returned unchanged.
        if (scale <= 0) return 0;
        if (scale <= 0.0001) return 0.0001;
        if (scale >= 10000) return 10000;
        return scale;
    }

    /**
     * 向上遍历获取有效透明度。
     * 取当前 View 链所有视图中最透明的那个 Alpha 值。
     *
     * @param view 视图
     * @return 有效透明度 Alpha（0-100），失败返回 -1
     */
    public static int getEffectiveAlpha(View view) {
        // Ancestor alphas are compared, not multiplied, so the result is the single lowest alpha
        // on the chain. A view at 1.0 inside two parents at 0.5 gives 50, not 25.
        if (view == null) return -1;
        try {
            View currentView = view;
            float finalAlpha = currentView.getAlpha();
            // The walk stops as soon as a parent is null or is not a ViewGroup.
            while (currentView.getParent() instanceof ViewGroup) {
                ViewGroup parentView = (ViewGroup) currentView.getParent();
                if (parentView.getAlpha() < finalAlpha) {
                    finalAlpha = parentView.getAlpha();
                }
                currentView = parentView;
            }
            // The cast truncates, so an alpha of 0.999 becomes 99.
            return (int) (finalAlpha * 100);
        } catch (Exception e) {
            return -1;
        }
    }

    /** 获取子视图在父容器中的索引位置 */
    private static int indexOfChild(View child, ViewGroup parent) {
        // The scan compares by identity. If the child is not found, the result equals
        // getChildCount(), so the callers' later-sibling loops run zero times at that level.
        int i = 0;
        for (; i < parent.getChildCount() && parent.getChildAt(i) != child; ++i) ;
        return i;
    }


    /**
     * 构建点击行为数据记录。
     * 从多个数据源聚合数据，打包成完整的 AdClickInfo 对象。
     */
    public static AdClickInfo buildClickRecord(AdModel ad, AdClickInfo adClickInfo, View clickView, View adView) {
        // Reusing the caller's instance keeps fields already set on it, such as loadTime and
        // checkSiblings, which fillAreaInfo reads later.
        AdClickInfo result = adClickInfo == null ? new AdClickInfo() : adClickInfo;

        // 第一步：收集基础点击信息
        ClickInfoProvider extractor = clickView instanceof ClickInfoProvider ? (ClickInfoProvider) clickView
                : adView instanceof ClickInfoProvider ? (ClickInfoProvider) adView : null;
        // The click view wins over the ad view as the touch source. If neither is a
        // ClickInfoProvider, or getClickInfo returns null, the touch fields keep whatever values
        // they already had.
        if (extractor != null) {
            ViewClickInfo viewInfo = extractor.getClickInfo();
            if (viewInfo != null) {
                result.downX = viewInfo.getDownX();
                result.downY = viewInfo.getDownY();
                result.downTime = viewInfo.getDownTime();
                result.upX = viewInfo.getUpX();
                result.upY = viewInfo.getUpY();
                result.upTime = viewInfo.getUpTime();
                result.trace = viewInfo.getTrace();
                // The booleans are stored as 1 or 0.
                result.finished = viewInfo.isFinished() ? 1 : 0;
                result.valid = viewInfo.isValid() ? 1 : 0;
                result.duration = viewInfo.getDuration();
                result.distance = viewInfo.getDistance();
            }
        }

        // 第二步：收集组件描述数据
        if (adView instanceof AdCompntInfoProvider) {
            AdCompntInfoProvider componentProvider = (AdCompntInfoProvider) adView;
            JSONObject primaryComp = componentProvider.getAdCompntInfo();
            // This replaces any earlier compntInfos with a one-element array.
            if (primaryComp != null) result.compntInfos = new JSONArray().put(primaryComp);

            JSONObject singleClose = componentProvider.getCloseCompntInfo();
            if (singleClose != null) {
                try {
                    // The string under the decoded key becomes closeRectStr, which fillAreaInfo
                    // splits into four integers. If the lookup throws, closeRectStr is left
                    // unchanged, but the close component is still recorded below.
                    result.closeRectStr = singleClose.getString(StringDecoder.decodeString(new byte[]{}, 143));
                } catch (Throwable ignored) {
                }
                result.closeCompntInfos = new JSONArray().put(singleClose);
            }

            // Each item's rect string is appended to closeRects and the item itself to
            // closeCompntInfos, after the single close component if there was one. An exception
            // partway through keeps the items added before it.
            if (adView instanceof CloseCompntInfosProvider) {
                try {
                    JSONArray closes = ((CloseCompntInfosProvider) adView).getCloseCompntInfos();
                    if (closes != null && closes.length() > 0) {
                        for (int i = 0; i < closes.length(); i++) {
                            JSONObject item = closes.getJSONObject(i);
                            if (item != null) {
                                result.closeRects.add(item.getString(StringDecoder.decodeString(new byte[]{}, 156)));
                                if (result.closeCompntInfos == null) result.closeCompntInfos = new JSONArray();
                                result.closeCompntInfos.put(item);
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            // This is assigned even when the provider returns null, so it overwrites any earlier
            // value.
            result.btnCompntInfos = componentProvider.getBtnCompntInfos();
        }

        // The global visible rect is in screen coordinates. fillAreaInfo passes it to
        // addMatchedCompnt as the area to search.
        if (adView != null) {
            Rect bounds = new Rect();
            adView.getGlobalVisibleRect(bounds);
            result.globalRect = bounds;
        }
        // This must run last, because it reads closeRectStr, closeRects and globalRect set above.
        fillAreaInfo(ad, clickView, result);

        return result;
    }


    /**
     * 构建组件结构数据记录。
     * 收集视图提供的组件信息。
     *
     * @param targetView 视图
     * @return 组件结构数据记录，如果视图不支持返回 null
     */
    public static AdClickInfo buildCompntRecord(View targetView) {
        // Gathers the same main, close and button components as buildClickRecord, but without
        // touch data, close rect strings, multiple close components or rule matching.
        if (!(targetView instanceof AdCompntInfoProvider)) return null;

        AdClickInfo record = new AdClickInfo();
        AdCompntInfoProvider source = (AdCompntInfoProvider) targetView;

        // 收集主组件结构数据
        JSONObject main = source.getAdCompntInfo();
        if (main != null) {
            record.compntInfos = new JSONArray().put(main);
        }

        // 收集关闭按钮结构数据
        JSONObject close = source.getCloseCompntInfo();
        if (close != null) {
            record.closeCompntInfos = new JSONArray().put(close);
        }

        // 收集所有按钮/元素的结构数据
        record.btnCompntInfos = source.getBtnCompntInfos();

        return record;
    }

    /**
     * 获取重叠的兄弟视图信息。
     * 遍历视图树，找出与当前视图在屏幕上重叠的其他视图。
     *
     * @param currentView 视图
     * @return 重叠视图信息 JSONArray，失败返回 null
     */
    public static JSONArray getOverlappingSiblingsInfo(View currentView) {
        // A null result means the view is not visible or has no visible part on screen. An empty
        // array means it is visible with nothing overlapping.
        if (currentView == null || currentView.getVisibility() != View.VISIBLE) return null;

        Rect ownBounds = new Rect();
        if (!currentView.getGlobalVisibleRect(ownBounds)) return null;

        Rect ownScreenBounds = new Rect();
        currentView.getGlobalVisibleRect(ownScreenBounds);

        JSONArray resultInfo = new JSONArray();
        ViewGroup parentContainer;

        // 向上遍历每层父容器，寻找与当前视图重叠的兄弟
        while (currentView.getParent() instanceof ViewGroup) {
            parentContainer = (ViewGroup) currentView.getParent();
            // One invisible ancestor discards the whole result, including overlaps already found
            // at lower levels.
            if (parentContainer.getVisibility() != View.VISIBLE) return null;

            // 获取当前视图在父容器中的索引位置
            int currentIndex = indexOfChild(currentView, parentContainer);

            // 检查排在当前视图之后的所有兄弟视图
            for (int j = currentIndex + 1; j < parentContainer.getChildCount(); ++j) {
                View laterSibling = parentContainer.getChildAt(j);
                Rect siblingBounds = new Rect();
                laterSibling.getGlobalVisibleRect(siblingBounds);

                // 检查两个视图的屏幕坐标是否交叉（面积重叠）
                if (Rect.intersects(ownScreenBounds, siblingBounds)) {
                    // A sibling that is not VISIBLE yields null and is left out even if it
                    // overlaps.
                    JSONObject baseInfo = getViewRectJson(laterSibling);
                    if (baseInfo != null) {
                        resultInfo.put(baseInfo);
                    }
                }
            }

            // Moving up one level lets the next pass check the parent's own later siblings.
            currentView = parentContainer;
        }
        return resultInfo;
    }

    /**
     * 获取视图的矩形信息 JSON 对象。
     * 用于描述每个重叠的兄弟视图。
     *
     * @param view 视图
     * @return 视图矩形信息 JSONObject，失败返回 null
     */
    private static JSONObject getViewRectJson(View view) {
        // This uses the raw screen location and size rather than the visible rect, so a clipped
        // sibling reports its full extent.
        if (view == null || view.getVisibility() != View.VISIBLE) return null;

        int[] coords = new int[2];
        view.getLocationOnScreen(coords);
        int viewX = coords[0];
        int viewY = coords[1];
        int viewW = view.getWidth();
        int viewH = view.getHeight();

        // 拼接视图的屏幕坐标信息，以类名为键
        StringBuilder infoBuild = new StringBuilder();
        // The text is x, y, x plus width and y plus height, joined by decoded strings. A view at
        // (10,20) sized 100 by 50 gives 10, 20, 110 and 70 in that order.
        infoBuild.append(viewX);
        infoBuild.append(StringDecryptor.decryptString(new byte[]{}, 6));
        infoBuild.append(viewY);
        infoBuild.append(StringDecryptor.decryptString(new byte[]{}, 252));
        infoBuild.append(viewX + viewW);
        infoBuild.append(StringDecoder.decodeString(new byte[]{}, 171));
        infoBuild.append(viewY + viewH);

        try {
            JSONObject json = new JSONObject();
            // The key is the simple class name, so each object holds exactly one entry.
            json.put(view.getClass().getSimpleName(), infoBuild.toString());
            return json;
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * 获取屏幕坐标系中真正重叠的兄弟视图矩形列表。
     * 用于点击判定，会跳过视频视图等广告自身的视图。
     *
     * @param currentView 当前的视图
     * @return 真正重叠的视图矩形列表
     */
    public static List<Rect> getOverlappingRects(View currentView) {
        // Walks the same way as getOverlappingSiblingsInfo but returns rects for hit-testing, and
        // skips the four listed view types. Null again means not visible; an empty list means no
        // overlap.
        if (currentView == null || currentView.getVisibility() != View.VISIBLE) return null;

        Rect ownBounds = new Rect();
        if (!currentView.getGlobalVisibleRect(ownBounds)) return null;

        List<Rect> overlapResult = new ArrayList<>();
        ViewGroup parentContainer;

        while (currentView.getParent() instanceof ViewGroup) {
            parentContainer = (ViewGroup) currentView.getParent();
            if (parentContainer.getVisibility() != View.VISIBLE) return null;

            int currentIndex = indexOfChild(currentView, parentContainer);

            // 遍历排在当前视图之后的所有兄弟视图
            for (int j = currentIndex + 1; j < parentContainer.getChildCount(); ++j) {
                View laterSibling = parentContainer.getChildAt(j);

                // 排除广告插件视图，防止误判为重叠遮挡
                if (laterSibling instanceof NativeVideoView
                        || laterSibling instanceof AnimationAdView
                        || laterSibling instanceof ExcludedOverlayView
                        || laterSibling instanceof CardContainerView) continue;

                Rect siblingBounds = new Rect();
                laterSibling.getGlobalVisibleRect(siblingBounds);

                if (Rect.intersects(ownBounds, siblingBounds)) {
                    // The whole sibling rect is stored, not the intersection, so fillAreaInfo can
                    // test whether the release point lies inside the covering view.
                    overlapResult.add(siblingBounds);
                }
            }
            currentView = parentContainer;
        }
        return overlapResult;
    }

    /** 获取视图的缩放比例字符串 */
    public static String getScaleString(View targetView) {
        // Builds decoded prefix, clamped scaleX, decoded middle, clamped scaleY and decoded
        // suffix. Only the view's own scale is used, so a scale of 50000 appears as 10000.0.
        if (targetView == null) return "";
        return StringDecryptor.decryptString(new byte[]{}, 140)
                + clampScale(targetView.getScaleX())
                + StringDecryptor.decryptString(new byte[]{}, 59)
                + clampScale(targetView.getScaleY())
                + StringDecoder.decodeString(new byte[]{}, 217);
    }

    /**
     * Returns an empty string for null or non-VISIBLE views. Otherwise it gives the four screen
     * edges in the same order as getViewRectJson.
     */
    public static String getScreenRectString(View targetView) {
        if (targetView == null || targetView.getVisibility() != View.VISIBLE) return "";

        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        int screenX = location[0];
        int screenY = location[1];
        int width = targetView.getWidth();
        int height = targetView.getHeight();

        return screenX + StringDecryptor.decryptString(new byte[]{}, 19)
                + screenY + StringDecryptor.decryptString(new byte[]{}, 225)
                + (screenX + width)
                + StringDecoder.decodeString(new byte[]{}, 245)
                + (screenY + height);
    }

    /**
     * 获取有效高度。
     * 从当前 View 向上遍历，取所有父容器中最小的高度值。
     */
    public static int getEffectiveHeight(View currentView) {
        // The result is the smallest height on the chain: an 800-high view inside a 300-high
        // parent gives 300. Only the view's own visibility is checked, not its ancestors'.
        if (currentView == null || currentView.getVisibility() != View.VISIBLE) return -1;
        try {
            int finalHeight = currentView.getHeight();
            while (currentView.getParent() instanceof ViewGroup) {
                ViewGroup parentContainer = (ViewGroup) currentView.getParent();
                finalHeight = Math.min(finalHeight, parentContainer.getHeight());
                currentView = parentContainer;
            }
            return finalHeight;
        } catch (Throwable throwable) {
            // On error the message is logged and -1 is returned.
            VOpenLog.e(StringDecryptor.decryptString(new byte[]{}, 192), StringDecoder.decodeString(new byte[]{}, 216) + throwable.getMessage());
        }
        return -1;
    }

    /**
     * 获取视图从内到外的路径信息。
     * 每层包含缩放比例，最多 8 层，用于刻画组件的布局结构。
     */
    public static String getViewPathString(View startView) {
        if (startView == null) return "";

        StringBuilder pathBuilder = new StringBuilder();
        View currentNode = startView;
        // nodeDepth counts the views already written. The limit of 8 caps the path at eight scale
        // entries and seven separators.
        int nodeDepth = 1;

        while (true) {
            String currentInfo = getScaleString(currentNode);
            pathBuilder.append(currentInfo);

            ViewParent parentObj = currentNode.getParent();
            // The walk also stops at the first parent that is not a ViewGroup, so shallow trees
            // give shorter paths.
            if (parentObj instanceof ViewGroup && nodeDepth < 8) {
                currentNode = (ViewGroup) parentObj;
                nodeDepth++;
                pathBuilder.append(StringDecoder.decodeString(new byte[]{}, 247));
            } else {
                break;
            }
        }

        return pathBuilder.toString();
    }

    /**
     * 获取有效宽度。
     * 从当前 View 向上遍历，取所有父容器中最小的宽度值。
     */
    public static int getEffectiveWidth(View view) {
        // Works like getEffectiveHeight: a 1080-wide view inside a 720-wide parent gives 720, and
        // errors are logged and give -1.
        if (view == null || view.getVisibility() != View.VISIBLE) return -1;

        try {
            View currentView = view;
            int finalWidth = currentView.getWidth();

            while (currentView.getParent() instanceof ViewGroup) {
                ViewGroup parentView = (ViewGroup) currentView.getParent();
                finalWidth = Math.min(finalWidth, parentView.getWidth());
                currentView = parentView;
            }

            return finalWidth;
        } catch (Throwable e) {
            VOpenLog.e(StringDecoder.decodeString(new byte[]{}, 26), StringDecryptor.decryptString(new byte[]{}, 84) + e.getMessage());
        }

        return -1;
    }

    /**
     * 获取有效可见性状态。
     * 从当前 View 向上遍历所有父容器，找到第一个不可见的状态。
     */
    public static int getEffectiveVisibility(View view) {
        // A null view counts as GONE. The first non-VISIBLE value found going upward wins, so an
        // INVISIBLE parent under a GONE grandparent yields INVISIBLE.
        if (view == null) return View.GONE;

        if (view.getVisibility() != View.VISIBLE) {
            return view.getVisibility();
        }

        View currentView = view;
        while (currentView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) currentView.getParent();

            if (parent.getVisibility() != View.VISIBLE) {
                return parent.getVisibility();
            }

            currentView = parent;
        }

        return View.VISIBLE;
    }

    /**
     * Any exception makes the whole object null. When getOverlappingSiblingsInfo returns null,
     * org.json's put removes that key instead of storing a value.
     */
    public static JSONObject buildViewInfo(View view) {
        if (view == null) return null;
        try {
            JSONObject root = new JSONObject();

            root.put(StringDecryptor.decryptString(new byte[]{}, 70), getScreenRectString(view));

            root.put(StringDecryptor.decryptString(new byte[]{}, 114), AdUtils.formatVisibility(getEffectiveVisibility(view)));

            root.put(StringDecoder.decodeString(new byte[]{}, 188), getEffectiveAlpha(view));

            root.put(StringDecoder.decodeString(new byte[]{}, 3), getOverlappingSiblingsInfo(view));

            root.put(StringDecoder.decodeString(new byte[]{}, 184), getViewPathString(view));

            return root;

        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 获取有效缩放比例 X 轴。
     * 遍历视图链，返回最终的缩放值并进行裁剪。
     */
    public static double getEffectiveScaleX(View view) {
        // Unlike alpha, scales multiply along the chain, and each factor and the product are
        // clamped. A view at 2.0 inside a parent at 0.5 gives 1.0, and a zero scale anywhere gives
        // 0.
        if (view == null) return -1;

        try {
            View currentView = view;
            double finalScaleX = clampScale(currentView.getScaleX());

            while (currentView.getParent() instanceof ViewGroup) {
                ViewGroup parentView = (ViewGroup) currentView.getParent();
                finalScaleX *= clampScale(parentView.getScaleX());
                currentView = parentView;
            }

            return clampScale(finalScaleX);
        } catch (Throwable e) {
            VOpenLog.e(StringDecoder.decodeString(new byte[]{}, 59), StringDecoder.decodeString(new byte[]{}, 159) + e.getMessage());
            return -1;
        }
    }

    /**
     * 获取有效缩放比例 Y 轴。
     * 遍历视图链，返回最终的缩放值并进行裁剪。
     */
    public static double getEffectiveScaleY(View view) {
        if (view == null) return -1;

        try {
            View currentView = view;
            // Same product as getEffectiveScaleX, built from getScaleY. An exception is logged and
            // falls through to -1.
            double finalScaleY = clampScale(currentView.getScaleY());
            while (currentView.getParent() instanceof ViewGroup) {
                ViewGroup parentView = (ViewGroup) currentView.getParent();
                finalScaleY *= clampScale(parentView.getScaleY());
                currentView = parentView;
            }
            return clampScale(finalScaleY);
        } catch (Throwable e) {
            VOpenLog.e(StringDecoder.decodeString(new byte[]{}, 240), StringDecryptor.decryptString(new byte[]{}, 29) + e.getMessage());
        }
        return -1;
    }

    /**
     * Only the view's own alpha and visibility count: an alpha of 0.456 gives 45, and any
     * non-VISIBLE state gives -1 whatever its ancestors hold.
     */
    public static int getVisibleAlphaPercent(View view) {
        return (view != null && view.getVisibility() == View.VISIBLE)
                ? (int) (view.getAlpha() * 100) : -1;
    }

    /**
     * Measures the click view, loads the rule table from the ad's config, and adds each triggered
     * rule to a map ranked by max value. It then writes the top-ranked rule into matchedType and
     * matchedThreshold. If no rule triggers, those fields keep their previous values.
     */
    public static void fillAreaInfo(AdModel ad, View clickView, AdClickInfo clickInfo) {
        // 第一步：基础空值校验
        if (ad == null || clickView == null || clickInfo == null) return;
        // Clicks on these two view types are left without a matched rule.
        if ((clickView instanceof NonInteractiveViewB) || (clickView instanceof NonInteractiveViewA)) return;

        // 第二步：收集视图属性
        int alpha = getEffectiveAlpha(clickView);
        int width = getEffectiveWidth(clickView);
        int height = getEffectiveHeight(clickView);
        double rawScaleX = getEffectiveScaleX(clickView);
        double rawScaleY = getEffectiveScaleY(clickView);

        // 第三步：获取广告配置
        AdConfig config = ad.getAdExtra();
        // A missing config, settings object or strategy ends the method without touching
        // clickInfo.
        if (config == null) return;
        AdResult settings = config.getAdExtra();
        if (settings == null) return;
        StrategyInfo area = settings.getBannerConfig();
        if (area == null) return;
        ThresholdInfo def = area.getDefaultThreshold();
        // A default threshold short-circuits matching: matchedType becomes -1 and no rule checks
        // run.
        if (def != null) {
            clickInfo.matchedType = -1;
            clickInfo.matchedThreshold = def;
            return;
        }
        AdTimingInfo rule = settings.getVideoConfig();
        List<ThresholdInfo> items = area.getThresholds();
        // Without thresholds or timing settings, no rule can be looked up, so nothing is recorded.
        if (items == null || items.isEmpty() || rule == null) return;
        // Rules are keyed by getMinValue, which the checks below use as the rule code. When two
        // rules share a code, the later one is kept.
        HashMap<Integer, ThresholdInfo> rules = new HashMap<>();
        for (ThresholdInfo info : items) {
            rules.put(info.getMinValue(), info);
        }
        // The map is ordered by descending getMaxValue, so firstKey is the hit with the largest
        // max value. Two rules with equal max values count as the same key: a later put keeps the
        // first key and only replaces its code.
        TreeMap<ThresholdInfo, Integer> hit = new TreeMap<>(new Comparator<ThresholdInfo>() {
            @Override
            public int compare(ThresholdInfo o1, ThresholdInfo o2) {
                if (o1 == null || o2 == null) return 0;
                Integer v1 = o1.getMaxValue();
                Integer v2 = o2.getMaxValue();
                return v2.compareTo(v1);
            }
        });

        // 第四步：属性规则匹配
        if (clickInfo.loadTime <= rule.getLoadTime()) {
            ThresholdInfo t = rules.get(4);
            if (t != null) hit.put(t, 4);
        }
        if (alpha <= rule.getExpireTime()) {
            ThresholdInfo t = rules.get(8);
            if (t != null) hit.put(t, 8);
        }
        // 有效宽度
        if (width <= rule.getEndTime() || width >= rule.getStartTime()) {
            ThresholdInfo t = rules.get(7);
            if (t != null) hit.put(t, 7);
        }
        // 有效高度
        if (height <= rule.getMaxDuration() || height >= rule.getMinDuration()) {
            ThresholdInfo t = rules.get(7);
            if (t != null) hit.put(t, 7);
        }
        // 有效缩放比例 X 轴
        if (rawScaleX <= rule.getRatioY() || rawScaleX >= rule.getRatioX()) {
            ThresholdInfo t = rules.get(6);
            if (t != null) hit.put(t, 6);
        }
        // 有效缩放比例 Y 轴
        if (rawScaleY <= rule.getHeightRatio() || rawScaleY >= rule.getWidthRatio()) {
            ThresholdInfo t = rules.get(6);
            if (t != null) hit.put(t, 6);
        }

        // Overlap rules run only when checkSiblings is set. A null from getOverlappingRects,
        // meaning the view is not visible, skips all three.
        if (clickInfo.checkSiblings) {
            List<Rect> distRects = getOverlappingRects(clickView);
            if (distRects != null && !distRects.isEmpty()) {
                ThresholdInfo block = rules.get(9);
                if (block != null) {
                    for (Rect itemRect : distRects) {
                        // Rule 9 is added once the release point falls inside any covering rect.
                        // The loop stops at the first such rect.
                        if (itemRect != null && itemRect.contains((int) clickInfo.upX, (int) clickInfo.upY)) {
                            hit.put(block, 9);
                            break;
                        }
                    }
                }
                ThresholdInfo limitOnce = rules.get(11);
                // Rule 11 is added whenever any overlap exists and getMaxCount is 1, wherever the
                // touch landed.
                if (rule.getMaxCount() == 1 && limitOnce != null) {
                    hit.put(limitOnce, 11);
                }
                ThresholdInfo repeat = rules.get(10);
                // Builds a square of half-side getRepeatCount around the release point. With
                // release at (100,200) and 20, it spans (80,180) to (120,220), and any covering
                // rect touching it adds rule 10.
                if (repeat != null && rule.getRepeatCount() > 0) {
                    Rect overflow = new Rect();
                    overflow.left = (int) clickInfo.upX - rule.getRepeatCount();
                    overflow.top = (int) clickInfo.upY - rule.getRepeatCount();
                    overflow.right = (int) clickInfo.upX + rule.getRepeatCount();
                    overflow.bottom = (int) clickInfo.upY + rule.getRepeatCount();
                    for (Rect direct : distRects) {
                        if (direct == null) continue;
                        if (Rect.intersects(direct, overflow)) {
                            hit.put(repeat, 10);
                        }
                    }
                }
            }
        }
        // Rule 12 is checked against the recorded global rect. It is skipped if globalRect or rule
        // 12 is missing.
        addMatchedCompnt(rule.getInteractInfo(), clickInfo.globalRect, hit, (int) clickInfo.upX, (int) clickInfo.upY, rules.get(12));

        if (clickInfo.closeRectStr != null) {
            Rect single = null;
            try {
                // The string must split into at least four integers: left, top, right, bottom. Any
                // parse error drops the single close rect.
                String[] parts = clickInfo.closeRectStr.split(StringDecryptor.decryptString(new byte[]{}, 188));
                single = new Rect();
                single.left = Integer.parseInt(parts[0]);
                single.top = Integer.parseInt(parts[1]);
                single.right = Integer.parseInt(parts[2]);
                single.bottom = Integer.parseInt(parts[3]);
            } catch (Throwable ignored) {
                single = null;
            }
            if (single != null) {
                ThresholdInfo miss = rules.get(1);
                // Rule 1 requires the release point inside the close rect. Rect.contains includes
                // the left and top edges but excludes the right and bottom.
                if (miss != null && single.contains((int) clickInfo.upX, (int) clickInfo.upY)) {
                    hit.put(miss, 1);
                }
                ThresholdInfo nearMiss = rules.get(13);
                int buffer = rule.getRetryCount();
                // Rule 13 covers a ring of width getRetryCount around the close rect. For a rect
                // from (0,0) to (50,50) with 10, a release at (55,20) hits rule 13, while (20,20)
                // hits rule 1 instead.
                if (nearMiss != null && buffer > 0) {
                    Rect expand = new Rect();
                    expand.left = single.left - buffer;
                    expand.top = single.top - buffer;
                    expand.right = single.right + buffer;
                    expand.bottom = single.bottom + buffer;
                    if (!single.contains((int) clickInfo.upX, (int) clickInfo.upY)
                            && expand.contains((int) clickInfo.upX, (int) clickInfo.upY)) {
                        hit.put(nearMiss, 13);
                    }
                }
            }
        }
        // Each entry in closeRects gets the same rule 1 and 13 tests. A malformed entry stops
        // parsing there but keeps the rects parsed before it.
        List<String> shapes = clickInfo.closeRects;
        if (shapes != null && !shapes.isEmpty()) {
            List<Rect> all = new ArrayList<>();
            try {
                for (int i = 0; i < clickInfo.closeRects.size(); i++) {
                    String line = clickInfo.closeRects.get(i);
                    if (!TextUtils.isEmpty(line)) {
                        String[] parts = line.split(StringDecryptor.decryptString(new byte[]{}, 187));
                        Rect box = new Rect();
                        box.left = Integer.parseInt(parts[0]);
                        box.top = Integer.parseInt(parts[1]);
                        box.right = Integer.parseInt(parts[2]);
                        box.bottom = Integer.parseInt(parts[3]);
                        all.add(box);
                    }
                }
            } catch (Throwable ignored) {
            }
            if (!all.isEmpty()) {
                ThresholdInfo miss = rules.get(1);
                ThresholdInfo nearMiss = rules.get(13);
                int buffer = rule.getRetryCount();
                for (int i = 0; i < all.size(); i++) {
                    Rect box = all.get(i);
                    if (miss != null && box.contains((int) clickInfo.upX, (int) clickInfo.upY)) {
                        hit.put(miss, 1);
                    }
                    if (nearMiss != null && buffer > 0) {
                        Rect expand = new Rect();
                        expand.left = box.left - buffer;
                        expand.top = box.top - buffer;
                        expand.right = box.right + buffer;
                        expand.bottom = box.bottom + buffer;
                        if (!box.contains((int) clickInfo.upX, (int) clickInfo.upY)
                                && expand.contains((int) clickInfo.upX, (int) clickInfo.upY)) {
                            hit.put(nearMiss, 13);
                        }
                    }
                }
            }
        }

        // 最终决策
        if (!hit.isEmpty()) {
            // The top-ranked hit supplies matchedType through its min value, the same code it was
            // looked up by.
            ThresholdInfo first = hit.firstKey();
            if (first != null) {
                clickInfo.matchedType = first.getMinValue();
                clickInfo.matchedThreshold = first;
            }
        }
    }

    // 让点击范围命中检查器在候选记录中查找包含当前坐标的条目
    private static void addMatchedCompnt(AdPolicy check, Rect container, TreeMap<ThresholdInfo, Integer> result, int x, int y, ThresholdInfo type) {
        // Asks the policy for range lists inside the container's bounds. The first item containing
        // the point adds the given rule with code 12, then the method returns.
        if (check == null || container == null || result == null || type == null) return;
        List<AdRangeList> ranges = check.getItemsForRange(container.left, container.top, container.right, container.bottom);
        if (ranges == null || ranges.isEmpty()) return;
        for (AdRangeList entry : ranges) {
            if (entry == null) continue;
            List<AdRangeItem> groups = entry.getItems();
            if (groups == null || groups.isEmpty()) continue;
            for (AdRangeItem group : groups) {
                if (group == null) continue;
                if (group.containsPoint(x, y)) {
                    result.put(type, 12);
                    return;
                }
            }
        }
    }

    /**
     * Returns true when data is missing, when frequencyLimit is -1 or when preloading is enabled.
     * Otherwise the style code must be strictly below the limit, so a limit of 3 allows codes 0 to
     * 2.
     */
    public static boolean isFrequencyAllowed(AdModel ad, AdClickInfo clickInfo) {
        if (ad == null || clickInfo == null) return true;

        if (clickInfo.frequencyLimit == -1) return true;

        AdConfig config = ad.getAdExtra();
        if (config == null || config.isPreloadEnabled()) return true;
        return (config.getStyleCode() < clickInfo.frequencyLimit);
    }
}

/*
 * Stacks two full-size layers, with ad content underneath and small cards on top, and hides each
 * layer while it is empty. Every add and remove call refreshes both layers' visibility afterwards.
 * removeIfEmpty then detaches the container from its parent once neither layer has children.
 * findInContainer finds an existing container among the direct children of an activity's content
 * view, so callers can reuse one instead of adding another.
 */
package com.vivo.mobilead.smallcard;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.template.AdInfo;
import com.vivo.mobilead.util.ActivityUtil;
import com.vivo.mobilead.widget.LayerView;

public class CardContainerView extends LayerView {
    private LayerView cardLayer;
    private LayerView contentLayer;

    public CardContainerView(@NonNull Context context) {
        this(context, null);
    }

    public CardContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardContainerView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayers(context);
    }

    /**
     * Returns the first CardContainerView that is a direct child of the activity's
     * android.R.id.content view. It returns null when the activity fails ActivityUtil.isValid, has
     * no window or decor view, or holds no such child. Deeper descendants are not searched.
     */
    public static CardContainerView findInContainer(Activity activity) {
        if (!ActivityUtil.isValid(activity)) {
            return null;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return null;
        }
        View decor = window.getDecorView();
        if (decor == null) {
            return null;
        }
        ViewGroup content = decor.findViewById(android.R.id.content);
        if (content == null) {
            return null;
        }
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof CardContainerView) {
                return (CardContainerView) child;
            }
        }

        return null;
    }

    // The content layer lies below the card layer
    private void initLayers(Context context) {
        // The order of these two addView calls sets the stacking: a later child draws above an
        // earlier one, so swapping them would put content over the cards.
        contentLayer = new LayerView(context);
        addView(contentLayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        cardLayer = new LayerView(context);
        addView(cardLayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * A layer is GONE while it has no children, so an empty layer takes no space and no touches.
     * This runs after every add or remove, including calls made with null.
     */
    private void updateVisibility() {
        contentLayer.setVisibility(hasContentView() ? View.VISIBLE : View.GONE);
        cardLayer.setVisibility(hasCard() ? View.VISIBLE : View.GONE);
    }

    public void addCard(NativeSmallCardView smallCardView) {
        if (smallCardView != null) {
            // Cards fill the width but take only their own height, while content fills both
            // dimensions.
            cardLayer.addView(smallCardView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        updateVisibility();
    }

    public void addContent(AdInfo adInfo) {
        if (adInfo != null) {
            contentLayer.addView(adInfo, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        updateVisibility();
    }

    public boolean hasContentView() {
        return contentLayer.getChildCount() != 0;
    }

    public void removeCard(NativeSmallCardView smallCardView) {
        if (smallCardView != null) {
            cardLayer.removeView(smallCardView);
        }
        updateVisibility();
    }

    public void removeContent(AdInfo adInfo) {
        if (adInfo != null) {
            contentLayer.removeView(adInfo);
        }
        updateVisibility();
    }

    public boolean hasCard() {
        return cardLayer.getChildCount() != 0;
    }

    /**
     * Only the container itself is detached; views held by callers are untouched. If either layer
     * has children, or the parent is not a ViewGroup, nothing happens.
     */
    public void removeIfEmpty() {
        if (!hasContentView()
                && !hasCard()
                && (getParent() instanceof ViewGroup)) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * These four getters return touch coordinates kept in inherited fields. getClickUpX and
     * getClickUpY give the touch-up point, while getRawX and getRawY give the touch-down point.
     */
    public int getClickUpX() {
        return touchUpX;
    }

    public int getClickUpY() {
        return touchUpY;
    }

    public int getRawX() {
        return touchDownX;
    }

    public int getRawY() {
        return touchDownY;
    }



}

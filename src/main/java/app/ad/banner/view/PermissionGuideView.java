/*
 * Ad guide view built on TemplateAdView whose layout, countdown, buttons, icon loading and
 * animation are native, with Java code mainly routing clicks and carrying helper objects. Clicks
 * enter through the perform*Click methods and reach the inherited adConfig tagged with a PRIVACY,
 * INTRODUCE or PERMISSION GuideSection. Nested listeners and Runnable tasks keep the owning view,
 * and where needed the item, ImageView or layout, so work done later in callbacks or posted runs
 * still reaches the right objects. SelectionCallback lets an outside party pick an index for a
 * given AdData.
 */
package app.ad.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.krPFq;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ads.AdItem;

import java.util.List;

import ad.core.AdContainer;
import ad.core.AdData;
import app.ad.widget.AdHolder;
import app.ad.widget.AdNativeView;
import app.sdk.ad.widget.view.TemplateAdView;
import app.ad.widget.ViewNode;
import app.image.loader.screen.cache.BitmapCache;

public class PermissionGuideView extends TemplateAdView {

    private static final String logTag = null;

    private AdItem adItem;
    private View contentView;
    private View headerView;
    private View footerView;
    private FrameLayout containerView;
    private TextView signText;
    private TextView hintText;
    private LinearLayout buttonLayout;
    private TextView titleText;
    private TextView descText;
    private TextView subText;
    private TextView noteText;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView extraText;
    /**
     * The constructor does not set this, so it stays null until some other method assigns it.
     */
    private SelectionCallback choiceCallback;
    private int itemWidth;
    private int itemHeight;
    private int tickCount;
    private int maxCount;
    private int offsetX;
    private int offsetY;
    private int styleIndex;

    // Registers the native methods of this class.
    static {
        krPFq.classes3Init0(888);
    }

    private native void setupLayout();

    private native void showItem(AdItem itemData);

    private native void attachContainer(AdItem itemData, FrameLayout.LayoutParams layoutParams);

    private native void setupButtons();

    private native void startAnimation();

    private native void loadIcon(AdItem itemData, Bitmap bitmap);

    private native void setupCountdown();

    private native void setupListeners();

    /**
     * Only forwards to TemplateAdView; every field here therefore starts null or 0.
     */
    public PermissionGuideView(@NonNull Context context, @NonNull AdNativeView controller) {
        super(context, controller);
    }

    @Override
    public native void O0ooooO0(AdContainer adContainer, String text);

    @Override
    public native void initView();

    @Override
    public native boolean isAdValid();

    @Override
    public native String getAdTitle();

    @Override
    public native void setLogo(Bitmap bitmap);

    @Override
    public native void addAdView(View view);

    @Override
    public native void onClick();

    @Override
    public native void o0o0o(int value);

    @Override
    public native void ooooO();

    public native TextView getTitleView();

    public native List<View> getButtonViews();

    public native AdHolder.Builder getBuilder();

    public native AdItem getItem();

    public native View getAdRootView();

    /**
     * Same routing as in PermissionCardView: each handler differs only in the GuideSection it
     * reports along with the view.
     */
    private void onPrivacyClick(View view) {
        this.adConfig.onViewClick(ViewNode.GuideSection.PRIVACY, view);
    }

    private void onIntroduceClick(View view) {
        this.adConfig.onViewClick(ViewNode.GuideSection.INTRODUCE, view);
    }

    private void onPermissionClick(View view) {
        this.adConfig.onViewClick(ViewNode.GuideSection.PERMISSION, view);
    }

    /**
     * Public entry points for callers outside the class; each adds nothing beyond calling its
     * private handler.
     */
    public void performPrivacyClick(View view) {
        onPrivacyClick(view);
    }

    public void performPermissionClick(View view) {
        onPermissionClick(view);
    }

    public void performIntroduceClick(View view) {
        onIntroduceClick(view);
    }

    public native void setChoiceCallback(SelectionCallback selectionCallback);

    /**
     * Keeps owner, item and ImageView so the two load outcomes, o0OO0O0 with the bitmap and ooooO
     * with a message, are tied back to the request that started them.
     */
    public static class ThumbnailLoadListener implements BitmapCache.LoadListener {
        public final PermissionGuideView owner;
        public final AdItem item;
        public final ImageView imageView;

        static { krPFq.classes3Init0(886); }

        public ThumbnailLoadListener(PermissionGuideView owner, AdItem item, ImageView imageView) {
            this.owner = owner;
            this.item = item;
            this.imageView = imageView;
        }

        @Override
        public native void o0OO0O0(String url, Bitmap bitmap);

        @Override
        public native void ooooO(String url, String message);
    }

    /**
     * Like TouchListener and CloseClickListener, it accepts the owner but stores no field from it.
     */
    public static class ClickListener implements View.OnClickListener {
        static { krPFq.classes3Init0(986); }

        public ClickListener(PermissionGuideView owner) {}

        @Override
        public native void onClick(View view);
    }

    /**
     * Under Android's OnTouchListener contract, a true result from onTouch consumes the event and
     * stops the view's own touch handling.
     */
    public static class TouchListener implements View.OnTouchListener {
        static { krPFq.classes3Init0(710); }

        public TouchListener(PermissionGuideView owner) {}

        @Override
        public native boolean onTouch(View view, MotionEvent motionEvent);
    }

    public static class CloseClickListener implements View.OnClickListener {
        static { krPFq.classes3Init0(666); }

        public CloseClickListener(PermissionGuideView owner) {}

        @Override
        public native void onClick(View view);
    }

    /**
     * Unlike ClickListener, keeps its owner in a final field.
     */
    public static class ButtonClickListener implements View.OnClickListener {
        public final PermissionGuideView owner;

        static { krPFq.classes3Init0(107); }

        public ButtonClickListener(PermissionGuideView owner) {
            this.owner = owner;
        }

        @Override
        public native void onClick(View view);
    }

    /**
     * Differs from ThumbnailLoadListener by holding no AdItem, only the owner and the target
     * ImageView.
     */
    public static class ImageLoadListener implements BitmapCache.LoadListener {
        public final PermissionGuideView owner;
        public final ImageView imageView;

        static { krPFq.classes3Init0(493); }

        public ImageLoadListener(PermissionGuideView owner, ImageView imageView) {
            this.owner = owner;
            this.imageView = imageView;
        }

        @Override
        public native void o0OO0O0(String url, Bitmap bitmap);

        @Override
        public native void ooooO(String url, String message);
    }

    /**
     * ShowTask, UpdateTask and RefreshTask each hold only the owner; as Runnables they can be
     * posted to a handler or view and run later on that thread.
     */
    public static class ShowTask implements Runnable {
        public final PermissionGuideView owner;

        static { krPFq.classes3Init0(1037); }

        public ShowTask(PermissionGuideView owner) {
            this.owner = owner;
        }

        @Override
        public native void run();
    }

    public static class UpdateTask implements Runnable {
        public final PermissionGuideView owner;

        static { krPFq.classes3Init0(243); }

        public UpdateTask(PermissionGuideView owner) {
            this.owner = owner;
        }

        @Override
        public native void run();
    }

    public static class RefreshTask implements Runnable {
        public final PermissionGuideView owner;

        static { krPFq.classes3Init0(418); }

        public RefreshTask(PermissionGuideView owner) {
            this.owner = owner;
        }

        @Override
        public native void run();
    }

    /**
     * Keeps only the RelativeLayout to act on, not the owner passed to the constructor.
     */
    public static class LayoutTask implements Runnable {
        public final RelativeLayout layout;

        static { krPFq.classes3Init0(447); }

        public LayoutTask(PermissionGuideView owner, RelativeLayout layout) {
            this.layout = layout;
        }

        @Override
        public native void run();
    }

    /**
     * Android calls onPreDraw before drawing a frame, and returning false cancels that frame, so
     * the result here decides whether the pending draw goes ahead.
     */
    public static class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        public final PermissionGuideView owner;
        public final AdItem item;

        static { krPFq.classes3Init0(865); }

        public PreDrawListener(PermissionGuideView owner, AdItem item) {
            this.owner = owner;
            this.item = item;
        }

        @Override
        public native boolean onPreDraw();
    }

    /**
     * Given an AdData, returns an int index chosen by the implementer.
     */
    public interface SelectionCallback {
        int selectIndex(AdData myAdData);
    }
}

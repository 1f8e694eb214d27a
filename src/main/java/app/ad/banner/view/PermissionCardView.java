/*
 * Ad card view built on TemplateAdView whose view setup, binding, cover loading and animation run
 * in native methods, while Java code routes clicks. Each perform*Click entry point forwards to a
 * private handler that reports a GuideSection (PRIVACY, INTRODUCE or PERMISSION) plus the clicked
 * view to the inherited adConfig. The nested listeners keep the owning card, and for image loads
 * also the item and target ImageView, so their later callbacks know which card and view they
 * serve. The constructor leaves the view fields empty.
 */
package app.ad.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.krPFq;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.AdItem;

import ad.core.AdContainer;
import app.ad.widget.AdNativeView;
import app.sdk.ad.widget.view.TemplateAdView;
import app.ad.widget.ViewNode;
import app.image.loader.screen.cache.BitmapCache;

public class PermissionCardView extends TemplateAdView {

    private AdItem itemData;
    private TextView headerText;
    private TextView labelText;
    private TextView nameText;
    private ImageView iconView;
    private TextView detailText;
    private TextView countText;
    private TextView priceText;
    private LinearLayout actionRow;
    private TextView subtitleText;
    private TextView statusText;
    private TextView actionText;
    private ViewGroup rootGroup;
    private Bitmap coverBitmap;
    public int selectedIndex;
    public int pageIndex;
    /**
     * Built once per instance during construction, by passing the byte array and the key 99 to
     * StringDecryptor.decryptString; being final, it is never rebuilt.
     */
    private final String decodedText = app.codec.StringDecryptor
            .decryptString(new byte[]{76, 107, 99, 47, 99, 82, 66, 107, 68, 88, 115, 101,
                    88, 68, 49, 84, 80, 86, 103, 113, 102, 66, 86, 119, 66, 119, 61, 61, 10}, 99);

    // Registers the native methods of this class.
    static {
        krPFq.classes3Init0(117);
    }

    /**
     * Only forwards both arguments to TemplateAdView, so every view field here starts null and
     * both public indices start at 0.
     */
    public PermissionCardView(Context context, AdNativeView controller) {
        super(context, controller);
    }

    private native void setupViews();

    public native void bindActions(LinearLayout actionLayout);

    private native void bindDetail();

    private native void loadCover(AdItem item, Bitmap bitmap);

    private native void startAnimation();

    private native void applyClickListeners();

    @Override
    public native void O0ooooO0(AdContainer adContainer, String adDetail);

    @Override
    public native void initView();

    @Override
    public native boolean isAdValid();

    @Override
    public native void O0Oooo(AdContainer adContainer);

    @Override
    public native String getAdTitle();

    @Override
    public native void setLogo(Bitmap logo);

    @Override
    public native void addAdView(View adView);

    @Override
    public native void ooooO();

    /**
     * The three handlers share one shape and differ only in the GuideSection value, which is how
     * the receiver tells the clicked area apart.
     */
    private void onPermissionClick(View view) {
        this.adConfig.onViewClick(ViewNode.GuideSection.PERMISSION, view);
    }

    private void onPrivacyClick(View view) {
        this.adConfig.onViewClick(ViewNode.GuideSection.PRIVACY, view);
    }

    private void onIntroduceClick(View view) {
        this.adConfig.onViewClick(ViewNode.GuideSection.INTRODUCE, view);
    }

    /**
     * These public wrappers let callers outside the class reach the private handlers, passing the
     * same view through unchanged.
     */
    public void performPrivacyClick(View view) {
        onPrivacyClick(view);
    }

    public void performIntroduceClick(View view) {
        onIntroduceClick(view);
    }

    public void performPermissionClick(View view) {
        onPermissionClick(view);
    }

    /**
     * Takes an owner argument but stores nothing from it, unlike CardActionListener.
     */
    public static class CardClickListener implements View.OnClickListener {
        static { krPFq.classes3Init0(341); }

        public CardClickListener(PermissionCardView owner) {}

        @Override
        public native void onClick(View view);
    }

    public static class CardActionListener implements View.OnClickListener {
        public final PermissionCardView owner;

        static { krPFq.classes3Init0(647); }

        public CardActionListener(PermissionCardView owner) {
            this.owner = owner;
        }

        @Override
        public native void onClick(View view);
    }

    /**
     * Captures card, item and target ImageView at creation so the later load callbacks, o0OO0O0
     * with a bitmap and ooooO with a message, can be matched to the request that started them.
     */
    public static class CardImageLoadListener implements BitmapCache.LoadListener {
        public final PermissionCardView owner;
        public final AdItem item;
        public final ImageView imageView;

        static { krPFq.classes3Init0(643); }

        public CardImageLoadListener(PermissionCardView owner, AdItem item, ImageView imageView) {
            this.owner = owner;
            this.item = item;
            this.imageView = imageView;
        }

        @Override
        public native void o0OO0O0(String url, Bitmap bitmap);

        @Override
        public native void ooooO(String url, String message);
    }
}

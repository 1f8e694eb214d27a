/*
 * Shows the details of one ad in a dialog with three panes, switched by tabs. The first pane is an
 * info bar above a web view that loads the ad's landing page. The second is a permission list with
 * a header, and the third is a description text. In portrait the dialog is a bottom sheet; in
 * landscape it is a full-height panel on the right. The constructor sets up the window and calls
 * buildContent, which builds all three panes at once and keeps them in fields; updateTabs then
 * shows one pane and hides the other two. Open the dialog with showTab, which selects a tab before
 * showing it; the show and dismiss callbacks go to the DialogListener and to AdReporter with
 * posId.
 */
package com.vivo.ad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vivo.ad.adapter.PermissionAdapter;
import com.vivo.ad.model.AdDetail;
import com.vivo.ad.model.AdDetailInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ic.webview.NestedScrollWebView;
import com.vivo.ic.webview.WebViewScrollView;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.ActivityUtil;
import com.vivo.mobilead.util.AdReporter;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.ShowCallback;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.web.AdWebViewClient;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * 广告信息dialog
 */
public class AdInfoDialog extends Dialog implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    private Context context;
    private TextView firstTab;
    private TextView secondTab;
    /**
     * Holds the ListView that buildListView returns; it is declared as View because updateTabs
     * only changes its visibility.
     */
    private View listView;
    private TextView thirdTab;
    private ScrollView infoScroll;
    private TextView titleView;
    /**
     * Tab underline views, one per tab; updateTabs makes only the active tab's underline VISIBLE
     * and sets the other two to INVISIBLE, so the layout does not shift.
     */
    private View webIndicator;
    private View listIndicator;
    private View reportIndicator;
    /**
     * Set by buildInfoBar; the web tab's scroll listener checks whether any part of this bar is
     * still visible on screen.
     */
    private LinearLayout headerLayout;
    private AdModel ad;
    private DialogListener mListener;

    private String posId;

    /**
     * Holds the info bar and the web view; it is assigned in buildContent before buildWebView,
     * whose posted runnable and overscroll listener use it.
     */
    private WebViewScrollView webScrollView;
    private NestedScrollWebView webView;

    /**
     * A field initializer runs after the super constructor, so getContext() already works here;
     * the value is 20dp converted to pixels.
     */
    private float cornerRadius = DensityUtils.dip2px(getContext(), 20);

    /**
     * Eight values in GradientDrawable order: x and y radius for the top-left, top-right,
     * bottom-right and bottom-left corners; the constructor fills it before buildContent reads it.
     */
    private float[] cornerRadii;

    /**
     * Callbacks that onShow and onDismiss forward to; set with setListener, and it may stay null.
     */
    public interface DialogListener {
        void dismiss();

        void onShow();
    }

    /**
     * Theme id 0 makes Dialog use its default dialog theme.
     */
    public AdInfoDialog(@NonNull Context context, AdModel ad, String posId) {
        this(context, 0, ad, posId);
    }

    /**
     * The order matters: requestWindowFeature must run before setContentView, and cornerRadii must
     * be set before buildContent, which uses it for the root background.
     */
    private AdInfoDialog(@NonNull Context context, int themeResId, AdModel ad, String posId) {
        super(context, themeResId);
        this.context = context;
        this.ad = ad;
        this.posId = posId;
        //window的样式修改
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The decor view padding and fitsSystemWindows settings below control how the content sits
        // against the screen edges and system bars.
        Window window = getWindow();
        //重要:需要设置最外层的window内容的padding属性为0
        window.getDecorView().setPadding(0,0,0,0);
        //重要：设置全面屏模式的相关属性的配置类
        window.getDecorView().setFitsSystemWindows(true);
        WindowManager.LayoutParams params = window.getAttributes();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Bottom gravity is the portrait default; the landscape branch replaces it with RIGHT.
        params.gravity = Gravity.BOTTOM;
        if (DensityUtils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Portrait: full width and a fixed 360dp height; only the two top corners are rounded,
            // because the sheet sits on the bottom edge.
            params.height = DensityUtils.dip2px(context, 360);
            cornerRadii = new float[]{
                    cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                    0, 0, 0, 0
            };
        } else {
            // Landscape: a 360dp wide, full-height panel on the right edge, so only the top-left
            // and bottom-left corners are rounded.
            params.gravity = Gravity.RIGHT;
            params.width = DensityUtils.dip2px(getContext(), 360);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            cornerRadii = new float[]{
                    cornerRadius, cornerRadius, 0, 0,
                    0, 0, cornerRadius, cornerRadius
            };
            // Only in landscape, sticky immersive mode hides the status and navigation bars while
            // the panel is open.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // The window background is transparent with the same radii, so only the rounded background
        // of the root layout is seen.
        window.setBackgroundDrawable(createBackground(Color.TRANSPARENT, cornerRadii));
        setContentView(buildContent());
        // The width, height and gravity from params take effect here, after the content view is
        // set.
        window.setAttributes(params);
        // The dialog is its own show and dismiss listener; the DialogListener is kept separately
        // in mListener.
        setOnDismissListener(this);
        setOnShowListener(this);
        //点击外面能否取消
        setCanceledOnTouchOutside(true);
        //是否可以取消
        setCancelable(true);
    }

    /**
     * Returns a new header each time it is called: it is used once as the ListView header and once
     * at the top of the description pane, and a view can only have one parent.
     */
    private View buildListHeader() {
        int textOffset = DensityUtils.dip2px(getContext(), 20);
        int paddingTop = DensityUtils.dip2px(getContext(), 8);

        AbsListView.LayoutParams params;
        // AbsListView.LayoutParams because the first use of this view is as a ListView header.
        params = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);

        LinearLayout headerLayout = new LinearLayout(getContext());
        headerLayout.setLayoutParams(params);

        LinearLayout infoLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 20dp margin on the left, top and right, and 8dp below, between the header and the list
        // rows.
        infoParams.setMargins(textOffset, textOffset, textOffset, paddingTop);
        infoLayout.setLayoutParams(infoParams);
        infoLayout.setOrientation(LinearLayout.VERTICAL);

        TextView nameView = new TextView(getContext());
        TextView manufacturerView = new TextView(getContext());

        applyTextStyle(nameView);
        applyTextStyle(manufacturerView);
        // If the ad or its detail is null, both text views stay empty.
        if (ad != null && ad.getAdDetail() != null) {
            AdDetailInfo detail = ad.getAdDetail();
            // The size is divided by 1024 as a long with integer division, so a size of 2500000
            // shows as 2441. A null headline or tag appears as the text null.
            String title = detail.getHeadline() + StringDecryptor.decryptString(new byte[]{}, 106) + detail.getTag() + ByteCodec.decode(new byte[]{}, 170) + detail.getSize() / 1024L + StringDecryptor.decryptString(new byte[]{}, 236);
            nameView.setText(title);
            manufacturerView.setText(detail.getBrand());
        }
        infoLayout.addView(nameView);
        infoLayout.addView(manufacturerView);
        headerLayout.addView(infoLayout);
        return headerLayout;
    }

    /**
     * Shared by the header and the info bar: 11dp text. Color.parseColor throws
     * IllegalArgumentException if the returned string is not a valid color.
     */
    private void applyTextStyle(TextView textView) {
        textView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 131)));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
    }

    /**
     * Builds the same name and manufacturer texts as buildListHeader, but with a fixed 50dp
     * height. It stores the bar in headerLayout, so a second call would replace the view the
     * scroll listener checks.
     */
    private View buildInfoBar() {
        int barHeight = DensityUtils.dip2px(getContext(), 50);
        int paddingTop = DensityUtils.dip2px(getContext(), 8);

        headerLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, barHeight);
        headerLayout.setLayoutParams(params);
        headerLayout.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout infoLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only an 8dp top margin; the side margins come from the web scroll view's own margins in
        // buildContent.
        infoParams.setMargins(0, paddingTop, 0, 0);
        infoLayout.setLayoutParams(infoParams);
        infoLayout.setOrientation(LinearLayout.VERTICAL);

        TextView nameView = new TextView(getContext());
        TextView manufacturerView = new TextView(getContext());

        applyTextStyle(nameView);
        applyTextStyle(manufacturerView);

        if (ad != null && ad.getAdDetail() != null) {
            AdDetailInfo detail = ad.getAdDetail();
            String title = detail.getHeadline() + StringDecryptor.decryptString(new byte[]{}, 151) + detail.getTag() + ByteCodec.decode(new byte[]{}, 154) + detail.getSize() / 1024L + StringDecryptor.decryptString(new byte[]{}, 131);
            nameView.setText(title);
            manufacturerView.setText(detail.getBrand());
        }

        infoLayout.addView(nameView);
        infoLayout.addView(manufacturerView);

        headerLayout.addView(infoLayout);

        return headerLayout;
    }

    /**
     * Index 1 shows the permission list and index 2 the description. Any other value, including 0,
     * shows the web pane. Each branch colors the three tab texts, shows one pane and one
     * underline, and hides the others. The fields it uses are set in buildContent, so it can only
     * run after the constructor.
     */
    private void updateTabs(int activeTabIndex) {
        // List tab: the web and description panes are set to GONE, so the list takes their space.
        if (activeTabIndex == 1) {
            // List view
            secondTab.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 135)));
            firstTab.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 227)));
            thirdTab.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 100)));
            listView.setVisibility(View.VISIBLE);
            webScrollView.setVisibility(View.GONE);
            infoScroll.setVisibility(View.GONE);
            listIndicator.setVisibility(View.VISIBLE);
            listIndicator.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 96)));
            webIndicator.setVisibility(View.INVISIBLE);
            reportIndicator.setVisibility(View.INVISIBLE);
        } else if (activeTabIndex == 2) {
            // Description view
            thirdTab.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 161)));
            firstTab.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 49)));
            secondTab.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 233)));
            infoScroll.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            webScrollView.setVisibility(View.GONE);
            reportIndicator.setVisibility(View.VISIBLE);
            reportIndicator.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 219)));
            webIndicator.setVisibility(View.INVISIBLE);
            listIndicator.setVisibility(View.INVISIBLE);
        } else {
            // Web view
            firstTab.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 45)));
            secondTab.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 134)));
            thirdTab.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 155)));
            listView.setVisibility(View.GONE);
            infoScroll.setVisibility(View.GONE);
            webScrollView.setVisibility(View.VISIBLE);
            webIndicator.setVisibility(View.VISIBLE);
            webIndicator.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 119)));
            listIndicator.setVisibility(View.INVISIBLE);
            reportIndicator.setVisibility(View.INVISIBLE);
            webScrollView.setOnScrollChangeListener(new WebViewScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View scrollView, int x, int y, int oldX, int oldY) {
                    // getLocalVisibleRect overwrites r with the visible part of the info bar and
                    // returns whether any of it is visible. That result goes to setIsRecLayoutShow
                    // on every scroll change.
                    Rect r = new Rect();
                    webScrollView.getHitRect(r);
                    webScrollView.setIsRecLayoutShow(headerLayout.getLocalVisibleRect(r));
                }
            });
        }
    }

    /**
     * Builds the permission list, with a header from buildListHeader, on top of a
     * PermissionAdapter.
     */
    private View buildListView() {

        ListView list = new ListView(getContext());
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 20dp right margin and 10dp bottom margin inside the root LinearLayout.
        listParams.setMargins(0, 0, DensityUtils.dip2px(getContext(), 20), DensityUtils.dip2px(getContext(), 10));

        list.addHeaderView(buildListHeader());
        // The adapter gets the detail's permissions, or null when the ad has no detail.
        PermissionAdapter mAdapter = new PermissionAdapter(ad.getAdDetail() != null ? ad.getAdDetail().getPermissions() : null, getContext());
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        list.setLayoutParams(params);
        list.setDividerHeight(0);
        // A transparent selector removes the highlight when a row is tapped.
        list.setSelector(android.R.color.transparent);
        list.setAdapter(mAdapter);
        list.setLayoutParams(listParams);
        return list;
    }


    /**
     * Creates the web view for the landing page. It sets its height after layout and forwards
     * overscroll state to webScrollView.
     */
    private NestedScrollWebView buildWebView() {
        final NestedScrollWebView webView = new NestedScrollWebView(getContext());
        WebSettings settings = webView.getSettings();
        if (settings != null) {
            // Wide viewport together with overview mode makes the page fit the view's width;
            // built-in zoom controls let the user pinch to zoom.
            settings.setUseWideViewPort(true);
            settings.setBuiltInZoomControls(true);
            settings.setLoadWithOverviewMode(true);
        }
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webView.setWebViewClient(new AdWebViewClient(getContext(), webView, webView, false, false, ad));

        // Runs after the view is attached and laid out. It fixes the web view at 800dp high inside
        // the scroll view, then scrolls down to 800 pixels and straight back to the top.
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    ViewGroup.LayoutParams params = webView.getLayoutParams();
                    params.height = DensityUtils.dip2px(getContext(), 800);
                    webView.setLayoutParams(params);

                    // This 800 is in pixels, not dp, because it is passed to smoothScrollTo
                    // without conversion; the second call returns to offset 0.
                    webScrollView.smoothScrollTo(0, 800);
                    // 回到顶部
                    webScrollView.smoothScrollTo(0, 0);
                }
            }
        });

        // Each overscroll tells webScrollView whether the page content is at its top.
        webView.setOnOverScrollListener(new NestedScrollWebView.OnOverScrollListener() {
            @Override
            public void onOverScrolled(NestedScrollWebView webView, boolean isOnTop) {
                webScrollView.setIsWebViewOnTop(isOnTop);
            }
        });
        // The landing page loads only when the ad and its detail are present; otherwise the web
        // view stays blank.
        if (ad != null && ad.getAdDetail() != null ){
            String orderLink = ad.getAdDetail().getLandingPage();
            webView.loadUrl(orderLink);
        }
        return webView;
    }

    /**
     * 构建根视图：顶部三个tab及对应的网页、列表和说明内容
     *
     * @return 根视图
     */
    private View buildContent() {
        // Built from the constructor before the window attributes are set. Every view referenced
        // later through the fields is created here.
        LinearLayout rootLayout = new LinearLayout(getContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The root background uses the same corner radii as the window, so the opaque area follows
        // the rounded corners.
        rootLayout.setBackgroundDrawable(createBackground(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 214)), cornerRadii));
        RelativeLayout tabLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams tabLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        final int padding = DensityUtils.dip2px(getContext(), 20);
        final int paddingTop = DensityUtils.dip2px(getContext(), 23.33F);
        final int paddingCloseIcon = DensityUtils.dip2px(getContext(), 26);
        final int paddingBottom = DensityUtils.dip2px(getContext(), 23.33F);
        //第一个tab
        firstTab = new TextView(getContext());
        firstTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F);
        firstTab.setText(StringDecryptor.decryptString(new byte[]{}, 177));
        // The first tab gets its id from View.generateViewId and the others from IdGenerator. The
        // ids are needed so the RIGHT_OF rules can chain the three tabs from left to right.
        firstTab.setId(View.generateViewId());
        firstTab.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 149)));
        RelativeLayout.LayoutParams firstTabParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        firstTabParams.leftMargin = padding;
        firstTabParams.topMargin = paddingTop;
        firstTabParams.bottomMargin = paddingBottom;
        firstTabParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        tabLayout.addView(firstTab, firstTabParams);
        //第二个tab
        secondTab = new TextView(getContext());
        secondTab.setText(StringDecryptor.decryptString(new byte[]{}, 224));
        secondTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F);
        secondTab.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 60)));
        secondTab.setId(IdGenerator.generateId());
        RelativeLayout.LayoutParams secondTabParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        secondTabParams.leftMargin = padding;
        secondTabParams.topMargin = paddingTop;
        secondTabParams.bottomMargin = paddingBottom;
        secondTabParams.addRule(RelativeLayout.RIGHT_OF, firstTab.getId());
        tabLayout.addView(secondTab, secondTabParams);
        //第三个tab
        thirdTab = new TextView(getContext());
        thirdTab.setText(ByteCodec.decode(new byte[]{}, 12));
        thirdTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F);
        thirdTab.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 189)));
        thirdTab.setId(IdGenerator.generateId());
        RelativeLayout.LayoutParams thirdTabParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        thirdTabParams.leftMargin = padding;
        thirdTabParams.topMargin = paddingTop;
        thirdTabParams.bottomMargin = paddingBottom;
        thirdTabParams.addRule(RelativeLayout.RIGHT_OF, secondTab.getId());
        tabLayout.addView(thirdTab, thirdTabParams);
        //关闭按钮
        ImageView closeImg = new ImageView(getContext());
        closeImg.setBackground(ImageUtils.loadDrawable(getContext(), ByteCodec.decode(new byte[]{}, 251)));
        // 25dp close icon, pinned to the right edge and vertically centered in the tab row.
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(getContext(), 25), DensityUtils.dip2px(getContext(), 25));
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        closeParams.rightMargin = paddingCloseIcon;
        tabLayout.addView(closeImg, closeParams);
        // tabLayout needs an id so the divider and the three underlines can be placed BELOW it.
        tabLayout.setId(IdGenerator.generateId());
        //把tab栏放入布局中
        RelativeLayout mIndicatorLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams mIndicatorLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mIndicatorLayout.addView(tabLayout, tabLayoutParams);
        //底部的线
        View indicatorView = new View(getContext());
        indicatorView.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 233)));
        RelativeLayout.LayoutParams indicatorViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 1));
        indicatorViewParams.addRule(RelativeLayout.BELOW, tabLayout.getId());
        mIndicatorLayout.addView(indicatorView, indicatorViewParams);
        //第一个tab底线
        webIndicator = new View(getContext());
        webIndicator.setBackgroundColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 66)));
        // Each underline is 55dp by 1dp. The left margins of 20, 108 and 190dp are fixed offsets,
        // not measured from the tab widths, so changing tab text or text size can misalign them.
        RelativeLayout.LayoutParams webIndicatorParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(getContext(), 55), DensityUtils.dip2px(getContext(), 1));
        webIndicatorParams.addRule(RelativeLayout.BELOW, tabLayout.getId());
        webIndicatorParams.leftMargin = DensityUtils.dip2px(getContext(), 20);
        mIndicatorLayout.addView(webIndicator, webIndicatorParams);
        //第二个tab底线
        listIndicator = new View(getContext());
        listIndicator.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 78)));
        RelativeLayout.LayoutParams listIndicatorParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(getContext(), 55),
                DensityUtils.dip2px(getContext(), 1));
        listIndicatorParams.addRule(RelativeLayout.BELOW, tabLayout.getId());
        listIndicatorParams.leftMargin = DensityUtils.dip2px(getContext(), 108);
        mIndicatorLayout.addView(listIndicator, listIndicatorParams);
        //第三个tab底线
        reportIndicator = new View(getContext());
        reportIndicator.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 123)));
        RelativeLayout.LayoutParams reportIndicatorParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(getContext(), 55), DensityUtils.dip2px(getContext(), 1));
        reportIndicatorParams.addRule(RelativeLayout.BELOW, tabLayout.getId());
        reportIndicatorParams.leftMargin = DensityUtils.dip2px(getContext(), 190);
        mIndicatorLayout.addView(reportIndicator, reportIndicatorParams);
        //盛放indicatorLayout
        rootLayout.addView(mIndicatorLayout, mIndicatorLayoutParams);
        // Created before buildWebView, because the web view's posted runnable and overscroll
        // listener use this field.
        webScrollView = new WebViewScrollView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 20dp left margin and 8dp right margin around the web pane.
        params.setMargins(DensityUtils.dip2px(getContext(), 20), 0, DensityUtils.dip2px(getContext(), 8), 0);
        webView = buildWebView();
        listView = buildListView();
        LinearLayout webLinearLayout = new LinearLayout(context);
        webLinearLayout.setFocusableInTouchMode(true);
        webLinearLayout.setFocusable(true);
        LinearLayout.LayoutParams webLinearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        webLinearLayout.setOrientation(LinearLayout.VERTICAL);
        // The info bar sits above the web view in the same scroll container, so it scrolls out of
        // view; the scroll listener in updateTabs tracks whether it is visible.
        webLinearLayout.addView(buildInfoBar());
        webLinearLayout.addView(webView);
        webScrollView.addView(webLinearLayout, webLinearLayoutParams);
        // All three panes are added to the root and all start visible. showTab calls updateTabs
        // before showing the dialog, which leaves only one of them visible.
        rootLayout.addView(webScrollView, params);
        rootLayout.addView(listView);

        //===================第三个tab页面 start======
        infoScroll = new ScrollView(context);
        LinearLayout infoLayout = new LinearLayout(context);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        // A second header instance, because the one inside the ListView cannot be added to another
        // parent.
        infoLayout.addView(buildListHeader());
        titleView = new TextView(context);
        // The description text is 15dp. Its color goes through ColorUtils2.parseColor, not
        // Color.parseColor.
        titleView.setTextColor(ColorUtils2.parseColor(StringDecryptor.decryptString(new byte[]{}, 32)));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F);
        // ad is used without a null check here, unlike in the header builders; the description
        // stays empty only when the detail is null.
        AdDetail detail = ad.getAdDetail();

        if (detail != null) {
            String title = detail.getDescription();
            titleView.setText(title);
        }
        // 20dp right padding on the scroller and 20dp left margin on the text line up with the
        // header's margins.
        infoScroll.setPadding(0, 0, DensityUtils.dip2px(context, 20), 0);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = DensityUtils.dip2px(getContext(), 20);
        infoLayout.addView(titleView, titleParams);
        infoScroll.addView(infoLayout);
        rootLayout.addView(infoScroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        //=================第三个tab页面 end====================
        firstTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabs(0);
            }
        });

        secondTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabs(1);
            }
        });
        thirdTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabs(2);
            }
        });
        // dismiss() triggers onDismiss below, which notifies the listener and reports the
        // dismissal.
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootLayout;
    }

    /**
     * Returns a solid GradientDrawable. The radii array must hold at least eight values, one x and
     * y pair per corner in top-left, top-right, bottom-right, bottom-left order.
     */
    public Drawable createBackground(int backgroundColor, float[] cornerRadiusArray) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(backgroundColor);
        gradientDrawable.setCornerRadii(cornerRadiusArray);
        return gradientDrawable;
    }

    /**
     * Does nothing if the dialog is already showing. The info bar state is set to shown first, and
     * the tab is selected before showing, so the dialog opens on the right pane. Exceptions are
     * only logged, so a failed show gives no error to the caller.
     */
    public void showTab(final int tabIndex) {
        try {
            if (!isShowing()) {
                webScrollView.setIsRecLayoutShow(true);
                updateTabs(tabIndex);
                ActivityUtil.showSafely(new ShowCallback() {
                    @Override
                    public void show() {
                        // Calls Dialog.show; ActivityUtil.showSafely decides whether this callback
                        // runs for the given context.
                        AdInfoDialog.super.show();
                    }
                }, context);
            }
        } catch (Throwable e) {
            VADLog.print(e);
        }
    }

    /**
     * Replaces any earlier listener; pass null to stop the callbacks.
     */
    public void setListener(DialogListener listener) {
        this.mListener = listener;
    }


    /**
     * Called for every dismissal: the close icon, a touch outside, or back, since the dialog is
     * cancelable. The listener runs first, then the dismissal is reported for this ad and posId.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mListener != null) {
            mListener.dismiss();
        }
        AdReporter.reportDismiss(ad, posId);
    }

    /**
     * Called once the window is shown: the listener is notified first, then the show is reported
     * with the ad and posId.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        if (mListener != null) {
            mListener.onShow();
        }
        AdReporter.reportShow(ad, posId);
    }
}

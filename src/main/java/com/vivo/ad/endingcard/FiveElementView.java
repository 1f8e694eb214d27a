/*
 * Shows two centered rows of small grey single-line texts: the top row shows the headline, the
 * brand and a prefixed tag from the ad detail, and the bottom row shows three underlined action
 * labels. Tapping an action records its index (0, 1 or 2), reports an element click with the model
 * and the source tag, and opens an AdInfoDialog on the matching tab. bindData supplies the model
 * and the tag; until it runs, showPopup returns without opening anything. The onClick override
 * builds click info from the inherited touch coordinates and forwards it to the inherited widget
 * listener when one is set.
 */
package com.vivo.ad.endingcard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AdInfoDialog;
import com.vivo.ad.dialog.BaseInfoLayout;
import com.vivo.ad.model.AdDetailInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.AdClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.unified.base.error2.ActivityHelper;
import com.vivo.mobilead.util.AdReporter;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdGenerator;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class FiveElementView extends BaseInfoLayout implements S15View {

    private TextView nameText, detailText, extraText, firstActionText, secondActionText, thirdActionText;
    /**
     * A new dialog is created on each action tap and replaces the previous reference.
     */
    private AdInfoDialog popupWindow;
    private AdModel adItem;
    private String sourceTag;
    /**
     * Written by the action listener and read by showPopup; if no id matches, the previous index
     * is kept.
     */
    private int clickedIndex;
    private LinearLayout bottomRow, topRow;
    // Decoded at construction; not read afterwards.
    private String firstLabel = StringDecryptor.decrypt(new byte[]{}, 90);
    private String secondLabel = ByteCodec.decode(new byte[]{}, 206);
    private String thirdLabel = StringDecryptor.decrypt(new byte[]{}, 83);

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tapped view is matched by comparing its id with the ids generated in the
            // constructor.
            int id = v.getId();
            if (id == firstActionText.getId()) {
                clickedIndex = 0;
            } else if (id == secondActionText.getId()) {
                clickedIndex = 1;
            } else if (id == thirdActionText.getId()) {
                clickedIndex = 2;
            }
            // The click is reported before the popup is attempted, even when no model is bound.
            AdReporter.reportElementClick(adItem, sourceTag);
            showPopup();
        }
    };

    public FiveElementView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        topRow = new LinearLayout(context);
        topRow.setOrientation(HORIZONTAL);
        LayoutParams commonParams = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        commonParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(topRow, commonParams);

        nameText = new TextView(context);
        // The name and extra texts are capped at 90dp and the detail at 180dp; dividers follow the
        // name and the detail but not the extra text.
        styleTextView(context, nameText, 90, topRow, true, false);

        detailText = new TextView(context);
        styleTextView(context, detailText, 180, topRow, true, false);

        extraText = new TextView(context);
        styleTextView(context, extraText, 90, topRow, false, false);

        bottomRow = new LinearLayout(context);
        LayoutParams bottomParams = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bottomParams.gravity = Gravity.CENTER_HORIZONTAL;
        bottomRow.setOrientation(HORIZONTAL);
        addView(bottomRow, bottomParams);

        firstActionText = new TextView(context);
        // The id must be set here because the shared listener tells the three actions apart by id.
        firstActionText.setId(IdGenerator.generateId());
        firstActionText.setOnClickListener(clickListener);
        // A maximum width of 0 leaves the action labels uncapped; they are underlined, and the
        // third one gets no trailing divider.
        styleTextView(context, firstActionText, 0, bottomRow, true, true);

        secondActionText = new TextView(context);
        secondActionText.setId(IdGenerator.generateId());
        secondActionText.setOnClickListener(clickListener);
        styleTextView(context, secondActionText, 0, bottomRow, true, true);

        thirdActionText = new TextView(context);
        thirdActionText.setId(IdGenerator.generateId());
        thirdActionText.setOnClickListener(clickListener);
        styleTextView(context, thirdActionText, 0, bottomRow, false, true);
    }

    /**
     * Styles the view, adds it to the parent and then, if asked, adds a divider right after it, so
     * the order of calls fixes the order in the row.
     */
    private void styleTextView(Context context, TextView view, int maxWidthDp, LinearLayout parent, boolean withDivider, boolean linkStyle) {
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        if (maxWidthDp > 0) view.setMaxWidth(DensityUtils.dip2px(context, maxWidthDp));
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        view.setTextColor(Color.GRAY);
        // ORing in the underline flag keeps the paint flags already set.
        if (linkStyle) view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        LayoutParams params = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        parent.addView(view, params);

        if (withDivider) {
            int spacing = DensityUtils.dip2px(context, 6f);
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 70)));
            // Each divider is 1dp wide and 6dp tall, centered, with 6dp margins on each side.
            LinearLayout.LayoutParams dividerParams = new LayoutParams( DensityUtils.dip2px(context, 1f), spacing);
            dividerParams.gravity = Gravity.CENTER;
            dividerParams.setMargins(spacing, 0, spacing, 0);
            parent.addView(divider, dividerParams);
        }
    }

    public void bindData(AdModel item, String sourceTag) {
        this.adItem = item;
        this.sourceTag = sourceTag;
        AdDetailInfo detail = item.getAdDetail();
        // When the detail is null, the top-row texts keep their earlier contents, but the action
        // labels are still set.
        if (detail != null) {
            nameText.setText(detail.getHeadline());
            detailText.setText(detail.getBrand());
            // Java string concatenation turns a null tag into the text "null" after the prefix.
            extraText.setText(StringDecryptor.decrypt(new byte[]{}, 80) + detail.getTag());
        }
        firstActionText.setText(ByteCodec.decode(new byte[]{}, 7));
        secondActionText.setText(ByteCodec.decode(new byte[]{}, 125));
        thirdActionText.setText(ByteCodec.decode(new byte[]{}, 132));
    }

    private void showPopup() {
        if (adItem == null) return;
        // The dialog needs an Activity, which ActivityHelper obtains from this view's context.
        popupWindow = new AdInfoDialog(ActivityHelper.getActivity(this.getContext()), adItem, sourceTag);
        // Opens the dialog on the tab chosen by the last tapped action.
        if (!popupWindow.isShowing()) popupWindow.showTab(clickedIndex);
    }

    @Override
    public void onClick(View view) {
        // The info is built from the touch coordinates kept by BaseInfoLayout, even when no
        // listener is set to receive it.
        AdClickInfo clickInfo = AdClickInfo.create(this.downX, this.downY, this.upX, this.upY, false, AdClickConfig.DEFAULT)
                .setArea(NativeManager.getInstance().getArea(view))
                .setHandlerJump(NativeManager.getInstance().handlerJump(view));
        if (this.adWidgetClickListener != null) {
            this.adWidgetClickListener.onAdClick(view, clickInfo);
        }
    }
}

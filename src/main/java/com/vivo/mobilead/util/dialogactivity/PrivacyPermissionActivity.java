/*
 * Puts the ad, its id and a tab index into Intent extras in start(), and reads them back in
 * onCreate(). onCreate() then builds the ad-info dialog from them and shows it at that tab. The
 * dialog's dismiss callback finishes the activity, so the window stays only as long as the sheet
 * does.
 */
package com.vivo.mobilead.util.dialogactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vivo.ad.dialog.AdInfoDialog;
import com.vivo.ad.model.AdModel;

/**
 * A window of its own for the ad-info sheet (privacy, permissions, description) of a clickable ad:
 * it opens the sheet at the chosen tab and closes when the sheet goes away.
 */
public class PrivacyPermissionActivity extends Activity {
    private static final String EXTRA_AD = "ad";
    private static final String EXTRA_AD_ID = "adId";
    private static final String EXTRA_TAB = "tab";

    public static void start(Context context, AdModel ad, String adId, int tab) {
        Intent intent = new Intent(context, PrivacyPermissionActivity.class)
                .putExtra(EXTRA_AD, ad)
                .putExtra(EXTRA_AD_ID, adId)
                .putExtra(EXTRA_TAB, tab);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an Activity is started from a context that
        // has no task of its own, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // If the ad extra is missing, the activity finishes at once, so no empty window is left on
        // screen.
        AdModel ad = (AdModel) intent.getSerializableExtra(EXTRA_AD);
        if (ad == null) {
            finish();
            return;
        }
        AdInfoDialog dialog = new AdInfoDialog(this, ad, intent.getStringExtra(EXTRA_AD_ID));
        dialog.setListener(new AdInfoDialog.DialogListener() {
            @Override
            public void dismiss() {
                finish();
            }

            @Override
            public void onShow() {
            }
        });
        // If the tab extra is absent, the sheet opens at tab 0.
        dialog.showTab(intent.getIntExtra(EXTRA_TAB, 0));
    }
}

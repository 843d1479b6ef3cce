// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): a plain native ad with a
// title, body, advertiser and a call-to-action button.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.Arrays;
import java.util.List;

public class MaxNativeAdView extends FrameLayout {
    private final LinearLayout mainView;
    private final TextView titleTextView;
    private final TextView bodyTextView;
    private final TextView advertiserTextView;
    private final Button callToActionButton;

    /**
     * Each view gets fixed text here; AppLovin's native ad view is built from a view binder or
     * template, and its views show the loaded ad's assets.
     */
    public MaxNativeAdView(Context context) {
        super(context);
        mainView = new LinearLayout(context);
        mainView.setOrientation(LinearLayout.VERTICAL);
        mainView.setPadding(24, 24, 24, 24);
        titleTextView = new TextView(context);
        titleTextView.setText("Native ad");
        bodyTextView = new TextView(context);
        bodyTextView.setText("Sponsored");
        advertiserTextView = new TextView(context);
        advertiserTextView.setText("Advertiser");
        callToActionButton = new Button(context);
        callToActionButton.setText("Install");
        for (View view : getClickableViews()) mainView.addView(view);
        addView(mainView);
    }

    public View getMainView() {
        return mainView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getBodyTextView() {
        return bodyTextView;
    }

    public TextView getAdvertiserTextView() {
        return advertiserTextView;
    }

    public List<View> getClickableViews() {
        return Arrays.asList(titleTextView, bodyTextView, advertiserTextView, callToActionButton);
    }
}

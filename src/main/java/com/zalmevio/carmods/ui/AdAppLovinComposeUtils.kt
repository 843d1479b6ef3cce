/*
 * Wraps AppLovin MAX ads for a Compose UI. Two composables host a banner view and a native ad
 * inside AndroidView, and each loads its ad when the factory builds its view. AppOpenManager
 * watches the process lifecycle and tries to show an app-open ad each time the app comes to the
 * foreground. InterstitialAdManager loads one interstitial up front and, when asked to show it,
 * polls until it is ready. Ad unit keys come from string resources, and both managers ask for a
 * new ad after their ad is shown or fails.
 */
package com.zalmevio.carmods.ui

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.util.Log
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.zalmevio.carmods.R

/**
 * Passed straight to FrameLayout.LayoutParams, so the banner is this many raw pixels tall, not dp.
 */
private const val BANNER_HEIGHT = 130

private const val LOG_TAG = "bruh"

object AdAppLovinComposeUtils {
    @Composable
    fun BannerAdView(modifier: Modifier = Modifier) {
        AndroidView(
            modifier = modifier,
            factory = { context ->
                MaxAdView(context.getString(R.string.BANNER_KEY), context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        BANNER_HEIGHT
                    )
                    // This sits inside the factory, so the ad loads once per created view and not
                    // on each recomposition.
                    loadAd()
                }
            }
        )
    }

    @Composable
    fun NativeTemplateMediumAdView(modifier: Modifier = Modifier) {
        AndroidView(
            modifier = modifier,
            factory = { context ->
                FrameLayout(context).apply {
                    // A new loader is made for each container, and nothing outside this block
                    // keeps a reference to it.
                    val nativeLoader = MaxNativeAdLoader(
                        context.getString(R.string.NATIVE_KEY),
                        context
                    )
                    nativeLoader.setNativeAdListener(object : MaxNativeAdListener() {
                        override fun onNativeAdLoaded(
                            maxNativeAdView: MaxNativeAdView?,
                            ad: MaxAd?
                        ) {
                            Log.d(LOG_TAG, "Native ad loaded")
                            // With a null view nothing is added, so the container stays empty, as
                            // it does when loading fails. Otherwise the template is restyled
                            // before it is attached to the FrameLayout.
                            maxNativeAdView?.let { maxNativeAdView ->
                                maxNativeAdView.mainView.apply {
                                    background = ColorDrawable(context.getColor(R.color.mine_shaft_lighter))
                                }
                                maxNativeAdView.titleTextView.setTextColor(context.getColor(R.color.white))
                                maxNativeAdView.bodyTextView.setTextColor(context.getColor(R.color.white))
                                maxNativeAdView.advertiserTextView.setTextColor(context.getColor(R.color.white))
                                // Only clickable views that are Buttons get the green background;
                                // any other clickable view keeps its template style.
                                maxNativeAdView.clickableViews.forEach {
                                    when (it) {
                                        is Button -> it.background = ColorDrawable(context.getColor(R.color.fun_green))
                                    }
                                }

                                addView(maxNativeAdView)
                            }
                        }

                        override fun onNativeAdLoadFailed(s: String?, maxError: MaxError?) {
                            super.onNativeAdLoadFailed(s, maxError)
                            Log.d(LOG_TAG, "Native ad failed: $maxError")
                        }
                    })
                    nativeLoader.loadAd()
                }
            }
        )
    }

    /*
        App-Open Ad
     */
    class AppOpenManager(applicationContext: Context) :
        DefaultLifecycleObserver, MaxAdListener {

        private var appOpenAd: MaxAppOpenAd? = null

        /**
         * Observing ProcessLifecycleOwner makes onStart fire when the app as a whole comes to the
         * foreground, not once for each activity.
         */
        init {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)

            appOpenAd = MaxAppOpenAd(
                applicationContext.getString(R.string.APP_OPEN_KEY),
                applicationContext
            )
            appOpenAd!!.setListener(this)
            appOpenAd!!.loadAd()
        }

        /**
         * Every callback except this one requests a new load, so another ad is queued after each
         * display, click, hide or failure.
         */
        override fun onAdLoaded(ad: MaxAd) {}

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)

            // Runs on each foreground start, including the first one after this observer is
            // registered.
            appOpenAd?.showAd()
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            appOpenAd?.loadAd()
        }

        override fun onAdDisplayed(ad: MaxAd) {
            appOpenAd?.loadAd()
        }

        override fun onAdClicked(ad: MaxAd) {
            appOpenAd?.loadAd()
        }

        override fun onAdHidden(ad: MaxAd) {
            appOpenAd?.loadAd()
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            appOpenAd?.loadAd()
        }
    }

    /*
        Interstitial Ads
     */
    class InterstitialAdManager(private val activity: Activity) : MaxAdListener {
        private val interstitialAd: MaxInterstitialAd = MaxInterstitialAd(
            activity.getString(R.string.INTER_KEY),
            activity
        ).apply {
            setListener(this@InterstitialAdManager)
            loadAd()
        }

        /**
         * Checks readiness every 100 ms on the main looper with no retry limit. For example, if
         * the ad becomes ready 350 ms after the call, the checks run at 0, 100, 200, 300 and 400
         * ms, and the ad shows at the fifth check.
         */
        fun showAd() {
            if (interstitialAd.isReady) {
                interstitialAd.showAd()
            } else {
                // Retry until the interstitial has finished loading
                val handler = Handler(activity.mainLooper)
                handler.postDelayed({
                    showAd()
                }, 100)
            }
        }

        override fun onAdLoaded(ad: MaxAd?) {}

        /**
         * Reloading here, and after the ad is hidden or fails to display, gives the next showAd
         * call an ad to wait for.
         */
        override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
            interstitialAd.loadAd()
        }

        override fun onAdDisplayed(ad: MaxAd?) {}

        override fun onAdHidden(ad: MaxAd?) {
            interstitialAd.loadAd()
        }

        override fun onAdClicked(ad: MaxAd?) {}

        override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
            interstitialAd.loadAd()
        }
    }
}

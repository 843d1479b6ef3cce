/*
 * Sets up the application process: onCreate first starts Koin dependency injection with the
 * view-model, repository and API modules, then starts AppLovin SDK initialization. The app-open ad
 * manager is built only inside the SDK's completion callback, after the SDK reports it is ready.
 */
package com.zalmevio.carmods

import android.app.Application
import com.applovin.sdk.AppLovinSdk
import com.zalmevio.carmods.di.apiModule
import com.zalmevio.carmods.di.repositoryModule
import com.zalmevio.carmods.di.viewModelModule
import com.zalmevio.carmods.ui.AdAppLovinComposeUtils
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class ModsApp : Application() {
    /**
     * Assigned only in the SDK initialization callback, so reading it before that callback runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var appOpenManager: AdAppLovinComposeUtils.AppOpenManager

    override fun onCreate() {
        super.onCreate()
        initKoin()
        initLovinAd()
    }

    private fun initLovinAd() {
        AppLovinSdk.getInstance(this)
            .initializeSdk { _ ->
                // AppLovin SDK is initialized
                appOpenManager = AdAppLovinComposeUtils.AppOpenManager(applicationContext)
            }
    }

    private fun initKoin() {
        startKoin {
            androidContext(this@ModsApp)
            // Level.NONE turns off Koin's Android logging.
            androidLogger(level = Level.NONE)
            modules(
                viewModelModule,
                repositoryModule,
                apiModule
            )
        }
    }
}

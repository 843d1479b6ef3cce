/*
 * Drives MainActivity under Robolectric against the server that AppTestRule runs, covering list
 * paging, pull-to-refresh, retry after failed loads, the details screen, downloading and handing
 * the file to Minecraft, the toolbar's store and share intents, and the ads. Each test launches
 * the activity through start(), directly or through openFirstMod(), and that call fills scenario
 * and activity. close() needs scenario after every test. Failures are forced by calling
 * app.stopServer() and undone by app.startServer(). All waiting goes through waitForText and
 * waitForNoText, which poll the semantics tree instead of sleeping.
 */
package com.zalmevio.carmods

import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.zalmevio.carmods.ui.main.MainActivity
import com.zalmevio.carmods.ui.theme.minecraftory
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The app's jobs, from MainActivity as the launcher starts it, against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class ModsAppTest {
    /**
     * Order 0 makes AppTestRule the outer rule, so its setup runs before the compose rule's and
     * its teardown after it.
     */
    @get:Rule(order = 0) val app = AppTestRule()
    /**
     * The empty compose rule launches nothing itself; start() launches MainActivity and the rule
     * then finds that activity's compose content.
     */
    @get:Rule(order = 1) val compose = createEmptyComposeRule()
    /**
     * Set only by start(); close() reads it after every test, so a test that never calls start()
     * fails there with an uninitialized-property error.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>
    private lateinit var activity: MainActivity

    /** Starts MainActivity as the launcher does and waits for the list's first mod. */
    private fun start(firstText: String = "Lucky Block Classic") {
        // launch returns once the activity has reached RESUMED.
        scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity { activity = it }
        // The default is the list's first mod; aFailedLoadRetries passes the error text because
        // its first load is meant to fail.
        waitForText(firstText)
    }

    @After fun close() = scenario.close()

    /**
     * Polls until some node shows the text; after 10,000 ms with no match, waitUntil throws and
     * fails the test.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun waitForNoText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()
    }

    /**
     * Messages Robolectric captured under the AppLovinStandIn tag, where shown fullscreen ads log
     * lines such as "MaxInterstitialAd shown: interstitial-placeholder".
     */
    private fun adLogs() = ShadowLog.getLogsForTag("AppLovinStandIn").map { it.msg }

    private fun openFirstMod() {
        start()
        compose.onNodeWithText("Lucky Block Classic").performClick()
        // The description appears only once the details have loaded, so it marks the details
        // screen as ready.
        waitForText("The classic yellow lucky block with 100 surprises.")
    }

    @Test fun browsesTheListPageByPage() {
        start()
        val layouts = mutableListOf<TextLayoutResult>()
        // The unmerged tree reaches the Text node itself; GetTextLayoutResult fills the list, and
        // single() requires exactly one layout.
        compose.onAllNodesWithText("TOP 100 Mods & Addons", useUnmergedTree = true)[0]
            .performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) }
        assertEquals(minecraftory, layouts.single().layoutInput.style.fontFamily)
        // Mega Lucky Block is not among the four names on the first page (see ModsRepositoryTest),
        // so reaching it needs a later page loaded while scrolling.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Mega Lucky Block"))
        compose.onNodeWithText("Mega Lucky Block").assertExists()
    }

    @Test fun pullToRefreshReloadsTheList() {
        start()
        // The server is stopped after the first page loaded, so only the refresh started by the
        // swipe fails.
        app.stopServer()
        compose.onNode(hasScrollAction()).performTouchInput { swipeDown() }
        waitForText("Ошибка загрузки!")
        app.startServer()
        compose.onNode(hasScrollAction()).performTouchInput { swipeDown() }
        // With the server back, a second swipe must clear the error and leave the first mod shown.
        waitForNoText("Ошибка загрузки!")
        compose.onNodeWithText("Lucky Block Classic").assertExists()
    }

    @Test fun aFailedLoadRetries() {
        // The server is down before launch, so the very first load fails and start() waits for the
        // error text instead.
        app.stopServer()
        start(firstText = "Ошибка загрузки!")
        app.startServer()
        compose.onNodeWithText("Повторить").performClick()
        waitForNoText("Ошибка загрузки!")
        waitForText("Lucky Block Classic")
    }

    @Test fun opensDetailsAndGoesBack() {
        openFirstMod()
        // the first clickable node on the details screen is the toolbar's back icon
        compose.onAllNodes(hasClickAction())[0].performClick()
        waitForText("Lucky Block Classic")
        compose.onAllNodesWithText("The classic yellow lucky block with 100 surprises.").assertCountEquals(0)
    }

    @Test fun detailsThatFailRetry() {
        start()
        // The list is already loaded; only the details request meets the stopped server, which
        // brings up the retry button.
        app.stopServer()
        compose.onNodeWithText("Lucky Block Classic").performClick()
        waitForText("Повторить")
        app.startServer()
        compose.onNodeWithText("Повторить").performClick()
        waitForText("The classic yellow lucky block with 100 surprises.")
    }

    @Test fun downloadsTheModAndOpensItInMinecraft() {
        openFirstMod()
        compose.onNodeWithText("DOWNLOAD").performClick()
        waitForText("Open")
        // By the time "Open" shows, the interstitial must have been shown and the saved file must
        // match the served one byte for byte.
        assertTrue(adLogs().contains("MaxInterstitialAd shown: interstitial-placeholder"))
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertArrayEquals(
            File("stubs/api-server/files/lucky_block_classic.mcaddon").readBytes(),
            File(context.filesDir, "lucky_block_classic.mcaddon").readBytes(),
        )

        compose.onNodeWithText("Open").performClick()
        // No Minecraft package is installed yet, so Open shows this toast instead of starting an
        // activity.
        assertEquals(context.getString(R.string.minecraft_is_not_installed), ShadowToast.getTextOfLatestToast())

        // Registering the package with Robolectric's package manager is enough for the next Open
        // to start the viewing intent.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.mojang.minecraftpe" })
        compose.onNodeWithText("Open").performClick()
        val intent = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("com.mojang.minecraftpe", intent.`package`)
        assertEquals("content://com.zalmevio.luckyblock.provider/mods/lucky_block_classic.mcaddon", intent.dataString)
        // The infix and binds tighter than !=, so this tests the read-grant bit, which lets the
        // receiving app read the content URI.
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test fun toolbarRatesAndSharesTheApp() {
        start()
        // The local ShadowActivity hides the field; nextStartedActivity returns started intents
        // one at a time, oldest first.
        val activity = shadowOf(activity)
        // the list toolbar: the store button, the brand, the share button
        compose.onAllNodes(hasClickAction())[0].performClick()
        assertEquals("market://details?id=com.zalmevio.luckyblock", activity.nextStartedActivity.dataString)
        compose.onAllNodes(hasClickAction())[1].performClick()
        // The started intent carries the ACTION_SEND intent in EXTRA_INTENT, the way
        // Intent.createChooser wraps it.
        val send = activity.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // Only the suffix is checked, so the shared link may have any scheme and host.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.zalmevio.luckyblock"))
    }

    @Test fun showsAndStylesAds() {
        start()
        // Lets pending main-thread work run so the ad views are in the view tree before it is
        // walked.
        compose.waitForIdle()
        val views = allViews(activity.window.decorView)
        assertTrue(views.any { it is TextView && it.text == "Ad" })
        // The colours are checked against app resources, so the app must restyle the native ad
        // view after it loads.
        val nativeAd = views.filterIsInstance<MaxNativeAdView>().first()
        assertEquals(activity.getColor(R.color.mine_shaft_lighter), (nativeAd.mainView.background as ColorDrawable).color)
        assertEquals(activity.getColor(R.color.white), nativeAd.titleTextView.currentTextColor)
        // single() requires exactly one Button among the native ad's clickable views.
        val button = nativeAd.clickableViews.filterIsInstance<Button>().single()
        assertEquals(activity.getColor(R.color.fun_green), (button.background as ColorDrawable).color)

        // the app-open ad shows each time the app returns to the foreground
        scenario.moveToState(Lifecycle.State.CREATED)
        // Advances the main looper's clock by one second and runs the work that falls due within
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        scenario.moveToState(Lifecycle.State.RESUMED)
        // Runs the work posted on returning to RESUMED, which includes showing the app-open ad.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(adLogs().contains("MaxAppOpenAd shown: app-open-placeholder"))
    }

    /**
     * Depth-first walk: the view itself, then each child's subtree in child order; a view that is
     * not a ViewGroup ends a branch.
     */
    private fun allViews(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()
}

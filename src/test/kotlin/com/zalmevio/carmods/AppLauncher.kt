package com.zalmevio.carmods

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import com.zalmevio.carmods.ui.main.MainActivity
import coil3.ImageLoader
import coil3.SingletonImageLoader
import java.io.File
import kotlinx.coroutines.Dispatchers
import org.junit.rules.ExternalResource
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Not a test: starts the app under Robolectric as Android would (ModsApp from the manifest, then
 * MainActivity), waits for the mod list, prints the texts it shows and saves target/app-screen.png.
 *   mvn -q test -Dtest=AppLauncher -Dcarmods.baseUrl=http://127.0.0.1:8080
 * (surefire's default *Test patterns skip this class in a plain `mvn test`)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class AppLauncher {
    // Robolectric's native graphics abort when first used off the main thread: Coil works there
    @get:Rule(order = 0) val coilOnMain = object : ExternalResource() {
        override fun before() = SingletonImageLoader.setUnsafe { context ->
            ImageLoader.Builder(context).coroutineContext(Dispatchers.Main.immediate).build()
        }
    }
    @get:Rule(order = 0) val app = AppTestRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    @Test fun run() {
        compose.waitUntil(20_000) {
            listOf("DOWNLOAD", "Ошибка загрузки!").any {
                compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty()
            }
        }
        // let the images arrive
        repeat(20) { Thread.sleep(100); compose.mainClock.advanceTimeBy(100) }
        val texts = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
        println("=== screen texts ===\n" + texts.joinToString("\n"))
        val png = File("target/app-screen.png")
        png.outputStream().use {
            compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("=== screenshot: ${png.absolutePath} ===")
    }
}

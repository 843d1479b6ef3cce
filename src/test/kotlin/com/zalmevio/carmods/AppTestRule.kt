package com.zalmevio.carmods

import android.os.Looper
import androidx.compose.runtime.CompositionLocal
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.sun.net.httpserver.HttpServer
import com.zalmevio.carmods.di.BASE_URL_PROPERTY
import java.net.InetSocketAddress
import java.nio.file.Path
import java.time.Duration
import modsapi.ModsApiServer
import org.junit.rules.ExternalResource
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Does what Android does and Robolectric doesn't: starts androidx.startup's provider (so
 * ProcessLifecycleOwner moves), and after each test stops Koin and drops koin-compose's cached
 * scope. Unless the base URL is given (the launcher's -Dcarmods.baseUrl), it serves the stand-in
 * API from stubs/api-server on a free port.
 */
@OptIn(KoinInternalApi::class)
class AppTestRule : ExternalResource() {
    private val givenBaseUrl = System.getProperty(BASE_URL_PROPERTY)
    private var server: HttpServer? = null
    private var port = 0

    fun startServer() {
        server = ModsApiServer.start(port, Path.of("stubs/api-server"))
        port = server!!.address.port
        System.setProperty(BASE_URL_PROPERTY, "http://127.0.0.1:$port")
    }

    fun stopServer() {
        server?.stop(0)
    }

    override fun before() {
        if (givenBaseUrl == null) startServer()
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zalmevio.luckyblock.androidx-startup")
    }

    override fun after() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        stopKoin()
        stopServer()
        if (givenBaseUrl == null) System.clearProperty(BASE_URL_PROPERTY)
        // a CompositionLocal default is computed once per class loader (= Robolectric sandbox): drop the closed scope
        resetDefault(LocalKoinScope) { GlobalContext.get().scopeRegistry.rootScope }
        resetDefault(LocalKoinApplication) { GlobalContext.get() }
    }

    private fun resetDefault(local: CompositionLocal<*>, producer: () -> Any) {
        val holder = Class.forName("androidx.compose.runtime.LazyValueHolder")
            .getConstructor(Function0::class.java).newInstance(producer)
        CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }.set(local, holder)
    }
}

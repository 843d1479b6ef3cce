package com.zalmevio.carmods.utils

import android.content.Context
import io.ktor.client.HttpClient
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.contentLength
import io.ktor.utils.io.readAvailable
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Downloads mod files into the app's files directory with the app's HTTP client.
 */
class FileManager(private val context: Context) : KoinComponent {
    private val client: HttpClient by inject()

    /** The name of the last completely downloaded file in the files directory. */
    var fileId: String? = null
        private set

    /**
     * Emits the percent downloaded; 100 comes only once the whole file is saved as fileName.
     */
    fun downloadFile(url: String, fileName: String): Flow<Int> = flow {
        client.prepareGet(url).execute { response ->
            val total = response.contentLength() ?: -1L
            val channel = response.bodyAsChannel()
            val buffer = ByteArray(8 * 1024)
            var done = 0L
            File(context.filesDir, fileName).outputStream().use { out ->
                while (true) {
                    val read = channel.readAvailable(buffer)
                    if (read == -1) break
                    out.write(buffer, 0, read)
                    done += read
                    if (total > 0) emit(minOf(99L, done * 100 / total).toInt())
                }
            }
        }
        fileId = fileName
        emit(100)
    }.distinctUntilChanged().flowOn(Dispatchers.IO)
}

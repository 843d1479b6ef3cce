/*
 * Exposes one mod's details as a flow and handles downloading and opening its attachment. The init
 * block emits modId into a replaying shared flow, and modDetailsFlow switches to the repository's
 * flow for the latest emitted id. downloadMod creates the FileManager that openDownloadedFile
 * later reads, so a download must be started first. Download progress is published through Compose
 * state for the UI.
 */
package com.zalmevio.carmods.ui.modDetails

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalmevio.carmods.R
import com.zalmevio.carmods.data.ModsRepository
import com.zalmevio.carmods.data.Resource
import com.zalmevio.carmods.models.ModData
import com.zalmevio.carmods.utils.FileManager
import com.zalmevio.carmods.utils.isMinecraftPEInstalled
import com.zalmevio.carmods.utils.openDownloadedAttachment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class ModDetailsViewModel(
    private val modsRepository: ModsRepository,
    private val modId: ULong
) :
    ViewModel() {

    /**
     * replay = 1 stores the last id, so collectors that subscribe after init still receive it and
     * trigger the lookup.
     */
    private val modIdSharedFlow = MutableSharedFlow<ULong>(replay = 1)

    private lateinit var fileManager: FileManager

    /**
     * Stays -1 until a download starts, then holds each value emitted by downloadFile.
     */
    var fileLoadingProgress by mutableStateOf(-1)

    val modDetailsFlow: Flow<Resource<ModData>> = modIdSharedFlow.flatMapLatest {
        modsRepository.getModById(it)
    }

    init {
        loadModById()
    }

    /**
     * Shared flows do not skip repeated values, so emitting the same id again restarts getModById
     * through flatMapLatest.
     */
    fun loadModById() = modIdSharedFlow.tryEmit(modId)

    fun downloadMod(context: Context, url: String, name: String) {
        fileManager = FileManager(context)
        val fileName = createFileName(name, url)
        viewModelScope.launch {
            fileManager.downloadFile(url, fileName).collect {
                Log.d(TAG, "downloadMod: $it ")
                fileLoadingProgress = it
            }
        }
    }

    private fun createFileName(modName: String, url: String): String {
        // Example: name "Super Car v1.2" with a url ending "x.mcaddon" becomes
        // "super_car_v1_2.mcaddon"; a url with no dot yields the whole url as the extension.
        val name = modName.replace(Regex("[\\s,.-]"), "_").lowercase()
        val extension = url.substring(url.lastIndexOf(".") + 1)
        return "$name.$extension"
    }

    fun openDownloadedFile(context: Context) {
        val packageManager = context.packageManager
        if (packageManager.isMinecraftPEInstalled()) {
            val fileId = fileManager.fileId!!
            context.openDownloadedAttachment(fileId)
        } else {
            Toast.makeText(
                context,
                context.getString(R.string.minecraft_is_not_installed),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    companion object {
        private const val TAG = "ModDetailsViewModel"
    }
}

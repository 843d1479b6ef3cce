/*
 * Builds a paged stream of mod list items, ten per page, read through ModSource from the
 * repository; cachedIn keeps loaded pages in viewModelScope so new collectors reuse them.
 */
package com.zalmevio.carmods.ui.modList

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.zalmevio.carmods.data.ModSource
import com.zalmevio.carmods.data.ModsRepository
import com.zalmevio.carmods.models.ModListApiItem
import kotlinx.coroutines.flow.Flow

class ModListViewModel(private val modsRepository: ModsRepository) : ViewModel() {

    val mods: Flow<PagingData<ModListApiItem>> = Pager(PagingConfig(pageSize = 10), pagingSourceFactory = {
        ModSource(modsRepository)
    }).flow.cachedIn(viewModelScope)
}

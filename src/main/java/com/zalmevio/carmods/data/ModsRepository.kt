/*
 * Wraps the mod API for callers. ModSource pulls raw list pages through a suspending call, while a
 * single mod comes back as a Flow of Resource states. Both decode the Ktor response body into
 * model types.
 */
package com.zalmevio.carmods.data

import com.zalmevio.carmods.data.api.ModsApi
import com.zalmevio.carmods.models.ModData
import com.zalmevio.carmods.models.ModListResponse
import io.ktor.client.call.body
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ModsRepository(
    private val api: ModsApi
) {
    /**
     * Request or decoding exceptions propagate to the caller, where ModSource turns them into
     * LoadResult.Error.
     */
    suspend fun getMods(page: UInt): ModListResponse {
        return api
            .modListPagingRequest(page)
            .call
            .body<ModListResponse>()
    }

    /**
     * Emits Loading, then Success. flowOn runs the request on the IO dispatcher, and catch, placed
     * after it, turns any error into a final Fail emission.
     */
    fun getModById(modId: ULong): Flow<Resource<ModData>> {
        return flow {
            emit(Resource.Loading)
            val response = api.getModByIdRequest(modId)
            val value = response.call.body<ModData>()
            emit(Resource.Success(value))
        }
            .flowOn(Dispatchers.IO)
            .catch { exception ->
                emit(Resource.Fail(exception))
            }
    }

}

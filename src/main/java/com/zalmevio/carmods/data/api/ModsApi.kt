package com.zalmevio.carmods.data.api

import com.zalmevio.carmods.BuildConfig
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse

/**
 * The app's mods API; BuildConfig.APPLICATION_ID_API names this app to it.
 */
class ModsApi(
    private val client: HttpClient,
    baseUrl: String
) {
    private val modsUrl = "$baseUrl/api/apps/${BuildConfig.APPLICATION_ID_API}/mods"

    suspend fun modListPagingRequest(page: UInt): HttpResponse =
        client.get(modsUrl) { parameter("page", page) }

    suspend fun getModByIdRequest(modId: ULong): HttpResponse = client.get("$modsUrl/$modId")
}

package core

import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import o.ApiClient
import o.DependencyContainer
import o.InvitationTokenRequest

/** The invitations an account's token stands for, asked through InvitationTokenRequest (its URL is a hidden class). */
class InvitationRepository(private val apiClient: ApiClient = DependencyContainer.apiClient) {
    suspend fun fetchInvitation(token: String): NetworkResult<InvitationResponse> =
        when (val result = InvitationTokenRequest(apiClient, token)) {
            is NetworkResult.Success -> NetworkResult.Success(ApiClient.objectMapper().convertValue(result.data, InvitationResponse::class.java))
            is NetworkResult.Error -> result
            else -> NetworkResult.Error(IllegalStateException("no invitations"))
        }
}

package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;

/** Sign-in to the messaging backend. */
public class AuthenticationEndpointsApi {
    private final ApiClient apiClient;

    public AuthenticationEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** Gives the token that the chat calls need (set it with ApiClient.setAccessToken). */
    public void authenticateAsync(AuthenticateDto body, ApiCallback<AuthenticateResponseDto> callback) {
        apiClient.executeAsync("POST", "/authenticate", body, AuthenticateResponseDto.class, callback);
    }
}

package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.ApplicationConfigDTO;

/** The backend's application config endpoints. */
public class ApplicationConfigEndpointsApi {
    private final ApiClient apiClient;

    public ApplicationConfigEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public ApiClient getApiClient() {
        return apiClient;
    }

    /** The live config: settings, shop config and the main screen's entries. */
    public void getApplicationConfigAsync(ApiCallback<ApplicationConfigDTO> callback) {
        apiClient.executeAsync("GET", "/application/config", null, ApplicationConfigDTO.class, callback);
    }
}

package io.swagger.client.api;

import com.belrito.base.model.ThemeConfig;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.ApplicationConfigDTO;
import io.swagger.client.model.CustomerInfoRequestDto;
import io.swagger.client.model.MultiStoreDTO;

import com.google.gson.reflect.TypeToken;

import java.util.List;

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

    /** The theme's config. */
    public void getThemeConfigAsync(ApiCallback<ThemeConfig> callback) {
        apiClient.executeAsync("GET", "/application/theme-config", null, ThemeConfig.class, callback);
    }

    /** The stores of a multi-store shop. */
    public void getStoresAsync(ApiCallback<List<MultiStoreDTO>> callback) {
        apiClient.executeAsync("GET", "/application/stores", null, new TypeToken<List<MultiStoreDTO>>() {}.getType(), callback);
    }

    /** Sends the signed-in customer's email and phone; the answer has no body. */
    public void sendCustomerInfoAsync(CustomerInfoRequestDto body, ApiCallback<Void> callback) {
        apiClient.executeAsync("POST", "/application/customer-info", body, null, callback);
    }
}

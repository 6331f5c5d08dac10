package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.MobileLoginDto;
import io.swagger.client.model.PreviewApplicationPropertiesDTO;
import io.swagger.client.model.ShopneyMobileLoginSuccessDto;

/** The preview app's merchant login and properties. */
public class PreviewEndpointsApi {
    private final ApiClient apiClient;

    public PreviewEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** Wrong credentials fail with a body holding "login.invalid". */
    public void loginAsync(MobileLoginDto body, ApiCallback<ShopneyMobileLoginSuccessDto> callback) {
        apiClient.executeAsync("POST", "/preview/login", body, ShopneyMobileLoginSuccessDto.class, callback);
    }

    /** The properties for this app version, telling whether it must be updated. */
    public void getPreviewPropertiesAsync(String appVersion, ApiCallback<PreviewApplicationPropertiesDTO> callback) {
        apiClient.executeAsync("GET", "/preview/properties?appVersion=" + ApiClient.encode(appVersion), null,
                PreviewApplicationPropertiesDTO.class, callback);
    }
}

/*
 * Asks the backend to sign a customer in to a loyalty provider's widget. Each method posts its
 * provider's body as JSON to that provider's own init path, and the callback receives the decoded
 * LoyaltyInitResponseDTO. All four calls go through the one ApiClient given here, so its base
 * path, headers and authorization apply to each of them.
 */
package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.GrowaveLoyaltyInitDTO;
import io.swagger.client.model.LoyaltyInitResponseDTO;
import io.swagger.client.model.LoyaltyLionInitRequestDTO;
import io.swagger.client.model.SmileInitDTO;
import io.swagger.client.model.YotpoLoyaltyInitDTO;

/** Signs the customer in to a loyalty provider's widget: each call answers with the signed token. */
public class LoyaltyIntegrationEndpointsApi {
    public final ApiClient apiClient;

    /**
     * The client is held, not copied, so later changes to its base path, headers or token affect
     * these calls.
     */
    public LoyaltyIntegrationEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** Growave. */
    public void initGrowaveAsync(GrowaveLoyaltyInitDTO body, ApiCallback<LoyaltyInitResponseDTO> callback) {
        apiClient.executeAsync("POST", "/integration/loyalty/growave/init", body, LoyaltyInitResponseDTO.class, callback);
    }

    /** Smile. */
    public void initSmileAsync(SmileInitDTO body, ApiCallback<LoyaltyInitResponseDTO> callback) {
        apiClient.executeAsync("POST", "/integration/loyalty/smile/init", body, LoyaltyInitResponseDTO.class, callback);
    }

    /** Yotpo. */
    public void initYotpoAsync(YotpoLoyaltyInitDTO body, ApiCallback<LoyaltyInitResponseDTO> callback) {
        apiClient.executeAsync("POST", "/integration/loyalty/yotpo/init", body, LoyaltyInitResponseDTO.class, callback);
    }

    /** LoyaltyLion. */
    public void initLoyaltyLionAsync(LoyaltyLionInitRequestDTO body, ApiCallback<LoyaltyInitResponseDTO> callback) {
        apiClient.executeAsync("POST", "/integration/loyalty/loyaltylion/init", body, LoyaltyInitResponseDTO.class, callback);
    }
}

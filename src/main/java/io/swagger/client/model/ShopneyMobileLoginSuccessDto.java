/*
 * Holds the tokens and ids from a successful preview login, filled by Gson from the answer's JSON
 * fields of the same names.
 */
package io.swagger.client.model;

/** Answer of a successful preview login. */
public class ShopneyMobileLoginSuccessDto {
    public String accessToken;
    public String refreshToken;
    public String userId;
    public String shopId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getShopId() {
        return shopId;
    }
}

/*
 * Request body for one loyalty provider's init call, filled through its setters and written to
 * JSON by Gson.
 */
package io.swagger.client.model;

/** Body of the LoyaltyLion init call. */
public class LoyaltyLionInitRequestDTO {
    public String email;
    public String customerId;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}

package io.swagger.client.model;

/** Body of the LoyaltyLion init call. */
public class LoyaltyLionInitRequestDTO {
    public String email;
    public String customerId;

    public void a(String email) {
        this.email = email;
    }

    public void b(String customerId) {
        this.customerId = customerId;
    }
}

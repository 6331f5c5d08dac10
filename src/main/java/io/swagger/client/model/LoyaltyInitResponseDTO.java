package io.swagger.client.model;

/**
 * Answer of a loyalty init call: the signed token for the provider's widget, with the auth date
 * (LoyaltyLion) or the timestamp (Growave) it was signed with.
 */
public class LoyaltyInitResponseDTO {
    public String token;
    public String authDate;
    public Long timestamp;
}

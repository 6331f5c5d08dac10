package io.swagger.client.model;

/** Body of the Growave init call: the numeric customer id. */
public class GrowaveLoyaltyInitDTO {
    public String customerId;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}

package io.swagger.client.model;

/** Body of the Smile init call. */
public class SmileInitDTO {
    public String customerId;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}

package io.swagger.client.model;

/** Body of the Yotpo init call. */
public class YotpoLoyaltyInitDTO {
    public String email;

    public void setEmail(String email) {
        this.email = email;
    }
}

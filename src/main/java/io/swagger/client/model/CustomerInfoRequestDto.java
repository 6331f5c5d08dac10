package io.swagger.client.model;

/** The signed-in customer's contact details sent to the backend. */
public class CustomerInfoRequestDto {
    public String email;
    public String phone;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

package io.swagger.client.model;

/** Body of the preview app's merchant login. */
public class MobileLoginDto {
    public String email;
    public String password;
}

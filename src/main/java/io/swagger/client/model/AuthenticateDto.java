package io.swagger.client.model;

/** Body of /authenticate: who signs in to the messaging backend. */
public class AuthenticateDto {
    public String email;
    public String name;
}

package io.swagger.client.model;

/** Answer of /authenticate. */
public class AuthenticateResponseDto {
    public String token;

    /** The token for later chat calls. */
    public String getToken() {
        return token;
    }
}

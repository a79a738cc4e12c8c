/*
 * Stand-in for the Firebase sign-in service (com.google.firebase.auth), which is not served by
 * Maven Central here. A credential keeps the provider that made it and that provider's token(s).
 */
package com.google.firebase.auth;

public class AuthCredential {

    private final String provider;
    private final String token;
    private final String secret;

    AuthCredential(String provider, String token, String secret) {
        this.provider = provider;
        this.token = token;
        this.secret = secret;
    }

    public String getProvider() {
        return provider;
    }
}

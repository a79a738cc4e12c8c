/*
 * Stand-in for the Firebase sign-in service (com.google.firebase.auth), which is not served by
 * Maven Central here. Builds a Twitter credential from the sign-in's token and secret.
 */
package com.google.firebase.auth;

public class TwitterAuthProvider {

    public static final String PROVIDER_ID = "twitter.com";

    public static AuthCredential getCredential(String token, String secret) {
        return new AuthCredential(PROVIDER_ID, token, secret);
    }
}

/*
 * Stand-in for the Firebase sign-in service (com.google.firebase.auth), which is not served by
 * Maven Central here. Builds a Google credential from the sign-in's id token and access token.
 */
package com.google.firebase.auth;

public class GoogleAuthProvider {

    public static final String PROVIDER_ID = "google.com";

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(PROVIDER_ID, idToken, accessToken);
    }
}

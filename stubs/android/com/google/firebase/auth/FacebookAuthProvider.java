/*
 * Stand-in for the Firebase sign-in service (com.google.firebase.auth), which is not served by
 * Maven Central here. Builds a Facebook credential from the sign-in's access token.
 */
package com.google.firebase.auth;

public class FacebookAuthProvider {

    public static final String PROVIDER_ID = "facebook.com";

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential(PROVIDER_ID, accessToken, null);
    }
}

/*
 * Stand-in for the Firebase sign-in UI library (com.firebase.ui.auth), which is not served by
 * Maven Central here. Turns a Twitter sign-in's token and secret into a Twitter credential.
 */
package com.firebase.ui.auth.provider;

import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.TwitterAuthProvider;

public class TwitterProvider {

    public static AuthCredential createAuthCredential(IdpResponse response) {
        return TwitterAuthProvider.getCredential(response.getIdpToken(), response.getIdpSecret());
    }
}

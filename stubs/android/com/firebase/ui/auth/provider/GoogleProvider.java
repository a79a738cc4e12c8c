/*
 * Stand-in for the Firebase sign-in UI library (com.firebase.ui.auth), which is not served by
 * Maven Central here. Turns a Google sign-in's id token into a Google credential.
 */
package com.firebase.ui.auth.provider;

import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.GoogleAuthProvider;

public class GoogleProvider {

    public static AuthCredential createAuthCredential(IdpResponse response) {
        return GoogleAuthProvider.getCredential(response.getIdpToken(), null);
    }
}

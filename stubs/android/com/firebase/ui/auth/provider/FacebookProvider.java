/*
 * Stand-in for the Firebase sign-in UI library (com.firebase.ui.auth), which is not served by
 * Maven Central here. Turns a Facebook sign-in's access token into a Facebook credential.
 */
package com.firebase.ui.auth.provider;

import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;

public class FacebookProvider {

    public static AuthCredential createAuthCredential(IdpResponse response) {
        return FacebookAuthProvider.getCredential(response.getIdpToken());
    }
}

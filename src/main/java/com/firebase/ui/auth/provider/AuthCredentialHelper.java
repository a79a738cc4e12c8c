/*
 * Maps a sign-in result from an identity provider to a Firebase credential by dispatching on its
 * provider id. Google, Facebook and Twitter responses are handed to the matching provider class to
 * build the credential.
 */
package com.firebase.ui.auth.provider;

import android.support.annotation.Nullable;

import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.TwitterAuthProvider;

public final class AuthCredentialHelper {

    /**
     * Returns a non-null {@link AuthCredential} from the {@code response} if one existed, {@code null} otherwise.
     */
    @Nullable
    public static AuthCredential getAuthCredential(IdpResponse response) {
        switch (response.getProviderType()) {
            case GoogleAuthProvider.PROVIDER_ID:
                return GoogleProvider.createAuthCredential(response);
            case FacebookAuthProvider.PROVIDER_ID:
                return FacebookProvider.createAuthCredential(response);
            case TwitterAuthProvider.PROVIDER_ID:
                return TwitterProvider.createAuthCredential(response);
            // Unmatched provider ids get no credential, so callers must handle a null return.
            default:
                return null;
        }
    }
}

/*
 * Stand-in for the Firebase sign-in UI library (com.firebase.ui.auth), which is not served by
 * Maven Central here. The answer of an identity provider's sign-in: which provider, and its token(s).
 */
package com.firebase.ui.auth;

public class IdpResponse {

    private final String providerType;
    private final String idpToken;
    private final String idpSecret;

    public IdpResponse(String providerType, String idpToken, String idpSecret) {
        this.providerType = providerType;
        this.idpToken = idpToken;
        this.idpSecret = idpSecret;
    }

    public String getProviderType() {
        return providerType;
    }

    public String getIdpToken() {
        return idpToken;
    }

    public String getIdpSecret() {
        return idpSecret;
    }
}

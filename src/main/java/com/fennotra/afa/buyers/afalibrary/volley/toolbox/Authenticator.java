package com.fennotra.afa.buyers.afalibrary.volley.toolbox;

import com.fennotra.afa.buyers.afalibrary.volley.AuthFailureError;

/**
 * An interface for fetching authentication tokens.
 */
public interface Authenticator {
    /**
     * Synchronously retrieves an authentication token.
     * In the event of authentication failure, implementations should invalidate the token
     * and then attempt to refresh it before returning the new token.
     * @throws AuthFailureError If authentication did not succeed
     */
    public String getAuthToken() throws AuthFailureError;

    /**
     * Invalidates the provided authentication token.
     */
    public void invalidateAuthToken(String authToken);
}

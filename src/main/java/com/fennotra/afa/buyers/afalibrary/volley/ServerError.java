package com.fennotra.afa.buyers.afalibrary.volley;

/**
 * Indicates that there was an error with the server when performing a Volley
 * request.
 */
@SuppressWarnings("serial")
public class ServerError extends VolleyError {
    /**
     * Keeps the server's NetworkResponse so callers can inspect the failing reply.
     */
    public ServerError(NetworkResponse response) {
        super(response);
    }

    public ServerError() {
        super();
    }
}

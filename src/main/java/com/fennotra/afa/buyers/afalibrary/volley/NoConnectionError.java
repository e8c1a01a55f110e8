package com.fennotra.afa.buyers.afalibrary.volley;

/**
 * Indicates that there was no connection when performing a Volley request.
 */
@SuppressWarnings("serial")
public class NoConnectionError extends NetworkError {
    public NoConnectionError() {
        super();
    }

    /**
     * Keeps the cause of the failed connection attempt.
     */
    public NoConnectionError(Throwable reason) {
        super(reason);
    }
}

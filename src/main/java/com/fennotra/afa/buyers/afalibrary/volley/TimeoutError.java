package com.fennotra.afa.buyers.afalibrary.volley;

/**
 * Indicates that the server took to long to respond (time out).
 */
@SuppressWarnings("serial")
public class TimeoutError extends VolleyError { }

/*
 * Event object that holds the URL of one download.
 */
package com.fennotra.afa.buyers.afa_buyers.service.download;

public class PauseEvent {
    public String url;

    public PauseEvent(String url) {
        this.url = url;
    }
}

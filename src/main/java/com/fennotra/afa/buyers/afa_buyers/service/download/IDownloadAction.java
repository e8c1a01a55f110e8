/*
 * Integer codes carried in the service intent's action extra.
 */
package com.fennotra.afa.buyers.afa_buyers.service.download;

public interface IDownloadAction {

    int START = 1, PAUSE = 2, PAUSE_ALL = 3, DELETE = 4, DELETE_ALL = 5;
}

/*
 * Wraps the HomeLoopImage items for the carousel; the list reference is stored as given.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities;

import com.fennotra.afa.buyers.afa_buyers.http.entities.HomeLoopImage;

import java.util.List;

/**
 * 轮播图
 */
public class LoopImageEvent {
    public List<HomeLoopImage> list;

    public LoopImageEvent(List<HomeLoopImage> list) {
        this.list = list;
    }
}

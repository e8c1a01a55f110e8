package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities;

/**
 * 子列表，网络请求结束
 */
public class ChildLoadFinishedEvent {
}

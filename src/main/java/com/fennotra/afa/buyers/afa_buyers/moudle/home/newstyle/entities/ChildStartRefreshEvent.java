package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities;

/**
 * 子列表，网络请求开始
 */
public class ChildStartRefreshEvent {
}

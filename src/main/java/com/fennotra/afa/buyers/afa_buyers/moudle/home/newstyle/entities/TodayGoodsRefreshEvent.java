package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities;

/**
 * 今日商品刷新
 */
public class TodayGoodsRefreshEvent {
}

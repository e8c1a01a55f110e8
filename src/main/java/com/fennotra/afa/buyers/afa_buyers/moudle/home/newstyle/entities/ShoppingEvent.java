package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities;

/**
 * 添加到购物车
 */
public class ShoppingEvent {
}

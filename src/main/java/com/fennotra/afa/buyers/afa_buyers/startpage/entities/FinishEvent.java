package com.fennotra.afa.buyers.afa_buyers.startpage.entities;

/**
 * @description 结束APP的事件
 */
public class FinishEvent {
}

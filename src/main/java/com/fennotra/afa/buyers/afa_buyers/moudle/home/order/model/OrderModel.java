/*
 * Holds a compact summary of one order: id, status, counts, remind and comment flags, time left,
 * total price and its GoodsDetailModel line items. It carries no address, payment, coupon or plat
 * data. The values are set together in the constructor and then read or replaced through per-field
 * accessors, with no parsing or checks. No serialVersionUID is declared, so the serialization
 * runtime computes one from the class structure, and adding or removing members changes that ID.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能：普通订单的Bean
 */
public class OrderModel implements Serializable {

    /**
     * 订单ID
     */
    private String orderId;
    /**
     * 状态码
     */
    private String status;
    /**
     * 状态描述
     */
    private String statusDesc;
    /**
     * 商品种类数量
     */
    private String proStyleNum;
    /**
     * 商品总数量
     */
    private String proNum;
    /**
     * 是否提醒发货
     */
    private String isRemindSend;
    /**
     * 距离自动确认收货时间
     */
    private String timeLeft;
    /**
     * 是否已评论，1为未评论（可评论），0为已评论（不可评论）
     */
    private String isComment;


    /**
     * IsComment stays the raw string. The 1 and 0 meanings in the field comment are not checked
     * here, so any other value is stored as given.
     */
    public String getIsComment() {
        return isComment;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    /**
     * Prints all ten fields. GoodsList expands into each item's GoodsDetailModel.toString, and
     * null values print as 'null'.
     */
    @Override
    public String toString() {
        return "OrderModel{" +
                "orderId='" + orderId + '\'' +
                ", status='" + status + '\'' +
                ", statusDesc='" + statusDesc + '\'' +
                ", proStyleNum='" + proStyleNum + '\'' +
                ", proNum='" + proNum + '\'' +
                ", isRemindSend='" + isRemindSend + '\'' +
                ", timeLeft='" + timeLeft + '\'' +
                ", isComment='" + isComment + '\'' +
                ", goodsList=" + goodsList +
                ", totalPrice='" + totalPrice + '\'' +
                '}';
    }

    /**
     * 商品列表
     */
    private ArrayList<GoodsDetailModel> goodsList;
    /**
     * 总金额
     */
    private String totalPrice;

    /**
     * The arguments follow the field declaration order, with isComment before goodsList and
     * totalPrice. Nine of the ten are String, so positional swaps still compile.
     */
    public OrderModel(String orderId, String status, String statusDesc, String proStyleNum,
                      String proNum, String isRemindSend, String timeLeft, String isComment,
                      ArrayList<GoodsDetailModel> goodsList, String totalPrice) {
        this.orderId = orderId;
        this.status = status;
        this.statusDesc = statusDesc;
        this.proStyleNum = proStyleNum;
        this.proNum = proNum;
        this.isRemindSend = isRemindSend;
        this.timeLeft = timeLeft;
        this.isComment = isComment;
        // Keeps the caller's list reference, so the list is shared with the caller rather than
        // copied.
        this.goodsList = goodsList;
        this.totalPrice = totalPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getProStyleNum() {
        return proStyleNum;
    }

    public void setProStyleNum(String proStyleNum) {
        this.proStyleNum = proStyleNum;
    }

    public String getProNum() {
        return proNum;
    }

    public void setProNum(String proNum) {
        this.proNum = proNum;
    }

    public String getIsRemindSend() {
        return isRemindSend;
    }

    public void setIsRemindSend(String isRemindSend) {
        this.isRemindSend = isRemindSend;
    }

    public String getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(String timeLeft) {
        this.timeLeft = timeLeft;
    }

    public ArrayList<GoodsDetailModel> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(ArrayList<GoodsDetailModel> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * TotalPrice is stored separately and is never summed from goodsList prices. The two can
     * disagree if only one of them is updated.
     */
    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}

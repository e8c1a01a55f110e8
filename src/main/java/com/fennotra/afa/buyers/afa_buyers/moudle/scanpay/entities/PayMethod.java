package com.fennotra.afa.buyers.afa_buyers.moudle.scanpay.entities;

/**
 * One payment method row: logo resource, label, type (1 Alipay, 2 UnionPay, 3 WeChat) and sort order.
 */
public class PayMethod {
    private int image;
    private String text;
    private int type;
    private int sort;

    public PayMethod(int image, String text, int type) {
        this.image = image;
        this.text = text;
        this.type = type;
    }

    public int getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}

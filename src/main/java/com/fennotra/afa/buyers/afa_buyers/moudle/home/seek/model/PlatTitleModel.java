/*
 * Carries one page of evaluations for a listing together with its summary: counts of good, bad,
 * average and with-image reviews, and averages for match, service quality and delivery speed. The
 * paging fields total, page and page_num travel with the data list, so the entries and their
 * paging position arrive in one object. Every count and average is a string and must be parsed
 * before use.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model;

import com.fennotra.afa.buyers.afa_buyers.model.BaseModel;

import java.util.List;

public class PlatTitleModel extends BaseModel {
    /**
     * Named goodtotal with a lowercase t, unlike badTotal; the accessors follow the same spelling.
     */
    private String goodtotal;
    private String badTotal;
    private String commonlyTotal;
    private String haveImgTotal;
    private String proMatchAvg;
    private String serviceQuality;
    private String deliverySpeedAvg;
    private String total;
    private String page;
    private String page_num;
    /**
     * Holds only the entries of the current page; it may be null when unset.
     */
    private List<EvaluateListModel> data;
    /**
     * Has its getter and setter at the top; like every other field here, it is stored and returned
     * without checks.
     */
    private String goodPriv;

    public String getGoodPriv() {
        return goodPriv;
    }

    public void setGoodPriv(String goodPriv) {
        this.goodPriv = goodPriv;
    }

    public String getGoodtotal() {
        return goodtotal;
    }

    public void setGoodtotal(String goodtotal) {
        this.goodtotal = goodtotal;
    }

    public String getBadTotal() {
        return badTotal;
    }

    public void setBadTotal(String badTotal) {
        this.badTotal = badTotal;
    }

    public String getCommonlyTotal() {
        return commonlyTotal;
    }

    public void setCommonlyTotal(String commonlyTotal) {
        this.commonlyTotal = commonlyTotal;
    }

    public String getHaveImgTotal() {
        return haveImgTotal;
    }

    public void setHaveImgTotal(String haveImgTotal) {
        this.haveImgTotal = haveImgTotal;
    }

    public String getProMatchAvg() {
        return proMatchAvg;
    }

    public void setProMatchAvg(String proMatchAvg) {
        this.proMatchAvg = proMatchAvg;
    }

    public String getServiceQuality() {
        return serviceQuality;
    }

    public void setServiceQuality(String serviceQuality) {
        this.serviceQuality = serviceQuality;
    }

    public String getDeliverySpeedAvg() {
        return deliverySpeedAvg;
    }

    public void setDeliverySpeedAvg(String deliverySpeedAvg) {
        this.deliverySpeedAvg = deliverySpeedAvg;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPage_num() {
        return page_num;
    }

    public void setPage_num(String page_num) {
        this.page_num = page_num;
    }

    public List<EvaluateListModel> getData() {
        return data;
    }

    public void setData(List<EvaluateListModel> data) {
        this.data = data;
    }
}

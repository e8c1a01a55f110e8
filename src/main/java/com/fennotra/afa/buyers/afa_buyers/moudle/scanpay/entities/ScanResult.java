package com.fennotra.afa.buyers.afa_buyers.moudle.scanpay.entities;

/**
 * The parts of a scanned pay code "fennotra:fennotra:&lt;platId&gt;[Money..Remark..]"; money and remark may be null.
 */
public class ScanResult {
    private String platId;
    private String money;
    private String remark;

    public ScanResult(String platId, String money, String remark) {
        this.platId = platId;
        this.money = money;
        this.remark = remark;
    }

    public String getPlatId() {
        return platId;
    }

    public String getMoney() {
        return money;
    }

    public String getRemark() {
        return remark;
    }
}

package com.fennotra.afa.buyers.afa_buyers.http.entities;

/**
 * Envelope details handed to the views next to the parsed data: msg, paging and the raw result.
 */
public class BaseRep {
    private String msg;
    private int curPage;
    private int totalPage;
    private String result;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}

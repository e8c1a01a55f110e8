/*
 * Requests a bank payment serial number for an order, sending the amount in hundredths of the
 * price. It wraps the reply data's string form in a BankPaySerialNum and hands it to the view
 * together with the reply envelope.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BankPaySerialNum;
import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.BankPaySerialNumModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

import java.util.Locale;

public class BankPaySerialNumberPresenter extends BasePresenter<HttpView.BankPaySerialNumberView,Object> {
    public static final String MAIN = "main";
    public static final String SUB = "sub";
    public static final String SCAN = "scan";
    private BankPaySerialNumModel model=new BankPaySerialNumModel();

    public void getSerialNumber( String orderId, String price,@OrderType String type){
        model.set(view.getContext(), 129L,this);
        params.put("orderId",orderId);
        try {
            // The price is multiplied by 100 and rounded to a whole number: "12.34" gives
            // 1233.9999999999998, which is formatted as "1234". A non-numeric or null price
            // throws, and the amount is then sent empty.
            params.put("txnAmt",String.format(Locale.CHINESE,"%.0f",Double.parseDouble(price)*100));
        }catch (Exception e){
            params.put("txnAmt","");
        }
        // mess is always SCAN here, whatever type is passed in.
        params.put("mess",SCAN);
        params.put("type",type);
        model.getSerialNumber(params);
    }

    @Override
    public void onSuccess(Object data, BaseRep baseRep) {
        BankPaySerialNum serialNum=new BankPaySerialNum();
        serialNum.setSerialNum(data.toString());
        view.onBankPaySerialNumber(serialNum,baseRep);
    }

    public @interface OrderType {}

}

/*
 * Fetches display info for chat senders that have no cached head image. getKfInfoList keeps the
 * message list and joins those senders' user names into one comma-separated string. When that
 * string is not empty, it sends the string through KfInfoModel with request id 65. onSuccess
 * caches each returned account's logo and nick name in SharedPreferenceUtil, then hands the kept
 * message list back to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import android.text.TextUtils;

import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.KfInfoModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.KfInfo;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.hyphenate.chat.EMMessage;

import java.util.List;

public class KfInfoPresenter extends BasePresenter<HttpView.KfInfoView, List<KfInfo>> {
    private KfInfoModel model;

    private List<EMMessage> msgList;

    public KfInfoPresenter() {
        model = new KfInfoModel();
    }

    public void getKfInfoList(List<EMMessage> list) {
        // The list is kept so that onSuccess can return these same messages to the view once the
        // cache is updated.
        msgList = list;

        StringBuilder kfAccounts = new StringBuilder();

        if (list != null && !list.isEmpty()) {
            for (EMMessage message : list) {
                if (message != null) {
                    String logo = SharedPreferenceUtil.
                            getHeadImageUrl(view.getContext(), message.getUserName(), "");
                    // A sender is queried only when no head image URL is cached for them. Names
                    // are added once per message, so messages from a, b, a with nothing cached
                    // give "a,b,a".
                    if (TextUtils.isEmpty(logo)) {
                        kfAccounts.append(message.getUserName()).append(",");
                    }
                }
            }
        }

        // Removes the trailing comma, so "a,b," becomes "a,b".
        if (kfAccounts.length() > 0) {
            kfAccounts.deleteCharAt(kfAccounts.length() - 1);
        }

        // If every sender already has a cached image, no request is sent and this call gives the
        // view no callback.
        if (!TextUtils.isEmpty(kfAccounts)) {
            model.set(view.getContext(), 65L, this);

            params.put("kfAccounts", kfAccounts.toString());
            model.getKfInfo(params);
        }

    }

    @Override
    public void onSuccess(List<KfInfo> data) {

        if (data != null && !data.isEmpty()) {
            for (KfInfo info : data) {
                SharedPreferenceUtil.saveHeadImageUrl(view.getContext(), info.getAccount(),
                        info.getLogo());
                SharedPreferenceUtil.saveNickName(view.getContext(), info.getAccount(),
                        info.getNickName());
            }
        }

        view.onKfifnfoResult(msgList);
    }
}

/*
 * Lists left messages for a ListView; each row shows the sender's avatar, nickname, creation time
 * and message text. Rows are inflated once and then reused through convertView. The avatar is
 * loaded at a square size of 36 dp, converted to pixels in the constructor, with the app logo as
 * placeholder.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.entities.LeaveMessage;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ViewHolder;

import java.util.List;

public class LeaveMessageAdapter extends ArrayAdapter<LeaveMessage> {

    private int mImageSize;

    public LeaveMessageAdapter(Context context, List<LeaveMessage> objects) {
        // Resource id 0 is passed because getView inflates adapter_leave_message itself and never
        // uses ArrayAdapter's own view building.
        super(context, 0, objects);
        // Computed once here, because the pixel size is the same for every row.
        mImageSize = CommonUtil.dip2px(context, 36);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_leave_message, parent, false);
        }

        ImageView logo = ViewHolder.get(convertView, R.id.logo);
        TextView name = ViewHolder.get(convertView, R.id.name);
        TextView time = ViewHolder.get(convertView, R.id.time);
        TextView message = ViewHolder.get(convertView, R.id.message);

        LeaveMessage leaveMessage = getItem(position);
        if (leaveMessage != null) {
            ImageLoaderUtil.loadImage(logo, leaveMessage.getHeadImgUrl(), R.drawable.afa_logo, mImageSize);
            name.setText(leaveMessage.getNickName());
            time.setText(leaveMessage.getCreateTime());
            message.setText(leaveMessage.getMessage());
        }

        return convertView;
    }

}

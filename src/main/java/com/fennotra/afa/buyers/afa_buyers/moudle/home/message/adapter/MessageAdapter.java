package com.fennotra.afa.buyers.afa_buyers.moudle.home.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.views.SwipeLayout;
import com.fennotra.afa.buyers.afalibrary.utils.DeviceUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Conversation list: one row per chat partner, keyed by the user name of its last message (case
 * ignored), with name, head, last message, time and unread count. Swiping a row left shows the
 * delete action, reported through OnItemActionListener.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageVH> {

    private Context context;
    private List<EMMessage> list;
    private OnItemActionListener onItemActionListener;
    private int headSize;

    public MessageAdapter(Context context, List<EMMessage> list) {
        this.context = context;
        this.list = list;
        this.headSize = DeviceUtil.dp2px(context, 48);
    }

    @Override
    public MessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_message_item, parent, false);
        return new MessageVH(view);
    }

    @Override
    public void onBindViewHolder(final MessageVH holder, int position) {
        EMMessage message = getItem(position);
        String userName = message.getUserName();

        // A recycled row may still be swiped open.
        if (holder.itemView instanceof SwipeLayout) {
            ((SwipeLayout) holder.itemView).fastClose();
        }

        String nickName = SharedPreferenceUtil.getNickName(context, userName, "");
        holder.name.setText(TextUtils.isEmpty(nickName) ? userName : nickName);
        ImageLoaderUtil.loadImage(holder.head, SharedPreferenceUtil.getHeadImageUrl(context, userName, ""),
                R.drawable.store_default, headSize);
        holder.last.setText(getSummary(message));
        holder.time.setText(getTimeString(message.getMsgTime()));

        int unread = 0;
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(userName, EMConversation.EMConversationType.Chat, false);
        if (conversation != null) {
            unread = conversation.getUnreadMsgCount();
        }
        holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (onItemActionListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemActionListener.onItemAction(MessageAdapter.this, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public EMMessage getItem(int position) {
        return list.get(position);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * A new message puts its conversation's row on top.
     */
    public void addOrUpdate(EMMessage message) {
        addOrUpdate(true, message);
    }

    /**
     * Replaces the row of the message's conversation, or adds one. With toTop the row moves to
     * the top; otherwise an existing row keeps its place and a new one goes to the end.
     */
    public void addOrUpdate(boolean toTop, EMMessage message) {
        if (message == null || TextUtils.isEmpty(message.getUserName())) {
            return;
        }
        int index = indexOf(message.getUserName());
        if (index >= 0) {
            if (toTop) {
                list.remove(index);
                list.add(0, message);
            } else {
                list.set(index, message);
            }
        } else if (toTop) {
            list.add(0, message);
        } else {
            list.add(message);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the row of the message's conversation.
     */
    public void remove(EMMessage message) {
        if (message == null) {
            return;
        }
        int index = indexOf(message.getUserName());
        if (index >= 0) {
            list.remove(index);
            notifyItemRemoved(index);
        }
    }

    private int indexOf(String userName) {
        if (userName == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (userName.equalsIgnoreCase(list.get(i).getUserName())) {
                return i;
            }
        }
        return -1;
    }

    private String getSummary(EMMessage message) {
        switch (message.getType()) {
            case TXT:
                try {
                    // A text tagged cmd_type 8 carries a goods card as JSON.
                    if (message.getIntAttribute("cmd_type") == 8) {
                        return "[商品]";
                    }
                } catch (Exception ignored) {
                }
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            case VIDEO:
                return "[视频]";
            case LOCATION:
                return "[位置]";
            case FILE:
                return "[文件]";
            default:
                return "";
        }
    }

    /**
     * Today as 14:05, yesterday as 昨天, this year as 03-18, earlier years as 2016-03-18.
     */
    private String getTimeString(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR) == 1) {
            return "昨天";
        } else {
            pattern = "MM-dd";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public void setOnIteActionListener(OnItemActionListener listener) {
        this.onItemActionListener = listener;
    }

    public interface OnItemActionListener {
        void onItemAction(MessageAdapter adapter, int position);
    }

    public class MessageVH extends RecyclerView.ViewHolder {

        public ImageView head;
        public TextView unread;
        public TextView name;
        public TextView time;
        public TextView last;
        public TextView delete;

        public MessageVH(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.message_head);
            unread = (TextView) itemView.findViewById(R.id.message_unread);
            name = (TextView) itemView.findViewById(R.id.message_name);
            time = (TextView) itemView.findViewById(R.id.message_time);
            last = (TextView) itemView.findViewById(R.id.message_last);
            delete = (TextView) itemView.findViewById(R.id.message_delete);
        }
    }
}

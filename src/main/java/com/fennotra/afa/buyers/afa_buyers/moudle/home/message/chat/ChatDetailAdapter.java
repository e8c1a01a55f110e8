/*
 * Shows a conversation's Hyphenate EMMessage list as RecyclerView rows, with received messages on
 * the left and sent ones on the right. getItemViewType maps each message's type, direction and
 * optional "cmd_type" attribute to one of the int constants. onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder casts that holder back to fill text, images,
 * voice bubbles or goods cards. A row shows its time header only when more than five minutes have
 * passed since the previous message. The add and remove methods change the caller's list in place,
 * send the matching RecyclerView notifications and scroll to the last row, and clicks go through
 * ChatItemClickListener to an optional OnItemClickListener.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.calnetec.chat.message.GoodsInfoMessage;
import com.fennotra.afa.buyers.afalibrary.utils.DeviceUtil;
import com.google.gson.Gson;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 采购商聊天详情
 */

public class ChatDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list, kept by reference: the add and remove methods change it directly, and
     * adapter positions index it one to one. Each row's time header depends on the message just
     * before it, so order matters.
     */
    private List<EMMessage> objects;
    private Context context;
    private LayoutInflater mInflater;

    /**
     * May be null, in which case the add and remove methods skip their scroll to the bottom.
     */
    private RecyclerView mRecyclerView;
    /**
     * One Gson instance, reused to parse the JSON text of every goods message.
     */
    private Gson mGson;

    private String senderHeadPath;//自己的头像
    private String receiverHeadUrl;//对方头像

    /**
     * Avatar size in pixels, converted from 38dp once in the constructor and passed to every head
     * image load.
     */
    private int mHeadImageSize;

    /**
     * The listener is read at click time, not at bind time, so one set after rows are bound still
     * works; with none set, clicks do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Pixel bounds for the width of a voice bubble: 20% and 75% of the screen width measured when
     * the adapter is built.
     */
    private int minWidth;
    private int maxWidth;


    /** 收到消息类型 **/
    public static final int TEXT_LEFT = 1; //文本
    public static final int IMAGE_LEFT = 3;//图片
    public static final int VOICE_LEFT = 5; //语音


    public static final int GOODS_LEFT = 7;//商品信息

    /** 发送消息类型 **/
    public static final int TEXT_RIGHT = 2;//文本
    public static final int IMAGE_RIGHT = 4;//图片
    public static final int VOICE_RIGHT = 6; //语音

    public static final int GOODS_RIGHT = 8;//商品信息

    public static final int GOODS_ACTION_SEND = 17;

    public static final int GOODS_INFO_SEND = 16;

    /**
     * 300000 ms. A message shows its time only when it is strictly more than this after the
     * previous one.
     */
    public static final long TIME_SPACE = 5 * 60 * 1000;

    /**
     * Put in front of a local image path to turn it into a file URI for ImageLoaderUtil.
     */
    public static final String FILE_PREFIX = "file:///";

    /**
     * senderHeadPath is loaded into the avatar of every sent row and receiverHeadUrl into every
     * received row; recyclerView may be null.
     */
    public ChatDetailAdapter(Context context, List<EMMessage> objects, RecyclerView recyclerView, String senderHeadPath, String receiverHeadUrl) {
        this.context = context;
        this.mRecyclerView = recyclerView;
        this.objects = objects;
        mInflater = LayoutInflater.from(context);
        this.senderHeadPath = senderHeadPath;
        this.receiverHeadUrl = receiverHeadUrl;
        mGson = new Gson();
        mHeadImageSize = DeviceUtil.dp2px(context, 38);
        minWidth = (int) (DeviceUtil.getScreenWidth(context) * 0.2F);
        maxWidth = (int) (DeviceUtil.getScreenWidth(context) * 0.75F);
    }


    /**
     * Reads the shared list directly; a position outside 0..size-1 fails as List.get does.
     */
    public EMMessage getItem(int location) {
        return objects.get(location);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Placeholder for any viewType without a case below, such as 0 from getItemViewType;
        // onBindViewHolder has no case for it either, so such a row stays blank.
        RecyclerView.ViewHolder holder = new EmptyVH(new View(context));

        View itemView;
        // Each case must build the holder class that onBindViewHolder casts to for the same type,
        // or the cast there throws ClassCastException.
        switch (viewType) {
            case TEXT_LEFT://文本显示
                // Passing parent with false gives the view the parent's layout params but leaves
                // attaching it to the RecyclerView.
                itemView = mInflater.inflate(R.layout.adapter_chat_message_left, parent, false);
                holder = new TextLeft(itemView);
                break;
            case TEXT_RIGHT:
                itemView = mInflater.inflate(R.layout.adapter_chat_message_right, parent, false);
                holder = new TextRight(itemView);
                break;
            case IMAGE_LEFT://图片
                itemView = mInflater.inflate(R.layout.adapter_chat_image_left, parent, false);
                holder = new ImageLeft(itemView);
                break;
            case IMAGE_RIGHT:
                itemView = mInflater.inflate(R.layout.adapter_chat_image_right, parent, false);
                holder = new ImageRight(itemView);
                break;

            case VOICE_LEFT:
                itemView = mInflater.inflate(R.layout.adapter_chat_voice_left, parent, false);
                holder = new VoiceLeft(itemView);
                break;
            case VOICE_RIGHT:
                itemView = mInflater.inflate(R.layout.adapter_chat_voice_right, parent, false);
                holder = new VoiceRight(itemView);
                break;

            case GOODS_RIGHT:
                itemView = mInflater.inflate(R.layout.adapter_chat_goods_right, parent, false);
                holder = new GoodsRight(itemView);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Nothing can be bound without a holder.
        if (holder == null) {
            return;
        }
        final int viewType = getItemViewType(position);

        EMMessage message = getItem(position);

        // Starts true so the first row, which has no previous message, always shows its time.
        boolean showTime = true;
        if (position > 0) {
            EMMessage previousMsg = getItem(position - 1);
            long time = message.getMsgTime();
            long beforeTime = previousMsg.getMsgTime();
            // Example: previous at 10:00:00, this at 10:05:00 gives a gap of exactly 300000, which
            // is not greater, so the time is hidden; at 10:05:01 it shows.
            if (time - beforeTime > TIME_SPACE) {
                showTime = true;
            } else {
                showTime = false;
            }
        }

        switch (viewType) {
            case TEXT_RIGHT: {
                // The cast holds because getItemViewType returns TEXT_RIGHT only for TXT messages.
                EMTextMessageBody textMessageBody = (EMTextMessageBody) message.getBody();

                TextRight textRight = (TextRight) holder;

                textRight.text.setText(textMessageBody.getMessage());
                textRight.time.setVisibility(showTime ? View.VISIBLE : View.GONE);
                // The text is set even when the time is hidden, so a recycled view is correct once
                // it becomes visible.
                textRight.time.setText(getTimeString(message.getMsgTime()));
                // The listener stores the type, holder and position as they were at this bind.
                textRight.text.setOnClickListener(new ChatItemClickListener(TEXT_RIGHT, holder, position));

                ImageLoaderUtil.loadImage(textRight.head, senderHeadPath, R.drawable.store_default, mHeadImageSize);
            }

            break;

            case TEXT_LEFT: {
                EMTextMessageBody textMessageBody = (EMTextMessageBody) message.getBody();

                TextLeft textLeft = (TextLeft) holder;

                // Received text is trimmed of surrounding whitespace; sent text is shown as it is.
                textLeft.text.setText(textMessageBody.getMessage().trim());
                textLeft.time.setVisibility(showTime ? View.VISIBLE : View.GONE);
                textLeft.time.setText(getTimeString(message.getMsgTime()));
                textLeft.text.setOnClickListener(new ChatItemClickListener(TEXT_LEFT, holder, position));

                ImageLoaderUtil.loadImage(textLeft.head, receiverHeadUrl, R.drawable.store_default, mHeadImageSize);
            }

            break;
            case GOODS_RIGHT:
                GoodsRight goodsRight = (GoodsRight) holder;

                goodsRight.time.setVisibility(showTime ? View.VISIBLE : View.GONE);
                goodsRight.time.setText(getTimeString(message.getMsgTime()));

                // A goods card is a TXT message whose text body holds the GoodsInfoMessage as
                // JSON.
                EMTextMessageBody textMessageBody = (EMTextMessageBody) message.getBody();

                String result = textMessageBody.getMessage();
                // An empty body, a null parse result or any exception from Gson all leave the
                // name, price and logo views unchanged.
                try {
                    if (!TextUtils.isEmpty(result)) {
                        GoodsInfoMessage goodsMessage = mGson.fromJson(result, GoodsInfoMessage.class);
                        if (goodsMessage != null) {
                            goodsRight.proName.setText(goodsMessage.getProName());
                            goodsRight.price.setText(goodsMessage.getPrice());
                            ImageLoaderUtil.loadImage(goodsRight.logo, goodsMessage.getLogo(), R.drawable.home_photo_default_small);
                        }
                    }
                } catch (Exception e) {

                }

                // The whole detail layout is clickable, not only the logo or text.
                goodsRight.layout.setOnClickListener(new ChatItemClickListener(GOODS_RIGHT, holder, position));


                ImageLoaderUtil.loadImage(goodsRight.head, senderHeadPath, R.drawable.store_default, mHeadImageSize);

                break;
            case IMAGE_LEFT: {
                final EMImageMessageBody imageMessageBody = (EMImageMessageBody) message.getBody();
                ImageLeft imageLeft = (ImageLeft) holder;

                final ImageView image = imageLeft.image;

                imageLeft.time.setVisibility(showTime ? View.VISIBLE : View.GONE);
                imageLeft.time.setText(getTimeString(message.getMsgTime()));

                // The local file is preferred and the remote URL is used only when that file does
                // not exist.
                final String localUrl = imageMessageBody.getLocalUrl();
                final String remoteUrl = imageMessageBody.getRemoteUrl();
                File file = new File(localUrl);
                if (!file.exists()) {
                    if (!TextUtils.isEmpty(remoteUrl)) {
                        // When the file is missing and remoteUrl is empty, no load call is made
                        // for this image.
                        com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil.loadImage(image, remoteUrl, R.drawable.shape_default_image_load);
                    }
                } else {
                    // An existing local path is loaded as a file URI through FILE_PREFIX.
                    com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil.loadImage(image, FILE_PREFIX + imageMessageBody.getLocalUrl(), R.drawable.shape_default_image_load);
                }

                image.setOnClickListener(new ChatItemClickListener(IMAGE_LEFT, holder, position));

                ImageLoaderUtil.loadImage(imageLeft.head, receiverHeadUrl, R.drawable.store_default, mHeadImageSize);
            }
            break;

            case IMAGE_RIGHT: {
                final EMImageMessageBody imageMessageBody = (EMImageMessageBody) message.getBody();
                ImageRight imageRight = (ImageRight) holder;
                imageRight.time.setVisibility(showTime ? View.VISIBLE : View.GONE);
                imageRight.time.setText(getTimeString(message.getMsgTime()));

                final ImageView image = imageRight.image;

                // Same choice as for received images: local file first, remote URL second, nothing
                // if both fail.
                final String localUrl = imageMessageBody.getLocalUrl();
                final String remoteUrl = imageMessageBody.getRemoteUrl();

                File file = new File(localUrl);
                if (!file.exists()) {
                    if (!TextUtils.isEmpty(remoteUrl)) {
                        com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil.loadImage(image, remoteUrl, R.drawable.shape_default_image_load);
                    }
                } else {
                    com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil.loadImage(image, FILE_PREFIX + imageMessageBody.getLocalUrl(), R.drawable.shape_default_image_load);
                }

                image.setOnClickListener(new ChatItemClickListener(IMAGE_RIGHT, holder, position));

                ImageLoaderUtil.loadImage(imageRight.head, senderHeadPath, R.drawable.store_default, mHeadImageSize);
            }

            break;
            case VOICE_LEFT: {
                VoiceLeft voiceLeft = (VoiceLeft) holder;

                voiceLeft.time.setVisibility(showTime ? View.VISIBLE : View.GONE);
                voiceLeft.time.setText(getTimeString(message.getMsgTime()));

                FrameLayout voiceLenght = voiceLeft.voiceLength;

                // The cast holds because getItemViewType returns VOICE_LEFT only for VOICE
                // messages.
                EMVoiceMessageBody voiceMessageBody = (EMVoiceMessageBody) message.getBody();

                int length = voiceMessageBody.getLength();

                // Width grows linearly with the voice length in seconds. With minWidth 216 and
                // maxWidth 810, a 30 s clip gives 216 + 9.9 * 30 = 513 px and a 60 s clip gives
                // 810 px.
                ViewGroup.LayoutParams params = voiceLenght.getLayoutParams();

                // 宽度随语音时长增加，60 秒对应最大宽度
                int l = Math.min(maxWidth, (int) (minWidth + (maxWidth - minWidth) / 60.0F * length));

                // Another example: on a 720 px screen minWidth is 144 and maxWidth 540, so a 10 s
                // clip is 144 + 396 / 60 * 10 = 210 px, a 0 s clip is 144 px, and anything from 60
                // s up is capped at 540 px.
                params.width = l;

                voiceLenght.setLayoutParams(params);

                // Shows the whole seconds followed by a double quote, e.g. 12 becomes 12".
                String duration = String.format("%d\"", length);
                voiceLeft.textLength.setText(duration);

                boolean isRead = message.isListened();

                // A red dot is drawn to the right of the length until the message is marked as
                // listened; 0 clears any dot left on a recycled view.
                voiceLeft.textLength.setCompoundDrawablesWithIntrinsicBounds(0, 0, isRead ? 0 : R.drawable.shape_voice_red_dot, 0);

                voiceLeft.voiceLength.setOnClickListener(new ChatItemClickListener(VOICE_LEFT, holder, position));

                ImageLoaderUtil.loadImage(voiceLeft.head, receiverHeadUrl, R.drawable.store_default, mHeadImageSize);
            }

            break;

            // Sent voice rows use the same width formula but never show the read-state dot.
            case VOICE_RIGHT:

                VoiceRight voiceRight = (VoiceRight) holder;

                voiceRight.time.setVisibility(showTime ? View.VISIBLE : View.GONE);
                voiceRight.time.setText(getTimeString(message.getMsgTime()));

                FrameLayout voiceLenghtR = voiceRight.voiceLength;

                EMVoiceMessageBody voiceMessageBodyR = (EMVoiceMessageBody) message.getBody();

                int lengthR = voiceMessageBodyR.getLength();

                ViewGroup.LayoutParams paramsR = voiceLenghtR.getLayoutParams();

                // Same mapping as received voice: linear from minWidth at 0 s to maxWidth at 60 s,
                // capped above.
                int lR = Math.min(maxWidth, (int) (minWidth + (maxWidth - minWidth) / 60.0F * lengthR));

                paramsR.width = lR;

                voiceLenghtR.setLayoutParams(paramsR);

                String durationR = String.format("%d\"", lengthR);
                voiceRight.textLength.setText(durationR);

                voiceRight.voiceLength.setOnClickListener(new ChatItemClickListener(VOICE_RIGHT, holder, position));

                ImageLoaderUtil.loadImage(voiceRight.head, senderHeadPath, R.drawable.store_default, mHeadImageSize);

                break;
        }
    }


    @Override
    public int getItemCount() {
        return objects.size();
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = getItem(position);

        // Stays 0 for any message type not handled below, which gives the empty placeholder row.
        int type = 0;

        EMMessage.Type mType = message.getType();
        EMMessage.Direct direct = message.direct();

        // A message without an int "cmd_type" attribute makes getIntAttribute throw; that is
        // caught and cmdType stays -1.
        int cmdType = -1;
        try {
            cmdType = message.getIntAttribute("cmd_type");
        } catch (HyphenateException e) {
        }

        // Only SEND counts as sent; every other direction is drawn on the left.
        boolean sent = direct.equals(EMMessage.Direct.SEND);

        switch (mType) {
            case TXT:
                // A TXT message with cmd_type 8 becomes a goods card on the right whatever its
                // direction; other TXT messages split by direction.
                if (cmdType == GOODS_RIGHT) {
                    type = GOODS_RIGHT;
                } else {
                    type = sent ? TEXT_RIGHT : TEXT_LEFT;
                }
                break;
            case IMAGE:
                type = sent ? IMAGE_RIGHT : IMAGE_LEFT;
                break;
            case VOICE:
                type = sent ? VOICE_RIGHT : VOICE_LEFT;
                break;
        }
        return type;
    }

    /**
     * A location from 0 to the current size, inclusive, is inserted; any other is ignored without
     * error, but the scroll still happens.
     */
    public void add(int location, EMMessage object) {
        int itemCount = getItemCount();
        if (location >= 0 && location <= itemCount) {
            objects.add(location, object);
            notifyItemInserted(location);
        }
        // Scrolls to the new last row so the latest message is in view.
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(getItemCount() - 1);
        }
    }

    /**
     * No range check is done here, so a location outside 0..size fails as List.addAll does.
     */
    public void addAll(int location, Collection<EMMessage> list) {
        if (list != null) {
            objects.addAll(location, list);
            notifyItemRangeInserted(location, list.size());
            // Rows after the inserted block are rebound because each one's time header depends on
            // its previous message. Example: 10 rows, 4 inserted at 0, gives inserted 0..3 and
            // changed 4..13.
            notifyItemRangeChanged(location + list.size(), getItemCount() - location - list.size());
        }
    }

    public void addAll(Collection<EMMessage> list) {
        if (list != null) {
            objects.addAll(list);
            // The inserted range starts at the old size. Example: 10 rows plus 3 gives inserted
            // from 10, count 3.
            notifyItemRangeInserted(getItemCount() - list.size(), list.size());
        }
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(getItemCount() - 1);
        }
    }

    /**
     * Appends at the end, notifies that one row and scrolls to it.
     */
    public void add(EMMessage object) {
        objects.add(object);
        notifyItemInserted(getItemCount() - 1);
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(getItemCount() - 1);
        }
    }

    public void remove(int location) {
        int itemCount = getItemCount();
        // Only indices 0..size-1 are removed; any other is ignored, though the scroll still runs.
        if (location >= 0 && location < itemCount) {
            objects.remove(location);
            notifyItemRemoved(location);
        }
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(getItemCount() - 1);
        }
    }

    public void removeAll() {
        // The count is taken before clear(), because afterwards getItemCount() is 0 and the
        // notification would cover no rows.
        int itemCount = getItemCount();
        objects.clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    /**
     * Builds the time header text, month-day and 24-hour time, in the default time zone.
     */
    private String getTimeString(long time) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(time);
        int amOrPm = mCalendar.get(Calendar.AM_PM);
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = mCalendar.get(Calendar.MINUTE);
        // A new formatter is made on each call, so the method keeps no shared formatter state
        // between binds.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINESE);
        String msg = format.format(new Date(time));
        return msg;
    }

    /**
     * Holds the bare View that onCreateViewHolder builds for unknown types.
     */
    public class EmptyVH extends RecyclerView.ViewHolder {
        public EmptyVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up its child views by id once when built, so binding does not search the layout again.
     */
    public class TextLeft extends RecyclerView.ViewHolder {
        public TextLeft(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.head_image);
            text = (TextView) itemView.findViewById(R.id.message);
            time = (TextView) itemView.findViewById(R.id.time);
        }

        public ImageView head;
        public TextView text;
        public TextView time;
    }

    public class TextRight extends RecyclerView.ViewHolder {
        public TextRight(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.head_image);
            text = (TextView) itemView.findViewById(R.id.message);
            time = (TextView) itemView.findViewById(R.id.time);
        }

        public ImageView head;
        public TextView text;
        public TextView time;
    }

    public class ImageLeft extends RecyclerView.ViewHolder {
        public ImageLeft(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.head_image);
            image = (ImageView) itemView.findViewById(R.id.image);
            time = (TextView) itemView.findViewById(R.id.time);
        }

        public ImageView head;
        public ImageView image;
        public TextView time;
    }

    public class ImageRight extends RecyclerView.ViewHolder {
        public ImageRight(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.head_image);
            image = (ImageView) itemView.findViewById(R.id.image);
            time = (TextView) itemView.findViewById(R.id.time);
        }

        public ImageView head;
        public ImageView image;
        public TextView time;
    }

    /**
     * voiceLength is the FrameLayout whose width binding sets from the clip length; textLength
     * shows the seconds and the read dot.
     */
    public class VoiceLeft extends RecyclerView.ViewHolder {
        public VoiceLeft(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.head_image);
            voiceLength = (FrameLayout) itemView.findViewById(R.id.layoutLength);
            voiceAnim = itemView.findViewById(R.id.voiceAnim);
            textLength = (TextView) itemView.findViewById(R.id.textLength);
            time = (TextView) itemView.findViewById(R.id.time);
        }

        public ImageView head;
        public FrameLayout voiceLength;
        public View voiceAnim;
        public TextView textLength;
        public TextView time;
    }

    public class VoiceRight extends RecyclerView.ViewHolder {
        public VoiceRight(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.head_image);
            voiceLength = (FrameLayout) itemView.findViewById(R.id.layoutLength);
            voiceAnim = itemView.findViewById(R.id.voiceAnim);
            textLength = (TextView) itemView.findViewById(R.id.textLength);
            time = (TextView) itemView.findViewById(R.id.time);
        }

        public ImageView head;
        public FrameLayout voiceLength;
        public View voiceAnim;
        public TextView textLength;
        public TextView time;
    }


    /**
     * Looks up the avatar, product logo, name, price, clickable detail layout and time header by
     * id; its fields are package-private.
     */
    public class GoodsRight extends RecyclerView.ViewHolder {
        public GoodsRight(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.head_image);
            logo = (ImageView) itemView.findViewById(R.id.logo);

            proName = (TextView) itemView.findViewById(R.id.pro_name);
            price = (TextView) itemView.findViewById(R.id.price);

            layout = (LinearLayout) itemView.findViewById(R.id.detail_layout);
            time = (TextView) itemView.findViewById(R.id.time);
        }

        ImageView head;
        ImageView logo;
        TextView time;
        LinearLayout layout;
        TextView proName;
        TextView price;

    }

    /**
     * Finds the same view ids as GoodsRight.
     */
    public class GoodsLeft extends RecyclerView.ViewHolder {
        public GoodsLeft(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.head_image);
            logo = (ImageView) itemView.findViewById(R.id.logo);

            proName = (TextView) itemView.findViewById(R.id.pro_name);
            price = (TextView) itemView.findViewById(R.id.price);

            layout = (LinearLayout) itemView.findViewById(R.id.detail_layout);

            time = (TextView) itemView.findViewById(R.id.time);
        }

        ImageView head;
        ImageView logo;
        TextView time;
        LinearLayout layout;
        TextView proName;
        TextView price;

    }


    /**
     * type is one of the view type constants, and holder and position are the values from the bind
     * that made the click listener.
     */
    public interface OnItemClickListener {
        void onItemClick(int type, RecyclerView.ViewHolder holder, int position);
    }

    /**
     * Built anew on each bind, so it carries that bind's type, holder and position to the click.
     */
    private class ChatItemClickListener implements View.OnClickListener {

        private int type;
        private RecyclerView.ViewHolder holder;
        private int position;

        public ChatItemClickListener(int type, RecyclerView.ViewHolder holder, int position) {

            this.type = type;
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Reads the adapter's current listener, so a null one simply drops the click.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(type, holder, position);
            }
        }
    }
}

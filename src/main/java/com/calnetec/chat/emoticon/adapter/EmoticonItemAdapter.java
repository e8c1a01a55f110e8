/*
 * Feeds one page of emoticon cells to a grid view. Each cell shows either the delete icon or a
 * copy of the picture EmoticonService drew for that emoticon text. The picture map is fetched
 * once, in the constructor. Rows are recycled through convertView.
 */
package com.calnetec.chat.emoticon.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calnetec.chat.emoticon.entities.Emoticon;
import com.calnetec.chat.service.EmoticonService;
import com.fennotra.afa.buyers.afa_buyers.R;

import java.util.List;
import java.util.Map;

/**
 * One page of the emoticon grid. An item without text is the delete key.
 */
public class EmoticonItemAdapter extends BaseAdapter {

    private Context context;
    private List<Emoticon> list;
    private Map<String, Drawable> emoticonMap;

    public EmoticonItemAdapter(Context context, List<Emoticon> list) {
        this.context = context;
        this.list = list;
        // Fetching the map makes EmoticonService read and draw the whole set if no earlier call
        // has done so, so building the first adapter can take that load.
        this.emoticonMap = EmoticonService.getInstance(context).getShowEmoticonMap();
    }

    @Override
    public int getCount() {
        // A null list reads as an empty page, so getItem is never reached with it.
        return list == null ? 0 : list.size();
    }

    @Override
    public Emoticon getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_emoticon_item, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.emoticon_image);
        String unicode = getItem(position).getUnicode();
        // A null text marks the delete key, which uses a fixed icon instead of a map lookup.
        if (unicode == null) {
            image.setImageResource(R.drawable.chat_emoticon_delete);
        } else {
            // Text missing from the map gives null, and setImageDrawable(null) leaves the cell
            // blank rather than failing.
            Drawable drawable = emoticonMap.get(unicode);
            // Each cell gets its own copy, since one drawable can serve only one view.
            image.setImageDrawable(drawable == null || drawable.getConstantState() == null ? drawable
                    : drawable.getConstantState().newDrawable(context.getResources()));
        }
        return convertView;
    }
}

/*
 * Backspace for an emoticon keyboard: deleteEmoticon removes the selection if there is one, else
 * the longest key of EmoticonService's show map that ends at the cursor, and falls back to a
 * single code point when no key matches.
 */
package com.calnetec.chat.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.util.AttributeSet;

import com.calnetec.chat.service.EmoticonService;

/**
 * Chat input that deletes a whole emoticon at a time from the emoticon keyboard.
 */
public class EmoticonEditText extends AppCompatEditText {

    public EmoticonEditText(Context context) {
        super(context);
    }

    public EmoticonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoticonEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Deletes the selection, or else the emoticon (or the single character) before the cursor.
     */
    public void deleteEmoticon() {
        Editable text = getText();
        if (text == null) {
            return;
        }
        int start = getSelectionStart();
        int end = getSelectionEnd();
        if (start < 0 || end < 0) {
            return;
        }
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
            return;
        }
        if (start == 0) {
            return;
        }
        String before = text.subSequence(0, start).toString();
        int length = 0;
        // Keeps the longest key the text ends with; for text "hi[smile]" and keys "[smile]" and
        // "e]", length ends at 7, so all of "[smile]" is deleted.
        for (String emoticon : EmoticonService.getInstance(getContext()).getShowEmoticonMap().keySet()) {
            if (emoticon.length() > length && before.endsWith(emoticon)) {
                length = emoticon.length();
            }
        }
        if (length == 0) {
            // No key matched, so one code point is removed; a surrogate pair such as an emoji
            // counts 2 chars and is never split in half.
            length = Character.charCount(before.codePointBefore(start));
        }
        text.delete(start - length, start);
    }
}

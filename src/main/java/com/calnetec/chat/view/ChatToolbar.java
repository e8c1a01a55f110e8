/*
 * Runs the chat input bar as a small state machine over text or voice mode, the open panel type,
 * and whether the soft keyboard is open. Clicks, touches and keyboard reports from
 * MeasureKeyboardLayout move it between typing, the emoticon panel, the more-function panel and
 * hold-to-talk. Voice recording goes through MediaManager, and finished text or voice is handed to
 * OnToolbarActionListener. setMeasureKeyboardLayout must be called for the open state and the
 * panel height to follow the real keyboard.
 */
package com.calnetec.chat.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnetec.chat.service.KeyboardUtils;
import com.calnetec.chat.service.MediaManager;
import com.fennotra.afa.buyers.afa_buyers.R;

import java.io.File;

/**
 * Chat input bar: text with a send key, hold-to-talk voice, and switches to the emoticon and
 * more-function panels. The panel is the view declared inside this one in the layout; the host
 * fills it when told through OnToolbarActionListener. The panel takes the soft keyboard's place
 * and height, so at most one of the two is open.
 */
public class ChatToolbar extends LinearLayout implements View.OnClickListener,
        MeasureKeyboardLayout.OnSoftKeyboardStateChangeListener {

    /**
     * mPanelType holds exactly one of these values, so at most one panel type is current.
     */
    private static final int PANEL_NONE = 0, PANEL_EMOTICON = 1, PANEL_MORE = 2;

    /**
     * Shorter recordings are dropped.
     */
    private static final long MIN_RECORD_MILLIS = 1000;

    private ImageView mVoiceSwitch;
    private ImageView mEmoticonSwitch;
    private ImageView mMore;
    private TextView mSend;
    private TextView mHoldToTalk;
    private EmoticonEditText mEditText;
    /**
     * Stays null when the layout declares no child inside the toolbar; every panel method checks
     * for that.
     */
    private View mPanel;

    private int mPanelType = PANEL_NONE;
    private boolean mVoiceMode;
    private boolean mKeyboardOpen;
    /**
     * Starts at a default size and is replaced by each positive keyboard height reported, so the
     * panel matches the last real keyboard.
     */
    private int mKeyboardHeight;

    private boolean mRecording;
    private boolean mCancelRecord;
    /**
     * Path of the current or last recording, reused by finishRecord to delete or send the file.
     */
    private String mVoicePath;

    private OnToolbarActionListener mListener;

    public ChatToolbar(Context context) {
        super(context);
        init(context);
    }

    public ChatToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        mKeyboardHeight = getResources().getDimensionPixelSize(R.dimen.chat_panel_default_height);
        LayoutInflater.from(context).inflate(R.layout.view_chat_toolbar, this, true);
        mVoiceSwitch = (ImageView) findViewById(R.id.chat_voice_switch);
        mEmoticonSwitch = (ImageView) findViewById(R.id.chat_emoticon_switch);
        mMore = (ImageView) findViewById(R.id.chat_more);
        mSend = (TextView) findViewById(R.id.chat_send);
        mHoldToTalk = (TextView) findViewById(R.id.chat_hold_to_talk);
        mEditText = (EmoticonEditText) findViewById(R.id.chat_input);

        mVoiceSwitch.setOnClickListener(this);
        mEmoticonSwitch.setOnClickListener(this);
        mMore.setOnClickListener(this);
        mSend.setOnClickListener(this);
        mEditText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the input brings the keyboard back in place of the panel.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hidePanel();
                }
                // Returning false lets the EditText still handle the touch, so it takes focus and
                // raises the keyboard itself.
                return false;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit so the send key and the more key swap as soon as the field
                // becomes empty or non-empty.
                updateSendButton();
            }
        });
        mHoldToTalk.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The handler returns true for every event, so the button keeps getting MOVE and
                // UP for the whole press.
                return onHoldToTalkTouch(event);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child 0 is the bar inflated in init; a child from the layout is the panel.
        if (getChildCount() > 1) {
            mPanel = getChildAt(1);
            mPanel.setVisibility(GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Leaving the window mid-press cancels the recording and deletes its file rather than
        // sending it; playback is stopped as well.
        if (mRecording) {
            mRecording = false;
            MediaManager.cancelRecord();
        }
        MediaManager.release();
        super.onDetachedFromWindow();
    }

    public void setMeasureKeyboardLayout(MeasureKeyboardLayout layout) {
        if (layout != null) {
            // Without this registration mKeyboardOpen stays false and the panel keeps its default
            // height.
            layout.setSoftKeyboardChangeListener(this);
        }
    }

    public void setOnToolbarActionListener(OnToolbarActionListener listener) {
        this.mListener = listener;
    }

    public EmoticonEditText getEmoticonEditText() {
        return mEditText;
    }

    /**
     * Closes the keyboard and the panel.
     */
    public void close() {
        KeyboardUtils.closeSoftKeyboard(mEditText);
        hidePanel();
    }

    /**
     * True when neither the keyboard nor a panel is open.
     */
    public boolean isClose() {
        // Reads the last state that MeasureKeyboardLayout reported, so it is only as current as
        // those reports.
        return !mKeyboardOpen && mPanelType == PANEL_NONE;
    }

    @Override
    public void onSoftKeyboardStateChange(boolean open, int softKeyboardHeight) {
        mKeyboardOpen = open;
        // A closing keyboard leaves the panel state alone, so a panel opened in the keyboard's
        // place stays open. An opening keyboard hides the panel so both never show together.
        if (open) {
            // A reported height of 0 is ignored, keeping the previous or default height.
            if (softKeyboardHeight > 0) {
                mKeyboardHeight = softKeyboardHeight;
            }
            hidePanel();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mVoiceSwitch) {
            // Leaving voice mode goes straight back to typing; entering it closes both the
            // keyboard and any panel.
            if (mVoiceMode) {
                setVoiceMode(false);
                showKeyboard();
            } else {
                setVoiceMode(true);
                close();
            }
        } else if (v == mEmoticonSwitch) {
            togglePanel(PANEL_EMOTICON);
        } else if (v == mMore) {
            togglePanel(PANEL_MORE);
        } else if (v == mSend) {
            String content = mEditText.getText().toString();
            // Whitespace-only text is not sent, but the field is cleared in every case; text that
            // is sent goes out untrimmed.
            if (!TextUtils.isEmpty(content.trim()) && mListener != null) {
                mListener.onSendTextMessage(content);
            }
            mEditText.setText("");
        }
    }

    private void togglePanel(int type) {
        // A second tap on the switch of the open panel closes the panel and returns to the
        // keyboard.
        if (mPanelType == type) {
            // A second tap on the same switch goes back to typing.
            showKeyboard();
            return;
        }
        // Voice mode hides the EditText, so it is left first, keeping the input visible above the
        // panel.
        if (mVoiceMode) {
            setVoiceMode(false);
        }
        KeyboardUtils.closeSoftKeyboard(mEditText);
        showPanel(type);
        // The listener is called after the panel is visible, so the host can fill the view it is
        // given.
        if (mListener != null) {
            if (type == PANEL_EMOTICON) {
                mListener.onSwitchToEmoticon();
            } else {
                mListener.onSwitchToMoreFunction();
            }
        }
    }

    private void showKeyboard() {
        // The panel is hidden before the keyboard is asked to open, so the two never overlap.
        hidePanel();
        mEditText.requestFocus();
        KeyboardUtils.openSoftKeyboard(mEditText);
    }

    private void showPanel(int type) {
        mPanelType = type;
        if (mPanel != null) {
            ViewGroup.LayoutParams p = mPanel.getLayoutParams();
            // The panel takes the keyboard's height, so with an 800 px keyboard the panel opens at
            // 800 px and the chat list does not jump.
            p.height = mKeyboardHeight;
            mPanel.setLayoutParams(p);
            mPanel.setVisibility(VISIBLE);
        }
        // While the emoticon panel is open its switch shows the keyboard icon, telling the user
        // that a tap goes back to typing.
        mEmoticonSwitch.setImageResource(type == PANEL_EMOTICON ? R.drawable.chat_keyboard : R.drawable.chat_emoticon);
    }

    private void hidePanel() {
        mPanelType = PANEL_NONE;
        if (mPanel != null) {
            mPanel.setVisibility(GONE);
        }
        mEmoticonSwitch.setImageResource(R.drawable.chat_emoticon);
    }

    private void setVoiceMode(boolean voice) {
        mVoiceMode = voice;
        // In voice mode the voice switch shows the keyboard icon and the hold-to-talk button
        // replaces the EditText.
        mVoiceSwitch.setImageResource(voice ? R.drawable.chat_keyboard : R.drawable.chat_voice);
        mHoldToTalk.setVisibility(voice ? VISIBLE : GONE);
        mEditText.setVisibility(voice ? GONE : VISIBLE);
        updateSendButton();
    }

    private void updateSendButton() {
        // Uses the raw length, so a lone space still shows the send key; onClick then drops the
        // space and clears the field.
        boolean canSend = !mVoiceMode && mEditText.getText().length() > 0;
        mSend.setVisibility(canSend ? VISIBLE : GONE);
        mMore.setVisibility(canSend ? GONE : VISIBLE);
    }

    private boolean onHoldToTalkTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mRecording) {
                    // Sliding up out of the button cancels the recording on release.
                    mCancelRecord = event.getY() < 0;
                    mHoldToTalk.setText(mCancelRecord ? R.string.chat_release_to_cancel : R.string.chat_release_to_send);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Release sends or cancels depending on where the last MOVE left the finger.
                finishRecord(mCancelRecord);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A gesture the system takes away always cancels, and the file is never sent.
                finishRecord(true);
                break;
        }
        return true;
    }

    private void startRecord() {
        Context context = getContext();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            }
            return;
        }
        // The app's external cache is used when present, otherwise internal cache. Files go to a
        // voice subfolder under a current-millis name, and MediaManager creates that folder if
        // missing.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        mVoicePath = new File(new File(dir, "voice"), System.currentTimeMillis() + ".amr").getAbsolutePath();
        // Playback is stopped before the microphone is taken.
        MediaManager.release();
        mRecording = MediaManager.startRecord(mVoicePath);
        // Each press starts with the cancel flag cleared so that an earlier slide-out does not
        // carry over.
        mCancelRecord = false;
        if (mRecording) {
            mHoldToTalk.setPressed(true);
            mHoldToTalk.setText(R.string.chat_release_to_send);
        } else {
            Toast.makeText(context, R.string.chat_record_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void finishRecord(boolean cancel) {
        // Returns when no recording started, for example after a refused permission or a failed
        // start.
        if (!mRecording) {
            return;
        }
        mRecording = false;
        mHoldToTalk.setPressed(false);
        mHoldToTalk.setText(R.string.chat_hold_to_talk);
        if (cancel) {
            // cancelRecord stops the recording and deletes its file itself.
            MediaManager.cancelRecord();
            return;
        }
        long length = MediaManager.stopRecord();
        // stopRecord gives -1 when nothing was captured, which also falls under the minimum and
        // gets the too-short toast. Deleting the file again is then harmless.
        if (length < MIN_RECORD_MILLIS) {
            new File(mVoicePath).delete();
            Toast.makeText(getContext(), R.string.chat_record_too_short, Toast.LENGTH_SHORT).show();
        } else if (mListener != null) {
            // Sent with its length in whole seconds, rounded.
            mListener.onSendVoiceMessage(mVoicePath, (length + 500) / 1000);
        }
    }

    /**
     * Implemented by the host. The voice length arrives in rounded seconds, and the two switch
     * calls come after the matching panel is made visible.
     */
    public interface OnToolbarActionListener {
        void onSendTextMessage(String content);

        void onSendVoiceMessage(String path, long length);

        void onSwitchToEmoticon();

        void onSwitchToMoreFunction();
    }
}

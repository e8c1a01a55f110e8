/*
 * Shows a full-screen dialog holding one guide image and closes it when that image is tapped. The
 * layout, the view lookup, the window size and the click hookup are each set in their own
 * override.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseDialog;

/**
 * First-run overlay over the home screen: one guide image, dismissed by a tap anywhere on it.
 */
public class GuideImageDialog extends BaseDialog {

    private ImageView mGuideImage;

    public GuideImageDialog(Context context, boolean cancelable) {
        super(context, cancelable);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.dialog_guide_image);
    }

    @Override
    protected void findViewById() {
        mGuideImage = (ImageView) findViewById(R.id.guide_image);
    }

    @Override
    protected void processLogic() {
        // Stretches the dialog window to the parent's size in both directions, so the guide image
        // covers the whole screen instead of the default dialog bounds.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void setListener() {
        // Passing this means the dialog is the click listener, so taps land in onClick below.
        mGuideImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only a click from the guide image's id dismisses the dialog. Any other id falls through
        // the switch and does nothing.
        switch (v.getId()) {
            case R.id.guide_image:
                dismiss();
                break;
        }
    }
}

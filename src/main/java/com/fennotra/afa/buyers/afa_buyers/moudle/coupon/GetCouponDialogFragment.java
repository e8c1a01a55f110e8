/*
 * A BaseDialog subclass that fills in its template steps. loadLayout sets the layout, findViewById
 * binds the image and close views, processLogic shows the bitmap, and setListener routes both
 * clicks to onClick. The bitmap is taken in the constructor and held for processLogic.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseDialog;
import com.fennotra.afa.buyers.afa_buyers.startpage.RegisterActivity;

/**
 * Home popup for logged-out users: shows the popup image from common/getIndexPopup. Tapping the
 * image opens registration, where the new-user coupon is handed out; the close button dismisses.
 */
public class GetCouponDialogFragment extends BaseDialog {

    /**
     * May be null; the image view then keeps whatever the layout gives it.
     */
    private Bitmap mBitmap;
    private ImageView mImage;
    private View mClose;

    public GetCouponDialogFragment(Context context, Bitmap bitmap, boolean cancelable) {
        super(context, cancelable);
        mBitmap = bitmap;
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.dialog_get_coupon);
    }

    @Override
    protected void findViewById() {
        mImage = (ImageView) findViewById(R.id.coupon_image);
        mClose = findViewById(R.id.close);
    }

    @Override
    protected void processLogic() {
        // Needs findViewById to have bound mImage before this runs.
        if (mBitmap != null) {
            mImage.setImageBitmap(mBitmap);
        }
    }

    @Override
    protected void setListener() {
        mImage.setOnClickListener(this);
        mClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.coupon_image:
                // The dialog is dismissed before the activity starts, so the popup is gone when
                // the user comes back.
                dismiss();
                Intent i = new Intent(getContext(), RegisterActivity.class);
                getContext().startActivity(i);
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }
}

/*
 * Popup dialog fragment placed at the top-right of the window, at an offset passed in through its
 * arguments. It has a single start_dna control whose clicks go to an optional listener.
 * getInstance stores the offset in the Bundle, and getExtra reads it back. setWindowParams applies
 * the offset once onActivityCreated runs, when the dialog's window exists. A click reaches
 * startDNA through the binder and is dropped if no listener was set.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.dna;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.WindowManager;

import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseDialogFragment;

public class DNAPopupDialog extends BaseDialogFragment{

    private final static String POSITION_X = "position_x";
    private final static String POSITION_Y = "position_y";
    private int x;
    private int y;
    private OnDNAClickListener onDNAClickListener;

    /**
     * The offsets travel in the fragment arguments, which are kept when the fragment is recreated.
     * With TOP|RIGHT gravity, getInstance(20, 100) places the dialog 20 px from the right edge and
     * 100 px from the top.
     */
    public static DNAPopupDialog getInstance(int x,int y){
        DNAPopupDialog fragment = new DNAPopupDialog();
        Bundle args = new Bundle();
        args.putInt(POSITION_X,x);
        args.putInt(POSITION_Y,y);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getExtra(@NonNull Bundle bundle) {
        x = bundle.getInt(POSITION_X,0);
        y = bundle.getInt(POSITION_Y,0);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.dialog_dna_popup);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.scaleDialogStyle);
    }

    /**
     * Needs getDialog() and its window to exist, which is why onActivityCreated calls it. It dims
     * the background to 0.4 and lets a touch outside close the dialog.
     */
    public void setWindowParams() {
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.dimAmount = 0.4f;
        attributes.gravity = Gravity.TOP|Gravity.RIGHT;
        attributes.x = x;
        attributes.y = y;
        getDialog().getWindow().setAttributes(attributes);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setWindowParams();
    }

    @OnClick(R.id.start_dna)
    public void startDNA(){
        if(onDNAClickListener != null){ onDNAClickListener.onDNAClick();}
    }

    public void setOnDNAClickListener(OnDNAClickListener listener){
        this.onDNAClickListener = listener;
    }


    public interface OnDNAClickListener{
        void onDNAClick();
    }

}

/*
 * Fragment base that records whether its enter animation has finished and whether data has been
 * marked as shown. onCreateAnimation loads the enter animation resource and attaches a listener;
 * when the animation ends, the listener sets isAnimEnd and then calls the overridable onAnimEnd
 * hook. isShowData is a separate flag that only setShowData turns on.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.coupon;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fennotra.afa.buyers.afa_buyers.base.HttpBaseFragment;

public abstract class AnimEndShowDataFragment extends HttpBaseFragment {

    private boolean isShowData;

    private boolean isAnimEnd;

    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {

        Animation animation = null;
        // Exit transitions and a zero resource id return null, so no listener is attached and
        // isAnimEnd stays false unless setAnimEnd changes it.
        if (enter && nextAnim != 0) {
            animation = AnimationUtils.loadAnimation(mContext, nextAnim);
            if (animation != null) {

                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        isAnimEnd = true;
                        onAnimEnd();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        }
        return animation;
    }

    protected void onAnimEnd() {
    }

    public void setShowData() {
        this.isShowData = true;
    }

    public boolean isShowData() {
        return isShowData;
    }

    public boolean isAnimEnd() {
        return isAnimEnd;
    }

    public void setAnimEnd(boolean animEnd) {
        isAnimEnd = animEnd;
    }
}

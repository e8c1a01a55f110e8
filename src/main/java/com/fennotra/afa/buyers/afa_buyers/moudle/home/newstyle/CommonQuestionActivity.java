/*
 * Screen that shows the activity_common_question layout under a configured toolbar. loadLayout
 * sets a translucent status bar and the layout. processLogic hands mToolbar to ToolbarUtil, so the
 * binder must have filled mToolbar first.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseWrapperActivity;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;

public class CommonQuestionActivity extends BaseWrapperActivity {

    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.activity_common_question);
    }

    @Override
    protected void processLogic() {
        ToolbarUtil.configToolbar(mToolbar, mContext);
    }

}

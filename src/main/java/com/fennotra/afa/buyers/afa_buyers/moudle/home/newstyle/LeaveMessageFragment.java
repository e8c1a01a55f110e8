/*
 * An HttpBaseFragment whose only override sets fragment_leave_message as its layout.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.HttpBaseFragment;

public class LeaveMessageFragment extends HttpBaseFragment {

    @Override
    protected void loadLayout() {
        setContentView(R.layout.fragment_leave_message);
    }
}

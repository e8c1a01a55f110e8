package com.fennotra.afa.buyers.afa_buyers.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * Switches the fragment shown in a container: the target is added the first time and shown
 * afterwards; the other fragments in that container are hidden, so each keeps its state.
 */
public class FragmentService {
    private FragmentManager manager;

    public FragmentService(FragmentManager manager) {
        this.manager = manager;
    }

    public void addOrShow(int containerId, Fragment target, String tag) {
        if (target == null) {
            return;
        }
        // An add still pending (two switches in a row) must count among the fragments to hide.
        manager.executePendingTransactions();
        FragmentTransaction ft = manager.beginTransaction();
        List<Fragment> fragments = manager.getFragments();
        if (fragments != null) {
            for (Fragment f : fragments) {
                if (f != null && f != target && f.getId() == containerId && !f.isHidden()) {
                    ft.hide(f);
                }
            }
        }
        if (target.isAdded()) {
            ft.show(target);
        } else {
            ft.add(containerId, target, tag);
        }
        ft.commitAllowingStateLoss();
    }
}

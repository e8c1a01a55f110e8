/*
 * Hosts one TestFragment whose layout holds a MeasureKeyboardLayout. It prints each soft-keyboard
 * open or close change, with the keyboard height, to standard output.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseWrapperActivity;
import com.calnetec.chat.view.MeasureKeyboardLayout;

public class TestActivity extends BaseWrapperActivity {

    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.test);

        // The fragment is added only when the container is empty. After recreation the fragment
        // manager restores the old fragment, and adding again would stack a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new TestFragment(), "")
                    .commit();
        }
    }

    public static class TestFragment extends Fragment implements MeasureKeyboardLayout.OnSoftKeyboardStateChangeListener {
        MeasureKeyboardLayout measureKeyboardLayout;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_test, container, false);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // The cast throws if keyboard_layout in fragment_test is not a MeasureKeyboardLayout.
            // The listener is registered here, after the view has been inflated.
            measureKeyboardLayout = (MeasureKeyboardLayout) view.findViewById(R.id.keyboard_layout);
            measureKeyboardLayout.setSoftKeyboardChangeListener(this);
        }

        @Override
        public void onSoftKeyboardStateChange(boolean open, int softKeyboardHeight) {
            // Prints, for example, "open=true---height=600" when the layout reports a 600-pixel
            // keyboard opening.
            System.out.println("open=" + open + "---height=" + softKeyboardHeight);
        }
    }
}

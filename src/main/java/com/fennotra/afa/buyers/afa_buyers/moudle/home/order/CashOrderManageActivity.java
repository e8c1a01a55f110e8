/*
 * Shows a cashier-desk order screen as four tabs (全部, 待付款, 已完成, 已关闭) above a ViewPager of
 * CashOrderFragment pages, with an orange indicator bar under the selected tab label. onCreate
 * builds the tab labels, then the tab views, then one fragment per tab view, and each step reads
 * what the step before it created. Tab taps, page swipes and the optional "change" intent extra
 * all lead to moveIndicatrix, which slides the bar under the chosen label and scrolls the tab
 * strip. Tapping the title opens a drop-down PopupWindow whose 全部订单 entry opens
 * OrderManageActivity, and the title's arrow icon flips between close and open as the popup shows
 * and dismisses.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.OrderDetailModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：收银台订单
 */
public class CashOrderManageActivity extends BaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * Tab index requested by the launching intent, or -1 for none; onResume applies it once and
     * then resets it to -1.
     */
    private int change;
    private HorizontalScrollView hsv;
    private LinearLayout layout;
    private TextView indicatrix;
    private RelativeLayout.LayoutParams indicatrixParams;
    private ViewPager viewPager;
    /**
     * One fragment per tab, indexed like the tab views in layout; the pager adapter hands out
     * these prebuilt instances.
     */
    private List<CashOrderFragment> views;
    private ArrayList<OrderDetailModel> orders;
    private List<String> states;
    /**
     * Width of one tab in pixels, a quarter of the screen width; the indicator offset and the
     * scroll position are multiples of it.
     */
    private double textWidth;
    /**
     * False until the first onResume has placed the indicator under tab 0.
     */
    private boolean isFirst;
    private ImageView left;
    private CashOrderFragment fragment;
   private Drawable drawable;
    private LinearLayout allorder_layout;
    private TextView title;
    /**
     * Created on the first title tap and reused after that.
     */
    private PopupWindow popupWindow_order;
    private int windowWidth;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ordermanage);
        // A missing extra gives -1, which keeps the default first tab.
        change = getIntent().getIntExtra("change", -1);
        setTranslucentStatus();
        // initView fills states, initIndicatrix builds one TextView per state, and initViewPager
        // sizes its fragment list from those views, so these three calls must stay in this order.
        initView();
        initIndicatrix();
        initViewPager();

    }
    private void initView() {
        title = (TextView)findViewById(R.id.titleCeneter);
        title.setText("收银台订单");
        title.setOnClickListener(this);
        drawable = getResources().getDrawable(R.drawable.order_allorder_open);
        // setCompoundDrawables draws a drawable using its bounds, so the bounds are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        title.setCompoundDrawables(null, null, drawable, null);
        left = findViewById(R.id.title_left1_view);
        hsv = findViewById(R.id.ordermanage_hsv);
        layout = findViewById(R.id.ordermanage_state_layout);
        indicatrix = findViewById(R.id.ordermanage_indicatrix);
        indicatrixParams = (RelativeLayout.LayoutParams) indicatrix.getLayoutParams();
        viewPager = findViewById(R.id.ordermanage_viewpager);
        left.setOnClickListener(this);
        // Labels in tab order: index i here is tab i, page i and the fragment's "id" argument.
        states = new ArrayList<>();
        states.add("全部");
        states.add("待付款");
        states.add("已完成");
        states.add("已关闭");

    }

    private void initViewPager() {
        views = new ArrayList<>();
        // The loop counts the tab views rather than the labels, so pages and tabs stay one-to-one;
        // the four tabs built earlier give four fragments.
        for (int i = 0; i < layout.getChildCount(); i++) {
            CashOrderFragment fragment = new CashOrderFragment(this);
            Bundle bundle = new Bundle();
            // Tells each fragment which tab it belongs to, 0 to 3.
            bundle.putInt("id", i);
            fragment.setArguments(bundle);
            views.add(fragment);
        }

        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(this);
        // Jumps straight to the requested tab; onResume moves the indicator there again and then
        // clears change.
        if (change != -1) {
            viewPager.setCurrentItem(change);
            moveIndicatrix(change);
        }


    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Every tab is reset to grey and made tappable before the new one is highlighted, so
        // exactly one tab is orange at a time.
        for (int i = 0; i < layout.getChildCount(); i++) {
            layout.getChildAt(i).setClickable(true);
            TextView textView = (TextView) layout.getChildAt(i);
            textView.setTextColor(getResources().getColor(R.color.text_medium_grey));
        }

        TextView textView = (TextView) layout.getChildAt(position);
        textView.setTextColor(getResources().getColor(R.color.orange));
        // The current tab is made unclickable, so tapping it again does nothing.
        textView.setClickable(false);
        moveIndicatrix(position);
    }

    private void moveIndicatrix(int position) {
        TextView tv = (TextView) layout.getChildAt(position);

        int width = (int) tv.getPaint().measureText(tv.getText().toString());
        indicatrixParams.width = (int) textWidth;

        // Example: on a 1080 px screen textWidth is 270; for tab 2 with a label 120 px wide,
        // leftMargin = 270*2 + (270-120)/2 = 615, which centres the bar under the label, and the
        // bar gets the text's width.
        double left = textWidth * position + ((textWidth - width) / 2.0);
        indicatrixParams.leftMargin = (int) left;
        indicatrixParams.width = width;
        indicatrix.setLayoutParams(indicatrixParams);
        // For tab 2 on that screen this asks for 540 - 540 = 0; HorizontalScrollView clamps the
        // value to its scroll range.
        hsv.scrollTo((int) (textWidth * position) - windowWidth / 2, 0);
    }

    private void initIndicatrix() {
        windowWidth = getWindowManager().getDefaultDisplay().getWidth();//这里是获取屏幕的宽度
        // windowWidth / 4 is integer division done before the result widens to double, so 1081 px
        // gives 270, not 270.25.
        textWidth = windowWidth / 4;

        // Views from the layout XML are replaced by the four generated tabs.
        layout.removeAllViews();
        // The four matches the four entries in states, since states.get(i) is read for each tab.
        for (int i = 0; i < 4; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) textWidth, ViewGroup.LayoutParams.MATCH_PARENT);

            TextView textView = new TextView(this);
            textView.setText(states.get(i));
            textView.setTextColor(getResources().getColor(R.color.text_medium_grey));
            textView.setGravity(Gravity.CENTER);


            textView.setLayoutParams(params);
            layout.addView(textView);

            // The tag carries the tab index to the click handler below.
            textView.setTag(i);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    for (int i = 0; i < layout.getChildCount(); i++) {
                        TextView textView = (TextView) layout.getChildAt(i);
                        textView.setTextColor(getResources().getColor(R.color.text_medium_grey));
                        textView.setClickable(true);
                    }

                    TextView textView = (TextView) v;
                    textView.setTextColor(getResources().getColor(R.color.orange));
                    v.setClickable(false);
                    // Changing the page fires onPageSelected, which repeats this recolouring and
                    // moves the indicator.
                    viewPager.setCurrentItem(position);

                }
            });
        }

    }



    /**
     * Serves the prebuilt fragments from views; FragmentPagerAdapter calls getItem only for
     * positions whose fragment the FragmentManager does not already hold.
     */
    class MyPagerAdapter extends FragmentPagerAdapter{
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public CashOrderFragment getItem(int position) {
            return views.get(position);
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the indicator goes under tab 0, its default position.
        if (!isFirst){
            moveIndicatrix(0);
            isFirst = true;
        }

        // Clearing change after using it keeps later resumes, such as coming back from
        // OrderManageActivity, from jumping back to the requested tab.
        if (change != -1) {
            moveIndicatrix(change);
            viewPager.setCurrentItem(change);
            change = -1;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleCeneter://打开弹出菜单
                if (popupWindow_order == null) {
                    initpopupWindow();
                }
                drawable = getResources().getDrawable(R.drawable.order_allorder_close);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                title.setCompoundDrawables(null, null, drawable, null);
                // Anchored to the title bar so the menu drops down beneath it.
                popupWindow_order.showAsDropDown(findViewById(R.id.title_relayout));
                break;
            case R.id.title_left1_view://返回
                finish();
                break;
            case R.id.allorder://全部订单
                Intent intent = new Intent(this, OrderManageActivity.class);
                startActivity(intent);
                drawable = getResources().getDrawable(R.drawable.order_allorder_close);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                title.setCompoundDrawables(null, null, drawable, null);
                // dismiss triggers onDismiss, which replaces the close arrow set just above with
                // the open arrow.
                popupWindow_order.dismiss();
                break;



            default:
                break;
        }
    }
    private void initpopupWindow() {

        View view_order = LayoutInflater.from(this).inflate(R.layout.allorder_popwindow, null);
        popupWindow_order = new PopupWindow(view_order, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT - findViewById(R.id.title_relayout).getMeasuredHeight());
        // Outside touch and focus let a tap outside the popup or the back key close it; on older
        // Android versions this works only when a background drawable is set, which is why an
        // empty BitmapDrawable is set.
        popupWindow_order.setOutsideTouchable(true);
        popupWindow_order.setFocusable(true);
        popupWindow_order.setBackgroundDrawable(new BitmapDrawable());
        popupWindow_order.setOnDismissListener(this);

        // Only the 全部订单 entry is enabled and given a click listener; the checkout entry is
        // disabled.
        view_order.findViewById(R.id.allorder).setEnabled(true);
        view_order.findViewById(R.id.checkout_order).setEnabled(false);

        view_order.findViewById(R.id.allorder).setOnClickListener(this);
    }
    @Override
    public void onDismiss() {
        drawable = getResources().getDrawable(R.drawable.order_allorder_open);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        title.setCompoundDrawables(null, null, drawable, null);

    }

}

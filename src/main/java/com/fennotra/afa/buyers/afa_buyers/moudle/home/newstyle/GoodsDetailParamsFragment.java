/*
 * Fills a parameters page for one goods item from the GoodsDetail in its arguments: product
 * number, joined colour and size lists, an mPrice row, a freight value and a retail price row.
 * Whether the retail row or the note message shows depends on login state and on whether stairs
 * prices or a fixed price above zero exist. Those two views are always set to opposite visibility.
 * getRetailPrice turns the stairs prices into a single line of text.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseFragment;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsDetail;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsSpec;
import com.fennotra.afa.buyers.afa_buyers.http.entities.StairsPrice;
import com.fennotra.afa.buyers.afa_buyers.http.entities.StairsPriceItem;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;

import java.util.List;

public class GoodsDetailParamsFragment extends BaseFragment {
    @Bind(R.id.pro_no)
    TextView mProNo;
    @Bind(R.id.color)
    TextView mColor;
    @Bind(R.id.size)
    TextView mSize;
    @Bind(R.id.retail_price)
    TextView mRetailPrice;
    @Bind(R.id.tag_price)
    TextView mTagPrice;
    @Bind(R.id.tree_price)
    TextView mTreePrice;
    private GoodsDetail mGoodsDetail;
    @Bind(R.id.retail_layout)
    RelativeLayout mRetailLayout;
    @Bind(R.id.m_price_layout)
    RelativeLayout mMPriceLayout;
    @Bind(R.id.note_message)
    TextView mNoteMessage;

    public static GoodsDetailParamsFragment getInstance(GoodsDetail goodsDetail) {
        GoodsDetailParamsFragment fragment = new GoodsDetailParamsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("goods_detail", goodsDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getExtra(@NonNull Bundle bundle) {
        mGoodsDetail = bundle.getParcelable("goods_detail");
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.fragment_good_detail_more_params);
    }

    @Override
    protected void processLogic() {
        // Without a detail nothing is set, so every view keeps what the layout gives it.
        if (mGoodsDetail != null) {
            mProNo.setText(mGoodsDetail.getProSn());// 商品编号
            GoodsSpec goodsSpec = mGoodsDetail.getGoodsSpec();
            if (goodsSpec != null) {
                List<String> colors = goodsSpec.getColor(); //颜色
                List<String> sizes = goodsSpec.getSize(); //商品的尺码
                StringBuilder colorsBuilder = new StringBuilder();
                StringBuilder sizeBuilder = new StringBuilder();
                // Each entry is followed by three spaces, so ["Red", "Blue"] becomes "Red   Blue
                // " with a trailing gap. A null or empty list leaves the text empty.
                if (colors != null && !colors.isEmpty()) {
                    for (String color : colors) {
                        colorsBuilder.append(color).append("   ");
                    }
                }

                if (sizes != null && !sizes.isEmpty()) {
                    for (String size : sizes) {
                        sizeBuilder.append(size).append("   ");
                    }
                }

                mColor.setText(colorsBuilder.toString());
                mSize.setText(sizeBuilder.toString());
            }

            String mPriceStr = mGoodsDetail.getmPrice(); //m价格
            // The mPrice row is shown unless CommonUtil.equals judges the string equal to 0; the
            // tag price text is set either way.
            boolean isMPriceMore = !CommonUtil.equals(mPriceStr, 0); //m价格不为0
            mTagPrice.setText(String.format("¥%s", mGoodsDetail.getmPrice())); //m价格

            String tranFee = mGoodsDetail.getTranFee();
            // Numeric freight gets a ¥ prefix, so "12" shows "¥12"; other text is shown as it is.
            mTreePrice.setText(CommonUtil.isNum(tranFee) ? "¥" + tranFee : tranFee); //运费

            mMPriceLayout.setVisibility(isMPriceMore ? View.VISIBLE : View.GONE);

            //零售价格显示规则：
            //1. 已登录，阶梯价存在：列出各档阶梯价
            //2. 已登录，阶梯价不存在，一口价大于0：显示一口价
            //3. 其他情况：隐藏零售价，显示提示信息
            StairsPrice stairsPrice = mGoodsDetail.getStairsPrice();
            // A non-null but empty list still counts as existing; getRetailPrice then returns an
            // empty string and the retail row shows blank.
            boolean isStairsPriceExist = stairsPrice != null && stairsPrice.getList() != null; //阶梯价是否存在
            String fixedPrice = mGoodsDetail.getFixedPrice();
            boolean isFixedPriceMore = !TextUtils.isEmpty(fixedPrice) && !CommonUtil.equals(fixedPrice, 0); //一口价大于0

            boolean isLoginState = SharedPreferenceUtil.isLogin(mContext); //是否已登录
            // When logged out, mRetailPrice is left untouched, since the row is hidden below
            // anyway.
            if (isLoginState) { //已登录
                if (isStairsPriceExist) { //1.  已登录，阶梯价存在。
                    String retailPrice = getRetailPrice(stairsPrice);
                    mRetailPrice.setText(String.format("%s", retailPrice));
                } else if (isFixedPriceMore) { //2.  已登录，阶梯不存在，一口价大于0，显示一口价。
                    mRetailPrice.setText(String.format("¥%s", mGoodsDetail.getFixedPrice()));
                }
            }

            // Retail row and note message are exclusive: exactly one of them is visible.
            boolean isShowRetail = isLoginState && (isStairsPriceExist || isFixedPriceMore); //是否显示零售价
            mRetailLayout.setVisibility(isShowRetail ? View.VISIBLE : View.GONE);
            mNoteMessage.setVisibility(isShowRetail ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Builds one line from the stairs tiers in list order: every tier but the last shows its price
     * and min-max range, and the last shows an open range. With unit "pc" and tiers (10, 1, 9) and
     * (8, 10, any max), the result is "¥10(1-9pc),¥8(>=10pc)". A null stairs price, or a null or
     * empty list, gives "".
     */
    private String getRetailPrice(StairsPrice stairsPrice) {
        StringBuilder builder = new StringBuilder();
        if (stairsPrice != null) {
            String unit = stairsPrice.getUnit();
            List<StairsPriceItem> list = stairsPrice.getList();
            if (list != null && !list.isEmpty()) {
                for (StairsPriceItem item : list) {
                    // The tier's position comes from indexOf, the first element equal to it, and
                    // only position size - 1 is treated as the last tier.
                    int index = list.indexOf(item);
                    boolean isEnd = index == list.size() - 1; //是否是最后一档

                    //多档位时用逗号分隔，最后一档显示为">=最小数量"
                    if (!isEnd) {
                        builder.append("¥").append(item.getPrice()).append("(")
                                .append(item.getMin()).append("-").append(item.getMax()).append(unit).append(")").append(",");
                    } else {
                        builder.append("¥").append(item.getPrice()).append("(")
                                .append(">=").append(item.getMin()).append(unit).append(")");

                    }
                }
            }
        }
        return builder.toString();
    }
}

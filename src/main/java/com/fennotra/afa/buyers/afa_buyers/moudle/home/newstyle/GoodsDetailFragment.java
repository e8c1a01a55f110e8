/*
 * Shows one product's details: images, name, counts, wholesale terms, prices, store and color and
 * size specs, all from a GoodsDetail passed in through the fragment arguments. getInstance packs
 * the detail and goods id, getExtra unpacks them, initialize wires the two collect presenters and
 * sizes the image pager, and processLogic fills the views and adds a child fragment with more
 * detail. The collect button belongs to the host activity. collectGoods picks add or remove from
 * mCollect, and the presenter callbacks update the button, flip mCollect and post a refresh event
 * plus an analytics event.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseFragment;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsDetail;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsSpec;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatInfo;
import com.fennotra.afa.buyers.afa_buyers.http.entities.StairsPrice;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.CollectGoodsPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.RemoveCollectGoodsPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.CollectGoodsView;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.RemoveCollectGoodsView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter.GoodsDetailImageAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter.ImagePagerAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter.StairPriceAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.GoodsCollectRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.PlatInfoActivity;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.fennotra.afa.buyers.afa_buyers.util.MobclickAgentUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.views.CircleImageView;
import com.fennotra.afa.buyers.afa_buyers.views.CircleIndicator;
import com.fennotra.afa.buyers.afa_buyers.views.autoviewpager.AutoScrollViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GoodsDetailFragment extends BaseFragment implements CollectGoodsView,
        RemoveCollectGoodsView, ImagePagerAdapter.OnItemClickListener<String> {

    @Bind(R.id.image_pager)
    AutoScrollViewPager mImgPager;

    @Bind(R.id.indicator)
    CircleIndicator mIndicator;

    @Bind(R.id.goods_name)
    TextView mGoodsName;

    @Bind(R.id.pub_time)
    TextView mPubTime;

    @Bind(R.id.look_count)
    TextView mLookCount;

    @Bind(R.id.sale_count)
    TextView mSaleCount;

    @Bind(R.id.plat_log)
    CircleImageView mPlatLog;

    @Bind(R.id.plat_name)
    TextView mPlatName;

    @Bind(R.id.plat_address)
    TextView mPlatAddress;

    @Bind(R.id.color)
    TextView mColor;

    @Bind(R.id.size)
    TextView mSize;

    @Bind(R.id.whole_sale_type)
    TextView mSaleType;

    @Bind(R.id.whole_sale_rule)
    TextView mSaleRule;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.plat_tag)
    ImageView mPlatTag;

    @Bind(R.id.mPrice)
    TextView mPrice;

    @Bind(R.id.fixedPrice)
    TextView mFixedPrice;

    @Bind(R.id.price_layout)
    LinearLayout mPriceLayout;

    @Bind(R.id.sale_type_layout)
    LinearLayout mSaleTypeLayout;

    @Bind(R.id.note_message)
    TextView mNoteMessage;

    private String mGoodsId;
    private GoodsDetail mGoodsDetail;
    /**
     * Whether the goods is currently collected: set from the detail's "1" flag, then flipped by
     * each result callback, and read by collectGoods to choose add or remove.
     */
    private boolean mCollect;

    private GoodsDetailImageAdapter mImageAdapter;

    /**
     * The host activity's collect button, borrowed in processLogic; setGoodsDetail and both result
     * callbacks write to it.
     */
    private TextView mAttention;

    private CollectGoodsPresenter mCollectGoodsP;
    private RemoveCollectGoodsPresenter mRemoveGoodsP;

    /**
     * Keys used here must match those read in getExtra; the goods id is kept apart from the detail
     * because collect and remove requests use it.
     */
    public static GoodsDetailFragment getInstance(GoodsDetail goodsDetail, String goodsId) {
        GoodsDetailFragment f = new GoodsDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("goods_detail", goodsDetail);
        args.putString("goods_id", goodsId);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.fragment_goods_detail);
    }

    @Override
    protected void getExtra(@NonNull Bundle bundle) {
        mGoodsDetail = bundle.getParcelable("goods_detail");
        mGoodsId = bundle.getString("goods_id");
    }

    @Override
    protected void initialize() {
        // Each presenter gets this fragment as its view, which is how onCollectGoodsResult and
        // onRemoveCollectGoodsResult get called.
        mCollectGoodsP = new CollectGoodsPresenter();
        mCollectGoodsP.setView(this);
        mRemoveGoodsP = new RemoveCollectGoodsPresenter();
        mRemoveGoodsP.setView(this);
        // Makes the image pager a square as wide as the screen, e.g. 1080 px wide gives 1080 by
        // 1080; the FrameLayout params assume the pager sits in a FrameLayout.
        int size = CommonUtil.getScreenWidth(mContext);
        mImgPager.setLayoutParams(new FrameLayout.LayoutParams(size, size));
    }

    @Override
    protected void processLogic() {
        // The cast requires the host to be a GoodsDetailActivity; mAttention must be set before
        // setGoodsDetail, which writes the collect state into it.
        GoodsDetailActivity activity = (GoodsDetailActivity) getActivity();
        if (activity != null) {
            mAttention = activity.mAttention;
        }
        setGoodsDetail(mGoodsDetail);

        // The child fragment gets the same detail and replaces whatever is in fragment_container,
        // so calling this again leaves one "more_fragment" and not two.
        GoodsDetailMoreFragment moreFragment = GoodsDetailMoreFragment.getInstance(mGoodsDetail);
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container,
                moreFragment, "more_fragment").commit();
    }

    /**
     * Does nothing for a null detail; otherwise each section is filled independently and skips
     * itself when its data is missing.
     */
    private void setGoodsDetail(GoodsDetail gd) {
        if (gd != null) {
            List<String> goodsAlbum = gd.getGoodsAlbum();
            // The banner is only built for a non-empty album, so the pager stays empty otherwise.
            if (goodsAlbum != null && !goodsAlbum.isEmpty()) {
                mImageAdapter = new GoodsDetailImageAdapter(getContext(), goodsAlbum);
                mImageAdapter.setOnItemClickListener(this);
                ImageLoaderUtil.setBanner(goodsAlbum, mImgPager, mImageAdapter, mIndicator);
            }

            mGoodsName.setText(gd.getProName());
            mPubTime.setText(String.format("%s发布", gd.getPubTime()));
            mLookCount.setText(String.format("%s次浏览", gd.getLookCount()));
            mSaleCount.setText(String.format("已卖出%s件", gd.getSoldCount()));

            // Only the exact string "1" counts as collected; the button's selected state and label
            // follow it.
            mCollect = gd.getIsCollect().equals("1");
            mAttention.setSelected(mCollect);
            mAttention.setText(mCollect ? "已收藏" : "收藏");

            mSaleType.setText(gd.getWholeSaleType());
            mSaleRule.setText(gd.getWholeSaleRule());
            // The whole sale-type row is hidden when the type text is empty, even if a rule text
            // was set.
            mSaleTypeLayout.setVisibility(
                    TextUtils.isEmpty(gd.getWholeSaleType()) ? View.GONE : View.VISIBLE);

            // A fixed price needs both the tag price and the fixed price to be non-empty.
            boolean hasStairsPrice = gd.getStairsPrice() != null && gd.getStairsPrice().getList() != null;
            boolean hasFixedPrice = !TextUtils.isEmpty(gd.getmPrice())
                    && !TextUtils.isEmpty(gd.getFixedPrice());

            boolean isLogin = SharedPreferenceUtil.isLogin(mContext);
            // Tiered prices are listed in a horizontal list, only for logged-in users.
            if (isLogin && hasStairsPrice) {
                StairsPrice sp = gd.getStairsPrice();
                StairPriceAdapter adapter
                        = new StairPriceAdapter(mContext, sp.getList(), sp.getUnit());
                mRecyclerView.setLayoutManager(
                        new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setAdapter(adapter);
            }

            if (isLogin && hasFixedPrice) {
                // A tag price equal to 0 hides its line; otherwise a tag price of "199" with a
                // fixed price of "99" shows the tag price line and "¥99".
                if (CommonUtil.equals(gd.getmPrice(), 0)) {
                    mPrice.setVisibility(View.GONE);
                } else {
                    mPrice.setText(String.format("吊牌价：¥%s", gd.getmPrice()));
                }
                mFixedPrice.setText(String.format("¥%s", gd.getFixedPrice()));
            }

            // Visibility follows these rules: logged out shows only the note; logged in with
            // tiered prices shows only the tiered list, since it takes priority over a fixed
            // price; logged in with only a fixed price shows only the price row; logged in with
            // neither shows only the note.
            mRecyclerView.setVisibility(isLogin ? (hasStairsPrice ? View.VISIBLE : View.GONE) : View.GONE);
            mPriceLayout.setVisibility(isLogin ?
                    ((hasStairsPrice || !hasFixedPrice) ? View.GONE : View.VISIBLE) : View.GONE);
            mNoteMessage.setVisibility(isLogin ? ((hasStairsPrice || hasFixedPrice) ? View.GONE : View.VISIBLE) : View.VISIBLE);

            // Only the first store tag's picture is shown.
            if (gd.getPlatTags() != null && !gd.getPlatTags().isEmpty()) {
                ImageLoaderUtil.loadImage(mPlatTag, gd.getPlatTags().get(0).getTagPic(),
                        R.drawable.shape_default_image_load);
            }

            PlatInfo platInfo = gd.getPlatInfo();
            if (platInfo != null) {
                mPlatName.setText(platInfo.getPlatName());
                mPlatAddress.setText(platInfo.getShopArea());
                // The logo is loaded at 36 dp, converted to pixels for this screen.
                int size = CommonUtil.dip2px(mContext, 36.0F);
                ImageLoaderUtil.loadImage(mPlatLog, platInfo.getPlatLogo(),
                        R.drawable.store_default, size);
            }

            GoodsSpec goodsSpec = gd.getGoodsSpec();
            if (goodsSpec != null) {
                List<String> colorList = goodsSpec.getColor();
                List<String> sizeList = goodsSpec.getSize();
                // Each color or size is followed by three spaces, e.g. ["Red","Blue"] gives "Red
                // Blue   "; a null or empty list sets empty text.
                StringBuilder colorSb = new StringBuilder();
                StringBuilder sizeSb = new StringBuilder();
                if (colorList != null && !colorList.isEmpty()) {
                    for (String color : colorList) {
                        colorSb.append(color).append("   ");
                    }
                }

                if (sizeList != null && !sizeList.isEmpty()) {
                    for (String size : sizeList) {
                        sizeSb.append(size).append("   ");
                    }
                }

                mColor.setText(colorSb.toString());
                mSize.setText(sizeSb.toString());
            }
        }
    }

    @Override
    public void onItemClick(ImagePagerAdapter<String> adapter, String s, int position) {
        // Opens the full-screen album at the tapped position; the cast requires the adapter's list
        // to be an ArrayList.
        List<String> list = adapter.getList();
        if (list != null && !list.isEmpty()) {
            Intent i = new Intent(mContext, GoodsAlbumActivity.class);
            i.putStringArrayListExtra("goods_albums", (ArrayList<String>) list);
            i.putExtra("goods_album_position", position);
            startActivity(i);
        }
    }

    @OnClick(R.id.fennotra_service)
    void fennotraService() {
        // Opens the common-questions page in the app's web view with a fixed address and title.
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("webview_url", "http://wap.shop.example/index.php?d=site&c=goods&m=comProblem");
        intent.putExtra("web_view_title", "常见问题");
        startActivity(intent);
    }

    /**
     * Does nothing until a detail is present; the progress dialog shown here is dismissed in the
     * matching result callback.
     */
    public void collectGoods() {
        if (mGoodsDetail != null) {
            showProgressDialog();
            if (mCollect) {
                mRemoveGoodsP.removeCollectGoods(mGoodsId);
            } else {
                mCollectGoodsP.collectGoods(mGoodsId, mGoodsDetail.getPlatId());
            }
        }
    }

    @OnClick(R.id.plat_layout)
    void skipPlat() {
        if (mGoodsDetail != null) {
            Intent i = new Intent(mContext, PlatInfoActivity.class);
            i.putExtra("plat_id", mGoodsDetail.getPlatId());
            // CLEAR_TOP reuses an existing store page in the task and closes the screens above it
            // instead of stacking a new one.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }

    @Override
    public void onCollectGoodsResult(String goodsId, String platId, String count) {
        dismissProgressDialog();
        mAttention.setSelected(true);
        mAttention.setText("已收藏");
        mCollect = true;
        EventBus.getDefault().post(new GoodsCollectRefreshEvent(true, goodsId));

        // Logs a "goods_detail" analytics event whose sub key marks a collect.
        Map<String, String> map = new HashMap<>();
        map.put("sub_goods_detail", MobclickAgentUtil.getGoodsDetailCollect());
        MobclickAgent.onEvent(mContext, "goods_detail", map);
    }

    @Override
    public void onRemoveCollectGoodsResult(String count, String... goodsId) {
        dismissProgressDialog();
        mAttention.setSelected(false);
        mAttention.setText("收藏");
        mCollect = false;
        EventBus.getDefault().post(new GoodsCollectRefreshEvent(false, goodsId));

        Map<String, String> map = new HashMap<>();
        map.put("sub_goods_detail", MobclickAgentUtil.getGoodsDetailCancelCollect());
        MobclickAgent.onEvent(mContext, "goods_detail", map);
    }
}

/*
 * Bottom dialog showing a grid of categories passed in its arguments, styled by CategoryAdapter as
 * MAN when the type equals SearchResultActivity.BOY and as WOMAN for any other value, null
 * included. A tap opens SearchResultActivity with the chosen category's id and name, the type and
 * the whole list, then closes the dialog. The list, title and type go into the arguments in
 * getInstance and come back in getExtra under the same keys.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BottomDialogFragment;
import com.fennotra.afa.buyers.afa_buyers.http.entities.FindGoodsCategory;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter.CategoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * All categories of one kind ("1" women, "2" men) of the find-goods tab. Picking one opens the
 * search result for it, like a tap in the tab's own grid.
 */
public class CategoryDialogFragment extends BottomDialogFragment {

    private GridView mGridView;
    private TextView mTitle;
    private View mClose;

    private ArrayList<FindGoodsCategory> mCategoryList;
    private String mTitleText;
    private String mCategoryType;

    public static CategoryDialogFragment getInstance(List<FindGoodsCategory> list, String title, String categoryType) {
        CategoryDialogFragment f = new CategoryDialogFragment();
        Bundle args = new Bundle();
        // putParcelableArrayList needs an ArrayList, so the list is copied into one; null becomes
        // an empty list.
        args.putParcelableArrayList("all_category", list == null ? new ArrayList<FindGoodsCategory>() : new ArrayList<>(list));
        args.putString("category_title", title);
        args.putString("category_type", categoryType);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void getExtra(@NonNull Bundle bundle) {
        mCategoryList = bundle.getParcelableArrayList("all_category");
        mTitleText = bundle.getString("category_title");
        mCategoryType = bundle.getString("category_type");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, hence onCreate.
        setStyle(STYLE_NORMAL, R.style.translateDialogStyle);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.fragment_dialog_category);
    }

    @Override
    protected void initialize() {
        View root = getView();
        mGridView = (GridView) root.findViewById(R.id.grid_view);
        mTitle = (TextView) root.findViewById(R.id.title);
        mClose = root.findViewById(R.id.close);
    }

    @Override
    protected void processLogic() {
        mTitle.setText(mTitleText);
        // Guards against arguments that lack the list, so the adapter and the click handler never
        // see null.
        if (mCategoryList == null) {
            mCategoryList = new ArrayList<>();
        }
        CategoryAdapter adapter = new CategoryAdapter(mContext, mCategoryList);
        adapter.setType(SearchResultActivity.BOY.equals(mCategoryType) ? CategoryAdapter.MAN : CategoryAdapter.WOMAN);
        mGridView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes mCategoryList directly, which assumes the adapter
                // shows that list in its own order.
                FindGoodsCategory category = mCategoryList.get(position);
                Intent i = new Intent(mContext, SearchResultActivity.class);
                i.putExtra(SearchResultActivity.CATEGORY_ID, category.getCateId());
                i.putExtra(SearchResultActivity.CATEGORY_TYPE, mCategoryType);
                i.putExtra(SearchResultActivity.CATEGORY_NAME, category.getCateName());
                // The full list goes along so the search result screen can offer its category
                // popup, which SearchGoodsResultFragment shows only when the list is non-empty.
                i.putParcelableArrayListExtra(SearchResultActivity.ALL_CATEGORY, mCategoryList);
                startActivity(i);
                // The dialog closes after launching, so returning from the results comes back to
                // the screen below it, not to the grid.
                dismiss();
            }
        });
    }
}

/*
 * A RecyclerView adapter that shows tiered prices, one row per StairsPriceItem, with a quantity
 * range and a "¥" price. It uses the list and unit it is given; the last row is treated as
 * open-ended. Each holder binds its two text views through ButterKnife.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.entities.StairsPriceItem;

import java.util.List;

public class StairPriceAdapter extends RecyclerView.Adapter<StairPriceAdapter.StairPriceVH>{

	private Context context;
	private List<StairsPriceItem> list;
	private String unit;

	public StairPriceAdapter(Context context,List<StairsPriceItem> list,String unit){
		this.context=context;
		this.list=list;
		this.unit=unit;
	}

	@Override
	public StairPriceVH onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_stair_price, parent,false);
		return new StairPriceVH(view);
	}

	@Override
	public void onBindViewHolder(StairPriceVH holder, int position) {
		StairsPriceItem item = list.get(position);
		// A null item is skipped, so a recycled holder keeps the text from its earlier binding.
		if(item!=null){
			// Only the final tier shows just its minimum. With unit "pcs", a last item with min
			// 100 shows ">=100pcs", and an earlier item with min 10 and max 99 shows "10-99pcs".
			if(position==list.size()-1){//倍数为大于等于
				holder.mMinMaxCount.setText(String.format(">=%s%s",item.getMin(),unit));
			}else{
				holder.mMinMaxCount.setText(String.format("%s-%s%s",item.getMin(),item.getMax(),unit));
			}
			holder.mPrice.setText(String.format("¥%s",item.getPrice()));
		}
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	public static class StairPriceVH extends RecyclerView.ViewHolder{
		@Bind(R.id.min_max_count)
		TextView mMinMaxCount;
		@Bind(R.id.price)
		TextView mPrice;
		
		public StairPriceVH(View itemView) {
			super(itemView);
			 ButterKnife.bind(this, itemView);
		}
		
	}


}

/*
 * Adapter for a product list. Each row shows a thumbnail, title, short name and market price, and
 * tapping the row opens GoodsDetailActivity with that product's id. AddItem appends a page of
 * results to the current list, and SelectRefreshItem swaps the list for a new one. Both then call
 * notifyDataSetChanged so the attached view asks for its rows again. Rows are reused through a
 * ViewHolder stored in each view's tag.
 */
package com.app.szl.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.szl.R;
import com.app.szl.activity.goods.GoodsDetailActivity;
import com.app.szl.constant.Const;
import com.app.szl.entity.GoodsListItemEntity;
import com.app.utils.ReleaseBitmap;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class GoodsListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<GoodsListItemEntity> entities;

	public GoodsListAdapter(Context context,
			ArrayList<GoodsListItemEntity> entities) {
		this.context = context;
		this.entities = entities;
	}

	/**
	 * Appends into the list object the adapter holds. After construction, that is the same
	 * ArrayList the caller passed in, so the caller's list grows too.
	 */
	public void AddItem(ArrayList<GoodsListItemEntity> entities) {
		this.entities.addAll(entities);
		notifyDataSetChanged();
	}

	/**
	 * Replaces the reference rather than copying. Later AddItem calls therefore append to this new
	 * list.
	 */
	public void SelectRefreshItem(ArrayList<GoodsListItemEntity> entities) {
		this.entities = entities;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_goods_list,
					null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		GoodsListItemEntity entity = entities.get(position);
		
		// The thumbnail value is treated as a path and prefixed with Const.Domain to form the full
		// image URI.
		ImageLoader.getInstance().displayImage(Const.Domain+entity.getGoodsThumb(), viewHolder.imgGood,new ReleaseBitmap());
		
		viewHolder.tvTitle.setText(entity.getGoodsName());
		viewHolder.tvBrief.setText(entity.getGoodsShortName());
		try {
			Integer.parseInt(entity.getGoodsNumber());
		} catch (NumberFormatException e) {
		}
		viewHolder.tvPrice.setText(entity.getMarketPrice());
		// A new listener is set on each bind, so a reused row never opens the product of its
		// earlier position. The list is read at click time, so the id comes from whatever list the
		// adapter holds when the row is tapped.
		viewHolder.ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GoodsDetailActivity.class);
				// The product id is passed under the extra key "id", which GoodsDetailActivity
				// must read with the same key.
				intent.putExtra("id",entities.get(position).getGoodsId());
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	/**
	 * Several bound views, such as the status tags and the save label, are only made available
	 * here, and getView leaves them as the layout set them.
	 */
	class ViewHolder {
		@Bind(R.id.goods_list_ll)
		LinearLayout ll;
		@Bind(R.id.item_img_good)
		ImageView imgGood;
		@Bind(R.id.item_tv_title)
		TextView tvTitle;
		@Bind(R.id.item_tv_brief)
		TextView tvBrief;
		@Bind(R.id.item_tv_price)
		TextView tvPrice;
		@Bind(R.id.item_tv_save)
		TextView tvSave;
		@Bind(R.id.item_status_hot)
		TextView tvStatusHot;
		@Bind(R.id.item_status_new)
		TextView tvStatusNew;
		@Bind(R.id.item_tv_ps_style)
		TextView tvPsStyles;
		@Bind(R.id.item_ll_status)
		LinearLayout llStatus;
		@Bind(R.id.item_tv_has_gone)
		TextView tvHasGone;
		@Bind(R.id.item_status_postage)
		TextView tvStatusPostage;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}

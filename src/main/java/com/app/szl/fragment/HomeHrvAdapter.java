/*
 * Adapts a HomeDataEntity.ListsBean to a RecyclerView strip of product cards followed by one
 * trailing "more" card. Card and image sizes are computed from the screen width at bind time, and
 * every item view forwards clicks to a single listener set from outside.
 */
package com.app.szl.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.szl.R;
import com.app.szl.constant.Const;
import com.app.szl.entity.HomeDataEntity;
import com.app.utils.SDUIUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HomeHrvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener
{
	/**
	 * Read once in the constructor; a later change in screen width isn't picked up.
	 */
	private int ScreenWidth;//屏幕宽度
	private HomeDataEntity.ListsBean  listsEntity;
	private Context context;
	
	public HomeHrvAdapter(Context context,HomeDataEntity.ListsBean listsEntity) 
	{
		ScreenWidth = SDUIUtil.getScreenWidth(context);
		this.context = context;
		this.listsEntity = listsEntity;
	}

	/**
	 * 条目点击
	 */
	public static interface OnRecyclerViewItemClickListener 
	{
		void onItemClick(View view);
	}

	/**
	 * Null until setOnItemClickListener is called; clicks before that are dropped.
	 */
	private HomeHrvAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = null;

	public void setOnItemClickListener(HomeHrvAdapter.OnRecyclerViewItemClickListener
			listener) 
	{
		this.mOnItemClickListener = listener;
	}
	
	/**
	 * Positions below the product count are type 0 (product card); the extra last position is type
	 * 1, and so is every position when listsEntity is null.
	 */
	@Override
	public int getItemViewType(int position) 
	{
		if(listsEntity != null)
		{
			if(position < listsEntity.getLists().size())
		    	return 0;
			else
				return 1;
		}
		return 1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		RecyclerView.ViewHolder holder = null;
		if (viewType == 0) 
		{
			// Both view types register this adapter as the click listener; the clicked view is
			// passed on, not its position.
			View view = LayoutInflater.from(context).inflate(R.layout.item_hlv_product, parent,false);
			holder = new MyViewHolder(view);
			view.setOnClickListener(this);
		}
		else 
		{
			View view = LayoutInflater.from(context).inflate(R.layout.item_hlv_product_more, parent,false);
			holder = new MyViewHolder2(view);
			view.setOnClickListener(this);
		}
		
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) 
	{
		
		if(holder instanceof MyViewHolder)
		{
			// Example with a 1080-pixel screen: w = 2160/7 = 308 by integer division, card height
			// 1080*145/365 = 429, image 308*170/180 = 290 wide and 308*120/180 = 205 high.
			// Multiplying before dividing keeps these ratios from truncating to zero.
			int w = ScreenWidth * 2/7;
			((MyViewHolder) holder).rl.setLayoutParams(new LinearLayout.LayoutParams
					(w,(ScreenWidth * 145/365)));
			((MyViewHolder) holder).iv.setLayoutParams(new LinearLayout.LayoutParams
					((w * 170/180),(w * 120/180)));
			((MyViewHolder) holder).name.setText(listsEntity.getLists().get(position).getItemname());
			((MyViewHolder) holder).jj.setText(listsEntity.getLists().get(position).getBn());
			((MyViewHolder) holder).price.setText("￥"+listsEntity.getLists().get(position).getPrice());
			// Image paths in the data are relative and get Const.Domain prepended.
			ImageLoader.getInstance().displayImage((Const.Domain+listsEntity.getLists().get(position).getItemimg())
					, ((MyViewHolder) holder).iv);
		}
		else if(holder instanceof MyViewHolder2)
		{
			// On a 1080-pixel screen the more card is 1080*130/365 = 384 high, with a square image
			// 308*90/180 = 154 pixels wide.
			int W = ScreenWidth * 2/7;
			((MyViewHolder2) holder).rl.setLayoutParams(new RelativeLayout.LayoutParams
					(W,(ScreenWidth * 130/365)));
			((MyViewHolder2) holder).iv.setLayoutParams(new RelativeLayout.LayoutParams
					((W * 90/180),(W * 90/180)));
		}
		
	}

	@Override
	public int getItemCount() 
	{
		// One more than the products, for the trailing more card.
		return listsEntity.getLists().size()+1;
	}

	class MyViewHolder extends RecyclerView.ViewHolder
	{
		private ImageView iv;
		private TextView name,jj,price;
		private LinearLayout rl;
		public MyViewHolder(View view) 
		{
			super(view);
			iv = (ImageView) view.findViewById(R.id.item_hlv_product_iv);
			rl = (LinearLayout) view.findViewById(R.id.item_hlv_product_rl);
			iv = (ImageView) view.findViewById(R.id.item_hlv_product_iv);
			name = (TextView) view.findViewById(R.id.item_hlv_product_name);
			jj = (TextView) view.findViewById(R.id.item_hlv_product_jj);
			price = (TextView) view.findViewById(R.id.item_hlv_product_price);
		}
	}
	
	class MyViewHolder2 extends RecyclerView.ViewHolder
	{
		private ImageView iv;
		private RelativeLayout rl;
		public MyViewHolder2(View view)
		{
			super(view);
			iv = (ImageView) view.findViewById(R.id.item_hlv_more_view);
			rl = (RelativeLayout) view.findViewById(R.id.item_hlv_more_rl);
		}
		
	}

	@Override
	public void onClick(View v) 
	{
		if(mOnItemClickListener != null)
			mOnItemClickListener.onItemClick(v);
	}

}

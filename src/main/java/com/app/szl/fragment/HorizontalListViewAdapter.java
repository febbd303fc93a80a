/*
 * Shows the same product strip as a BaseAdapter for a horizontal list: one cell per product plus a
 * final "more" cell, sized from the screen width. getView inflates a new row on each call and
 * picks its layout through getItemViewType, where the position equal to the product count marks
 * the more cell.
 */
package com.app.szl.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.szl.R;
import com.app.szl.constant.Const;
import com.app.szl.entity.CycleImageEntity;
import com.app.szl.entity.HomeDataEntity;
import com.app.utils.FinalToast;
import com.app.utils.SDUIUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

@SuppressLint("ViewHolder")
public class HorizontalListViewAdapter extends BaseAdapter  
{
	/**
	 * Two view types: TYPE_1 for product cells and TYPE_2 for the single trailing more cell.
	 */
	final int VIEW_TYPE = 2;
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;
    LayoutInflater inflater;
	private int ScreenWidth;//屏幕宽度
	private HomeDataEntity.ListsBean  listsEntity;
	private Context context;
	/**
	 * Product count taken once in the constructor; getCount and getItemViewType use this value, so
	 * products added to listsEntity later change neither the count nor where the more cell sits.
	 */
	private int SIZE;//列表数量
	/**
	 * Hold the holder made by the most recent getView call; each call overwrites the one it needs
	 * before using it.
	 */
	private ViewHolder2 holder2; 
	private ViewHolder1 holder1; 
	private Handler handler;
	public HorizontalListViewAdapter(Context context,HomeDataEntity.ListsBean listsEntity) 
	{
		ScreenWidth = SDUIUtil.getScreenWidth(context);
		this.context = context;
		this.listsEntity = listsEntity;
		SIZE = listsEntity.getLists().size();
	}
	
	
	/**
	 * Only asks the list to redraw, using the current SIZE.
	 */
	public void HlvAddItem(ArrayList<CycleImageEntity> msgInfoEntities)
	{
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount()
	{
		handler = new Handler()
		{
			 @Override
		        public void handleMessage(Message msg) 
			 {
		        	switch (msg.what) 
		        	{
		        		case 2:
		        			FinalToast.ToastContent(context, msg.toString());
		        			break;
		        		case 3:
		        			FinalToast.netTimeOutMakeText(context);
		        			break;
		        		case 4 :
		        			FinalToast.ToastContent(context, msg.toString());
		        			break;
	    			default:
		    			break;
		        	}
			 }
		};
		// One cell per product plus the more cell; for example, SIZE 5 gives 6, with the more cell
		// at position 5.
		return SIZE+1;
	}

	@Override
	public Object getItem(int position) 
	{
		// The item is the position itself, boxed as an Integer, not a product.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
	@Override
    public int getItemViewType(int position) 
	{
        // Only the position equal to SIZE is the more cell; with SIZE 5 that is position 5, and
        // positions 0 to 4 are products.
        return position == SIZE ? TYPE_2 : TYPE_1;
    }

    @Override
    public int getViewTypeCount() 
    {
        return VIEW_TYPE;
    }
    @SuppressLint("ViewHolder")
    @Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
    	// The first switch builds the view and holder for the type and the second fills them; both
    	// switch on the same two types, so holder1 or holder2 is always the one just created.
    	int type = getItemViewType(position); 

    	inflater = LayoutInflater.from(context);
        switch (type)
        {
        case TYPE_1: 
        	holder1 = new ViewHolder1();
            convertView = inflater.inflate(R.layout.item_hlv_product, null);
            convertView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            holder1.rl = (LinearLayout) convertView.findViewById(R.id.item_hlv_product_rl);
            holder1.iv = (ImageView) convertView.findViewById(R.id.item_hlv_product_iv);
            holder1.name = (TextView) convertView.findViewById(R.id.item_hlv_product_name);
            holder1.jj = (TextView) convertView.findViewById(R.id.item_hlv_product_jj);
            holder1.price = (TextView) convertView.findViewById(R.id.item_hlv_product_price);
            convertView.setTag(holder1);    
            break;
        case TYPE_2:
        	holder2 = new ViewHolder2();
            convertView = inflater.inflate(R.layout.item_hlv_product_more, null);
            convertView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            holder2.rl = (RelativeLayout) convertView.findViewById(R.id.item_hlv_more_rl);
            holder2.iv = (ImageView) convertView.findViewById(R.id.item_hlv_more_view);
            convertView.setTag(holder2);    
            break;
		}
        switch (type)
        {
        case TYPE_1: 
        	// Same sizing as the RecyclerView adapter: on a 1080-pixel screen the cell is 308 by
        	// 429 and the image 290 by 205, all by integer division.
        	int w = ScreenWidth * 2/7;
			holder1.rl.setLayoutParams(new LinearLayout.LayoutParams
					(w,(ScreenWidth * 145/365)));
			holder1.iv.setLayoutParams(new LinearLayout.LayoutParams
					((w * 170/180),(w * 120/180)));
			holder1.name.setText(listsEntity.getLists().get(position).getItemname());
			holder1.jj.setText(listsEntity.getLists().get(position).getBn());
			holder1.price.setText("￥"+listsEntity.getLists().get(position).getPrice());
			ImageLoader.getInstance().displayImage((Const.Domain+listsEntity.getLists().get(position).getItemimg())
					,holder1.iv);
        	break;
        case TYPE_2:
        	// The more cell is W wide and ScreenWidth*130/365 high, with a square image half the
        	// cell width (W*90/180).
        	int W = ScreenWidth * 2/7;
			holder2.rl.setLayoutParams(new RelativeLayout.LayoutParams
					(W,(ScreenWidth * 130/365)));
			holder2.iv.setLayoutParams(new RelativeLayout.LayoutParams
					((W * 90/180),(W * 90/180)));
        	break;
		}
		return convertView;
	}
	
	/**
	 * Plain holders for the views found in the product and more layouts, stored as the row's tag.
	 */
	class ViewHolder1
	{
		private ImageView iv;
		private TextView name,jj,price;
		private LinearLayout rl;
	}
	
	class ViewHolder2
	{
		private ImageView iv;
		private RelativeLayout rl;
	}
    
}

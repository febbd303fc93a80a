/*
 * Backs a list of withdrawal records held in entity.getAccount(). AddItem appends another page
 * into that list, RefreshItem swaps the whole entity, and both call notifyDataSetChanged. getView
 * recycles a tagged ViewHolder and shows one of two bottom views depending on whether the row is
 * the last one. It then prints the amount, status text and submit time of each record.
 */
package com.app.szl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.szl.R;
import com.app.szl.entity.WithDrawEntity;
import com.app.utils.SDFormat;
import com.umeng.socialize.utils.Log;

/**
 * Lists withdrawal records from one WithDrawEntity. A next page's records are appended.
 */
public class WithdrawListAdapter extends BaseAdapter {
	
	/**
	 * Created from context the first time a row is inflated.
	 */
	private LayoutInflater inflater;

	private Context context;
    private WithDrawEntity entity;
    /**
     * Count stored by the last getCount call; getView compares each row position against it to
     * find the last row.
     */
    private int Size;

    /**
     * 构造函数
     */
    public WithdrawListAdapter(WithDrawEntity entity, Context context) {
        this.entity = entity;
        this.context = context;
    }
    
    
	/**
	 * Appends the records of the next page.
	 */
	public void AddItem(WithDrawEntity entity) {
		// Adds into the list owned by the current entity, so that entity object is changed in
		// place.
		this.entity.getAccount().addAll(entity.getAccount());
		 notifyDataSetChanged();
	}

	public void RefreshItem(WithDrawEntity entity) {
		this.entity = entity;
		 notifyDataSetChanged();
	}
    
    // 重写getCount(),数量为传递过来的List的长度
    @Override
    public int getCount() {
        Size = entity.getAccount().size();
        return entity.getAccount().size();
    }
    // 获取到给定位置的列表项
    @Override
    public WithDrawEntity.AccountBean getItem(int position) {
        return entity.getAccount().get(position);
    }
    // 获取列表项的ID
    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        @Bind(R.id.item_list_withdraw_price)
        TextView tvPrice;
        @Bind(R.id.item_list_withdraw_status)
        TextView tvStatus;
        @Bind(R.id.item_list_withdraw_time_tj)
        TextView tvTimeTj;
        @Bind(R.id.item_list_withdraw_view)
        View view;
        @Bind(R.id.item_list_withdraw_view1)
        View view1;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @SuppressLint("NewApi")
	@Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if (view == null) {
        	inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.item_list_withdraw, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        
        Log.e("AA", "判断：" +(i == Size -1));
        
        // The last row shows view and hides view1, and every other row does the opposite; with
        // Size 3, only row 2 shows view.
        if(i    == Size -1){
        	holder.view.setVisibility(View.VISIBLE);
        	holder.view1.setVisibility(View.GONE);
        }else{
        	holder.view.setVisibility(View.GONE);
        	holder.view1.setVisibility(View.VISIBLE);
        }
        
        WithDrawEntity.AccountBean bean = getItem(i);
        
        String  status = bean.getStatus();
        // Appending "000" multiplies the stored number by 1000, so 1500000000 becomes
        // 1500000000000, which is then parsed as a long for SDFormat. A non-numeric addtime throws
        // NumberFormatException at the parse below, and nothing here catches it.
        String TimeTj1 = bean.getAddtime()+"000";
        String TimeSh1 = bean.getUpdatetime()+"000";
        SDFormat  TimeTj = new SDFormat(Long.parseLong(TimeTj1));
        SDFormat  TimeSh = null;
        try {
            TimeSh = new SDFormat(Long.parseLong(TimeSh1));
        } catch (NumberFormatException e) {
            // No update time yet, e.g. a record still under review.
        }
        
        // Only status "1" shows the withdrawal-succeeded text; null or any other value shows the
        // under-review text. Both branches print the amount with a yuan sign and the submit time.
        if(status != null && status.equals("1")){
        	
        	holder.tvPrice.setText("￥"+bean.getMoney());
        	holder.tvStatus.setText("提现成功");
        	holder.tvTimeTj.setText(TimeTj.DateFormat());
        }else{
        	holder.tvPrice.setText("￥"+bean.getMoney());
        	holder.tvStatus.setText("审核中");
        	holder.tvTimeTj.setText(TimeTj.DateFormat());
        }

        return view;
    }
}

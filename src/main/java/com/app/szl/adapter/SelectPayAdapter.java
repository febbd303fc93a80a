/*
 * Offers two payment choices, one selectable at a time, at positions 0 and 1. A map from position
 * to a selected flag, all false at first, is the shared state. A click on a row sets its flag and
 * clears the other, then notifyDataSetChanged makes getView redraw both rows with the selected or
 * unselected marker. getSelectItem reads the same map to report the choice.
 */
package com.app.szl.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.szl.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 在线付款方式适配器
 */
public class SelectPayAdapter extends BaseAdapter {

    private Context context;
    /**
     * Keys 0 and 1 must both be present, because getView and getSelectItem unbox the stored
     * Boolean directly.
     */
    private Map<Integer, Boolean> isSelect ; //用来记录是否选中

    public SelectPayAdapter(Context context) {
        this.context = context ;
        isSelect = new HashMap<>() ;
        //默认设置为false
        for (int i = 0; i < 2; i++) {
            isSelect.put(i, false) ;
        }
    }

    //获取选中的item
    public int getSelectItem(){
        // Returns the lowest selected position, or -1 before any click. A click clears every other
        // flag, so at most one flag is ever true.
        for(int i = 0; i < 2; i++) {
            if (isSelect.get(i)) {
                return i ;
            }
        }
        return -1;
    }

    class ViewHolder {
        @Bind(R.id.img_status)
        ImageView img;
        @Bind(R.id.img_select)
        ImageView imgSelect;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.item_select_pay_ll)
        LinearLayout llPayType;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getCount() {
        // Fixed at two rows, matching the two keys set in the constructor and the loops over 0 and
        // 1.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position ;
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null ;
        // 每次都重新加载布局，不复用convertView
        if (true) {
            convertView = View.inflate(this.context, R.layout.item_select_pay, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //判断是否选中
        if (isSelect.get(position)) {
            //动态设置背景
            viewHolder.imgSelect.setBackground(context.getResources().getDrawable(R.drawable.selected_ok));
        }else{
            viewHolder.imgSelect.setBackground(context.getResources().getDrawable(R.drawable.selected_no));
        }

        // Position 0 gets the first icon and label; any other position, here only 1, gets the
        // second.
        if (position == 0 ) {
            viewHolder.img.setBackgroundResource(R.drawable.ico_alipay);
            viewHolder.tvName.setText("支付宝支付");
        }else{
            viewHolder.img.setBackgroundResource(R.drawable.ico_weixin);
            viewHolder.tvName.setText("微信支付");
        }

        //监听事件
        viewHolder.llPayType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's position, so clicking row 1 leaves {0: false,
                // 1: true}. Clicking a row that is already selected keeps the same state but still
                // redraws.
                for (int i = 0; i < getCount(); i++) {
                    if (i == position) {
                        isSelect.put(i, true) ;
                    }else{
                        isSelect.put(i, false) ;
                    }
                }
                //刷新整个adapter，重新执行getview方法
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

}

/*
 * Adapter for a logistics tracking timeline in which each row shows a message and a time beside a
 * status marker and connecting lines. Row 0 is styled as the current step: its top line is hidden,
 * it shows the to_choose marker, and its text is blue. The remaining rows use the no_choice marker
 * and grey text. The last row hides its lower lines and gets 20 px of bottom padding, which ends
 * the timeline. When there is only one entry, row 0 is also the last row and gets both treatments.
 */
package com.app.szl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.application.MyApplication;
import com.app.szl.R;
import com.app.szl.entity.LogisticsMessageEntity;

import java.util.ArrayList;

public class LogisticsAdapter extends BaseAdapter {
    /**
     * Created again each time a row is inflated, not in the constructor. It is only used inside
     * getView.
     */
    private LayoutInflater inflater;
    private Context context = null;

    ArrayList<LogisticsMessageEntity> list1;

    public LogisticsAdapter(ArrayList<LogisticsMessageEntity> list1,
                            Context context) {
        this.list1 = list1;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list1.size();
    }

    /**
     * Returns LogisticsMessageEntity, a covariant override, so callers need no cast.
     */
    @Override
    public LogisticsMessageEntity getItem(int position) {
        return list1.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The NewApi lint check is suppressed for this method, which calls View.setBackground (added
     * in API level 16).
     */
    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {

            inflater = LayoutInflater.from(context);

            // Inflated with a null parent, so the root layout params in logistics_item are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.logistics_item, null);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();

        }
        viewHolder.tvAddress.setText(list1.get(position).getContext());
        viewHolder.tvTime.setText(list1.get(position).getTime());
        viewHolder.line1.setTag(position);
        viewHolder.line2.setTag(position);
        viewHolder.line3.setTag(position);

        // Every property changed in one branch is reset in the other. A reused row therefore drops
        // the first-row styling when it shows a later position.
        if (position == 0) {
            viewHolder.line1.setVisibility(View.INVISIBLE);
            viewHolder.imgStatus.setBackground(MyApplication.resources
                    .getDrawable(R.drawable.to_choose));
            viewHolder.tvAddress.setTextColor(MyApplication.resources
                    .getColor(R.color.btn_blue_color));
            viewHolder.tvTime.setTextColor(MyApplication.resources
                    .getColor(R.color.btn_blue_color));
        } else {
            viewHolder.line1.setVisibility(View.VISIBLE);
            viewHolder.imgStatus.setBackground(MyApplication.resources
                    .getDrawable(R.drawable.no_choice));
            viewHolder.tvAddress.setTextColor(MyApplication.resources
                    .getColor(R.color.text_hui_6));
            viewHolder.tvTime.setTextColor(MyApplication.resources
                    .getColor(R.color.text_hui_6));
        }

        // The check uses the current list size, so after items are appended, the row that used to
        // be last gets its lines back the next time it is bound.
        if (position == list1.size() - 1) {
            viewHolder.line2.setVisibility(View.GONE);
            viewHolder.line3.setVisibility(View.GONE);
            viewHolder.llLine.setPadding(0, 0, 0, 20);
        } else {
            viewHolder.line2.setVisibility(View.VISIBLE);
            viewHolder.line3.setVisibility(View.VISIBLE);
            viewHolder.llLine.setPadding(0, 0, 0, 0);
        }
        return convertView;
    }

    class ViewHolder {

        @Bind(R.id.tv_logistic_tracking_address)
        TextView tvAddress;
        @Bind(R.id.tv_logistic_tracking_time)
        TextView tvTime;
        @Bind(R.id.View_logistic_tracking_line1)
        View line1;
        @Bind(R.id.View_logistic_tracking_line2)
        View line2;
        @Bind(R.id.tv_logistic_tracking_line)
        View line3;
        @Bind(R.id.ll_logistic_tracking_line)
        LinearLayout llLine;
        @Bind(R.id.mgView_logistic_tracking_status)
        ImageView imgStatus;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

/*
 * Lists the reviews held in one GoodsEvaluateEntity, showing per row a masked buyer name, the
 * time, a star rating, the text and an optional grid of review images. addAllItem appends a later
 * page's reviews to the same list and refreshes, and each image tap opens LookImageActivity with
 * that image's address.
 */
package com.app.szl.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.szl.R;
import com.app.szl.entity.GoodsEvaluateEntity;
import com.app.utils.SDFormat;
import com.app.view.MyGridView;
import com.app.view.choosepicture.activity.LookImageActivity;

import java.util.ArrayList;
import java.util.List;

public class GoodsEvaluateAdapter extends BaseAdapter {

    private Context context;
    private GoodsEvaluateEntity evaluateBeans;
    private EvaluateImageAdapter adapter;

    public GoodsEvaluateAdapter(Context context, GoodsEvaluateEntity evaluateBeans) {
        this.context = context;
        this.evaluateBeans = evaluateBeans;

    }

    /**
     * Appends into the list owned by the entity passed to the constructor, so the caller's first
     * entity grows too; the argument's own list is only read.
     */
    public void addAllItem(GoodsEvaluateEntity evaluateBeans) {
        this.evaluateBeans.getLists().addAll(evaluateBeans.getLists());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return evaluateBeans.getLists().size();
    }

    @Override
    public Object getItem(int position) {
        return evaluateBeans.getLists().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 购买人手机加*，每条评价时间，评分，内容，图片。

        ViewHolder viewHolder;
        // Row views are recycled: the holder is made and cached in the tag only for a new view,
        // and read back from the tag otherwise.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_goods_evaluate, null);
            viewHolder.mobile = (TextView) convertView.findViewById(R.id.goods_eval_phone);
            viewHolder.time = (TextView) convertView.findViewById(R.id.goods_eval_time);
            viewHolder.content = (TextView) convertView.findViewById(R.id.goods_eval_content);
            viewHolder.rat = (RatingBar) convertView.findViewById(R.id.goods_eval_stars);
            viewHolder.mgv = (MyGridView) convertView.findViewById(R.id.goods_eval_gv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        String mobile = evaluateBeans.getLists().get(position).getUname();
        // Keeps the first three characters and everything from the eighth on, e.g. 13812345678
        // becomes 138****5678; the name must have at least seven characters.
        viewHolder.mobile.setText(mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length()));

        // addtime is in seconds; appending "000" turns it into milliseconds for SDFormat, e.g.
        // "1500000000" becomes 1500000000000.
        String Time = evaluateBeans.getLists().get(position).getAddtime() + "000";
        SDFormat sdFormat = new SDFormat(Long.parseLong(Time));
        viewHolder.time.setText(sdFormat.DateFormat());

        // comment_grade must be a numeric string, as Float.parseFloat throws otherwise.
        viewHolder.rat.setRating(Float.parseFloat(evaluateBeans.getLists().get(position).getComment_grade()));
        viewHolder.content.setText(evaluateBeans.getLists().get(position).getComment_content());
        // comment_img holds comma-separated image addresses; each row with images gets a new
        // EvaluateImageAdapter filled with them, and rows without any hide the grid, since a
        // recycled view may still show the previous row's grid.
        if (evaluateBeans.getLists().get(position).getComment_img() != null && evaluateBeans.getLists().get(position).getComment_img().length() > 0) {
            viewHolder.mgv.setVisibility(View.VISIBLE);
            adapter = new EvaluateImageAdapter(context);
            viewHolder.mgv.setAdapter(adapter);
            String[] temp = evaluateBeans.getLists().get(position).getComment_img().split(",");
            Log.i("SSS", temp.length + "");
            final List<String> images = new ArrayList<>();
            for (int i = 0; i < temp.length; i++) {
                images.add(temp[i]);
            }
            adapter.addImage(images);
            viewHolder.mgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(context, LookImageActivity.class);
                    // The position here is the tapped image's index within this review, not the
                    // list row.
                    intent.putExtra("url", images.get(position));
                    context.startActivity(intent);
                }
            });
        } else {
            viewHolder.mgv.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView mobile;
        private TextView time;
        private TextView content;
        private ImageView imageIv;
        private RatingBar rat;
        private MyGridView mgv;
    }


}

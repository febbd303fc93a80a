/*
 * Adapter for a grid or list of brand logos built from HotBrandEntity items. Each cell holds one
 * MyImageView, sized from the screen width with a fixed 17:8 aspect ratio. When an entity's image
 * string is non-empty, ImageLoader loads it from that string. When the string is empty, the
 * bundled tail drawable is shown instead. Views are reused through a ViewHolder kept in the row's
 * tag.
 */
package com.app.szl.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.application.MyApplication;
import com.app.customizeview.MyImageView;
import com.app.szl.R;
import com.app.szl.entity.HotBrandEntity;
import com.app.utils.SDUIUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CategoryRightBrandAdapter extends BaseAdapter {

    private Context context;
    private List<HotBrandEntity> hotBrandEntities;

    public CategoryRightBrandAdapter(Context context,
                                     List<HotBrandEntity> hotBrandEntities) {
        this.context = context;
        this.hotBrandEntities = hotBrandEntities;
    }

    @Override
    public int getCount() {
        return hotBrandEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return hotBrandEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        HotBrandEntity entity = hotBrandEntities.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_hot_brand_one_img, null);

            // The holder is built once per inflated view and stored as the tag, which the else
            // branch depends on when the view is reused.
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();

        }

        // Integer arithmetic makes (w/4)*3/3 equal w/4, a quarter of the screen width. For
        // example, 1080 gives 270*3 = 810, and 810/3 gives 270.
        int width = (SDUIUtil.getScreenWidth(context) / 4) * 3 / 3;
        // Division runs before multiplication, so the result is truncated early. For example,
        // 270/17 = 15 and 15*8 = 120, not 127.
        int height = width / 17 * 8;
        LinearLayout.LayoutParams paramsImg = new LinearLayout.LayoutParams(
                width, height);
        // New LinearLayout params are applied on every bind. The parent of item_img must therefore
        // be a LinearLayout for these params to take effect.
        viewHolder.img.setLayoutParams(paramsImg);
        viewHolder.img.setPadding(10, 10, 10, 10);
        // Only a zero-length string picks the fallback drawable. Any non-empty value is handed to
        // ImageLoader as the image URI.
        if (entity.getBrandImg().length() > 0) {
            ImageLoader.getInstance().displayImage(entity.getBrandImg(),viewHolder.img);
        } else {

            viewHolder.img.setImageDrawable(MyApplication.resources
                    .getDrawable(R.drawable.tail));
        }

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.item_img)
        MyImageView img;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

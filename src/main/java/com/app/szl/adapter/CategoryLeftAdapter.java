/*
 * Adapter for a single-line category list that shows each entity's name in a centred TextView and
 * marks one row as selected. The selection is the row index in onClickItem. Rows at that index get
 * a white background, and all other rows get the category_left colour. Each row is inflated once
 * and then reused through a ViewHolder stored in its tag. getView paints the row again on every
 * call, so a reused row never keeps the colour from its last position.
 */
package com.app.szl.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.application.MyApplication;
import com.app.szl.R;
import com.app.szl.entity.CategoryLeftEntity;

import java.util.List;

public class CategoryLeftAdapter extends BaseAdapter {

    private List<CategoryLeftEntity> entities;
    private Context context;
    /**
     * Index of the highlighted row. It is compared with the position in getView, so a value
     * outside 0..size-1 leaves no row highlighted.
     */
    private int onClickItem;

    public CategoryLeftAdapter(List<CategoryLeftEntity> entities, Context context, int onClickItem) {
        this.entities = entities;
        this.context = context;
        this.onClickItem = onClickItem;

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

    public int getOnClickItem() {
        return onClickItem;
    }

    /**
     * Only stores the index. Rows already on screen keep their old background until getView runs
     * for them again.
     */
    public void setOnClickItem(int onClickItem) {
        this.onClickItem = onClickItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        CategoryLeftEntity entity = entities.get(position);

        // On first use the row is inflated and its holder is stored as the tag. Reused rows get
        // their holder back from that tag and skip the inflation and binding.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_one_text, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }

        // Padding and gravity are set again on every bind, which keeps rows the same even if the
        // layout's defaults differ.
        viewHolder.tvItem.setPadding(5, 30, 5, 30);
        viewHolder.tvItem.setGravity(Gravity.CENTER);
        viewHolder.tvItem.setText(entity.getCatName());
        // Both branches set a colour, so a reused row loses its old highlight. For example, with
        // onClickItem 2, only position 2 is painted white.
        if (position == onClickItem) {
            viewHolder.tvItem.setBackgroundColor(MyApplication.resources
                    .getColor(R.color.white));
        } else {
            viewHolder.tvItem.setBackgroundColor(MyApplication.resources
                    .getColor(R.color.category_left));
        }
        return convertView;
    }


    class ViewHolder {
        @Bind(R.id.tv_item)
        TextView tvItem;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

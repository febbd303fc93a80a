/*
 * Adapter for category tiles, each an image above a name. Every image is a square a quarter as
 * wide as the screen minus 50 px. A tile with a non-empty catImg loads that image through
 * ImageLoader with a ReleaseBitmap listener. A tile with an empty catImg shows default_logo scaled
 * CENTER_INSIDE. Each ViewHolder saves the layout's original scale type, so a reused tile can
 * switch between these two modes and still draw correctly.
 */
package com.app.szl.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.szl.R;
import com.app.szl.entity.CategorysEntity;
import com.app.utils.ReleaseBitmap;
import com.app.utils.SDUIUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CategoryRightGoodAdapter extends BaseAdapter {

	private Context context;
	private List<CategorysEntity> categorysEntities;

	public CategoryRightGoodAdapter(Context context,
			List<CategorysEntity> categorysEntities) {
		this.context = context;
		this.categorysEntities = categorysEntities;
	}

	@Override
	public int getCount() {
		return categorysEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return categorysEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// The entity is read before inflating, so a position outside the list throws before any
		// view work is done.
		CategorysEntity entity = categorysEntities.get(position);

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.cate_goods, null);

			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) convertView.getTag();

		}

		// For example, a 1080 px screen gives (1080-50)/4 = 257 (integer division), so each image
		// is 257x257.
		int width = (SDUIUtil.getScreenWidth(context) - 50) / 4;
		int height = width;
		LinearLayout.LayoutParams paramsImg = new LinearLayout.LayoutParams(
				width, height);
		viewHolder.imgGood.setLayoutParams(paramsImg);
		if (entity.getCatImg().length() > 0) {
			// The default scale type must be restored here. A reused view may still hold
			// CENTER_INSIDE from an earlier placeholder row, and without this step the loaded
			// image would keep that scaling.
			viewHolder.imgGood.setScaleType(viewHolder.defaultScaleType);
			ImageLoader.getInstance().displayImage(entity.getCatImg(),viewHolder.imgGood,new ReleaseBitmap());

		} else {
			viewHolder.imgGood.setImageResource(R.drawable.default_logo);
			// The scale type is set after the resource here, and the other branch restores it.
			// Both orders are safe because every bind sets the scale type explicitly.
			viewHolder.imgGood.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}

		viewHolder.tvName.setText(entity.getCatName());

		return convertView;
	}

	class ViewHolder {
		@Bind(R.id.img_good)
		ImageView imgGood;
		@Bind(R.id.tv_name)
		TextView tvName;
		ImageView.ScaleType defaultScaleType;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
			// Captured right after binding, while the view still has the scale type from its
			// layout and before any bind has changed it.
			defaultScaleType = imgGood.getScaleType();
		}
	}
}

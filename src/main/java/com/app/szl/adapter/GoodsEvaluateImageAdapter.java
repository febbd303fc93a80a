/*
 * Backs the image grid on the review form: one cell for each bitmap in the shared
 * Bimp.tempSelectBitmap list, plus a trailing add cell. The adapter keeps no copy of the
 * selection. Callers change that list and then call update to redraw.
 */
package com.app.szl.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.szl.R;
import com.app.view.choosepicture.util.Bimp;

/**
 * 发表评价时选中的图片：Bimp.tempSelectBitmap 的每张图一格，最后一格为“添加”。
 */
public class GoodsEvaluateImageAdapter extends BaseAdapter {
	private Context context;

	public GoodsEvaluateImageAdapter(Context context) {
		this.context = context;
	}

	// 选图变化后刷新
	public void update() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// One more than the number of selected pictures. With 3 pictures, positions 0 to 2 show
		// images and position 3 is the add cell.
		return Bimp.tempSelectBitmap.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.plubin_item_published_grida, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
			holder.add = (TextView) convertView.findViewById(R.id.item_grida_add);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (position == Bimp.tempSelectBitmap.size()) {
			// 最后一格：添加图片
			holder.image.setImageBitmap(null);
			holder.image.setVisibility(View.GONE);
			holder.add.setVisibility(View.VISIBLE);
		} else {
			// Reads the shared list at bind time, so it must not shrink between getCount and this
			// call.
			holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
			holder.image.setVisibility(View.VISIBLE);
			holder.add.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView image;
		TextView add;
	}
}

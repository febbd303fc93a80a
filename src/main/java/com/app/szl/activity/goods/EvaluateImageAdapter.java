/*
 * Feeds a grid with the image paths of one review. addImage swaps in a list of relative paths and
 * refreshes the grid. For each position, getView inflates a new cell and has ImageLoader load
 * Const.Domain plus that path into it. getImage lets callers read a path back by position.
 */
package com.app.szl.activity.goods;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.szl.R;
import com.app.szl.constant.Const;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示评论中的图片的适配器
 */
public class EvaluateImageAdapter extends BaseAdapter {
	private Context context;
	private List<String> images = new ArrayList<String>();

	public EvaluateImageAdapter(Context context) {
		this.context = context;
	}

	// 后台接口 拿到数据后刷新
	public void addImage(List<String> imgs) {
		// The caller's list is kept as is, not copied; passing null makes the next getCount call
		// throw.
		images = imgs;
		this.notifyDataSetChanged();
	}

	// 给Activity 提供图片路径
	public String getImage(int pos) {
		return images.get(pos);
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new cell is inflated on every call; convertView is not reused.
		View view = View.inflate(context, R.layout.gv_item_image, null);
		ViewHolder holder = new ViewHolder();
		holder.imageIv = (ImageView) view.findViewById(R.id.item_grid_image);
		view.setTag(holder);
		Log.e("AA", "图片：" + images.get(position));
		ImageLoader.getInstance().displayImage(
				Const.Domain + images.get(position), holder.imageIv);

		return view;
	}

	class ViewHolder {
		ImageView imageIv;
	}
}

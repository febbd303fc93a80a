/*
 * Feeds a horizontal list with seven placeholder cells: the count is fixed, each item and id is
 * its position, and getView only sizes the image and sets the name. Cells are recycled through a
 * view holder kept in the view's tag.
 */
package com.app.szl.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.szl.R;
import com.app.utils.SDUIUtil;

public class TestAdapter extends BaseAdapter {

	private Context context;
	private ViewHolder1 holder1;
	LayoutInflater inflater;

	public TestAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return 7;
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
		// Inflation happens only when there is no view to recycle; otherwise the tagged holder
		// spares the lookups.
		if (convertView == null) {
			inflater = LayoutInflater.from(context);
			holder1 = new ViewHolder1();
			convertView = inflater.inflate(R.layout.item_hlv_product,null);
			convertView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			
			holder1.rl=(RelativeLayout) convertView.findViewById(R.id.item_hlv_product_rl);
			holder1.iv = (ImageView) convertView.findViewById(R.id.item_hlv_product_iv);
			holder1.name = (TextView) convertView.findViewById(R.id.item_hlv_product_name);
			holder1.jj = (TextView) convertView.findViewById(R.id.item_hlv_product_jj);
			holder1.price = (TextView) convertView.findViewById(R.id.item_hlv_product_price);
			
			convertView.setTag(holder1);
		} else {
			holder1 = (ViewHolder1) convertView.getTag();
		}
		
		int ScreenWidth=SDUIUtil.getScreenWidth(context);
		// The image is two sevenths of the screen wide at a 180:130 shape; on a 1080-pixel screen
		// that is 2160/7 = 308 wide and 308*130/180 = 222 high after integer division.
		int width=ScreenWidth*2/7;
		holder1.iv.setLayoutParams(new RelativeLayout.LayoutParams(width, width*130/180));
		
		
		// Only the name varies, e.g. position 3 gives 手机3.
		holder1.name.setText("手机"+position);
		return convertView;
	}

	class ViewHolder1 {
		private RelativeLayout rl;
		private ImageView iv;
		private TextView name;
		private TextView jj;
		private TextView price;
	}
}

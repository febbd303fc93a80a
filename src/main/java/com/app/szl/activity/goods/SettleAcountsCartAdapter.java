/*
 * Adapts a list of cart items to list rows for the settle-accounts screen, one item per row.
 * getView inflates a row only when no recycled view is offered. It keeps a ViewHolder in the row's
 * tag so later calls reuse the looked-up views. It then fills the image, name, spec, price and
 * quantity from the item at that position.
 */
package com.app.szl.activity.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.szl.R;
import com.app.szl.constant.Const;
import com.app.szl.entity.ShoppingEntity;
import com.app.utils.ReleaseBitmap;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 	结算购物车列表适配器
 */
public class SettleAcountsCartAdapter extends BaseAdapter {

	private Context context;
	private List<ShoppingEntity.IteminfoBean> iteminfos;
	private LayoutInflater inflater;

	/**
	 * The list reference is stored, not copied, so later changes to it show after
	 * notifyDataSetChanged; it must not be null, since getCount calls size on it.
	 */
	public SettleAcountsCartAdapter(List<ShoppingEntity.IteminfoBean> iteminfos, Context context) {
		super();
		this.iteminfos = iteminfos;
		this.context = context;
	}

	@Override
	public int getCount() {
		return iteminfos.size();
	}

	@Override
	public ShoppingEntity.IteminfoBean getItem(int position) {
		return iteminfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are the row positions, so they change when items are added or removed.
		return position;
	}

	class ViewHolder {
		@Bind(R.id.settle_accounts_goods_price)
		TextView tvGoodsPrice;// 单价
		@Bind(R.id.settle_accounts_iv)
		ImageView ivGoods;// 图标
		@Bind(R.id.settle_accounts_goods_style)
		TextView tvGoodsStyle;// 商品规格
		@Bind(R.id.settle_accounts_goods_name)
		TextView tvGoodsName;// 商品名称
		@Bind(R.id.settle_accounts_goods_num)
		TextView tvGoodsNum;// 商品数量

		@Bind(R.id.order_item_btn_pj)
		Button btPj;

		public ViewHolder(View v) {
			ButterKnife.bind(this, v);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holderView = null;
		// A fresh row is inflated without a parent and tagged with its holder; a recycled row
		// already carries one.
		if (convertView == null) {
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.layout_item_settle_goods, null);
			holderView = new ViewHolder(convertView);
			convertView.setTag(holderView);
		} else {
			holderView = (ViewHolder) convertView.getTag();
		}

		// Hidden on every bind, so a recycled row never shows the button.
		holderView.btPj.setVisibility(View.GONE);

		ShoppingEntity.IteminfoBean info = getItem(position);
		ImageLoader.getInstance().displayImage(Const.Domain + info.getItemimg(), holderView.ivGoods,
				new ReleaseBitmap());
		holderView.tvGoodsName.setText(info.getItemname());
		// With selval "Red" and bn "A01" the spec reads "Red/A01"; a null or empty selval shows
		// just "A01".
		if (info.getSelval() != null && info.getSelval().length() > 0) {
			holderView.tvGoodsStyle.setText(info.getSelval() + "/" + info.getBn());
		} else {
			holderView.tvGoodsStyle.setText(info.getBn());
		}
		holderView.tvGoodsPrice.setText("￥" + info.getPrice());
		holderView.tvGoodsNum.setText("数量x" + info.getNumber());
		return convertView;
	}
}

/*
 * Adapts a ShareUserEntity's user list into rows that show an avatar, a status label, a masked
 * mobile number and a registration time. The fragments create it with the first page. They then
 * call AddItem to add a later page's items to the held entity's list, or RefreshItem to swap in a
 * whole new entity; each is followed by notifyDataSetChanged. Rows are recycled through a
 * ViewHolder stored in the view's tag.
 */
package com.app.szl.activity.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.szl.R;
import com.app.szl.entity.ShareUserEntity;
import com.app.utils.ReleaseBitmap;
import com.app.utils.SDFormat;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShareUserAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private ShareUserEntity entity;
	private int Size;
	
	public ShareUserAdapter(ShareUserEntity entity ,Context context){
		this.entity = entity;
		this.context = context;
	}
	
	/**
	 * The new items are added into the held entity's own list, so that entity's lists must not be
	 * null; getCount then grows by the number of items added.
	 */
	public void AddItem(ShareUserEntity entity) {
		this.entity.getLists().addAll(entity.getLists());
		notifyDataSetChanged();
	}

	/**
	 * Replacing the entity drops every previously appended page, which is what a pull-down reload
	 * needs.
	 */
	public void RefreshItem(ShareUserEntity entity) {
		this.entity = entity;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		Size = entity.getLists().size();
		return entity.getLists().size();
	}

	@Override
	public ShareUserEntity.ListsBean getItem(int position) {
		return entity.getLists().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder ;
		// New rows inflate item_share_user and keep their ViewHolder in the tag; recycled rows get
		// it back from there.
		if (convertView==null) {
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_share_user, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		ShareUserEntity.ListsBean bean = getItem(position);

		ImageLoader.getInstance().displayImage(bean.getHeadimgurl(), holder.iv, new ReleaseBitmap());
		
		String status = "1";
		if (status != null && status.equals("1")) {
			holder.tvStatus.setText("未认证");
		} else {
			holder.tvStatus.setText(bean.getRealname());
		}
		
		// The first 3 characters are kept and characters from index 7 on, with the middle masked;
		// for example, 12345678901 becomes 123****8901. A non-empty uname shorter than 7
		// characters makes substring throw.
		if (bean.getUname() != null && bean.getUname().length() > 0) {
			String moblie = bean.getUname().substring(0, 3) + "****"
					+ bean.getUname().substring(7, bean.getUname().length());
			holder.tvMoblie.setText(moblie);
		} else {
			holder.tvMoblie.setText("");
		}
		if (bean.getAddtime() != null && bean.getAddtime().length() > 0) {
			// Appending "000" turns seconds into milliseconds, so "1500000000" becomes
			// 1500000000000 before SDFormat gets it; non-digit text makes parseLong throw.
			SDFormat sd = new SDFormat(Long.parseLong(bean.getAddtime()+ "000"));
			holder.tvTime.setText("注册时间："+ sd.DateFormat());
		} else {
			holder.tvTime.setText("");
		}
		return convertView;
	}
	
	
	class ViewHolder {
		@Bind(R.id.share_user_status)
		TextView tvStatus;//认证状态
		@Bind(R.id.share_user_mobile)
		TextView tvMoblie;//手机号
		@Bind(R.id.share_user_time)
		TextView tvTime;//注册时间
		@Bind(R.id.share_user_iv)
		ImageView iv;//头像
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}

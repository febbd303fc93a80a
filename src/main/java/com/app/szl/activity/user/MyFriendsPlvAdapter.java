/*
 * Feeds a list whose row 0 is a header card for the user stored under MySharedData keys, followed
 * by one row per friend from a ShareUserEntity. The header takes avatar, name and share code from
 * MySharedData and two counts from the entity. Its two count labels report tab 1 or 2 through
 * SubClickListener, and its share-code label starts GetData. GetData fetches share data on a
 * TaskExecutor thread and posts the results to handler, which shows toasts or configures UmShare.
 * Friend rows exist only after setPlvAdapter has supplied an entity, and STATUS decides which
 * detail screen they open.
 */
package com.app.szl.activity.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.szl.R;
import com.app.szl.constant.Const;
import com.app.szl.entity.ShareUserEntity;
import com.app.szl.umshare.UmShare;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.ReleaseBitmap;
import com.app.utils.SDUIUtil;
import com.app.utils.TaskExecutor;
import com.app.view.CircleImageView;
import com.app.view.GetProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.utils.Log;

public class MyFriendsPlvAdapter extends BaseAdapter {

	/**
	 * There are two row layouts: TYPE_1 for the header at position 0 and TYPE_2 for every friend
	 * row. getViewTypeCount returns this value, so recycling never hands a header view to a friend
	 * row.
	 */
	final int VIEW_TYPE = 2;
	final int TYPE_1 = 0;
	final int TYPE_2 = 1;
	/**
	 * These hold the most recently bound header and friend row. MyOnclickListener toggles the
	 * indicator images through holder1, so it acts on the header view that was bound last.
	 */
	private ViewHolder1 holder1;
	private ViewHolder2 holder2;
	LayoutInflater inflater;
	private ShareUserEntity entity;
	/**
	 * This is the mode passed to setPlvAdapter. The value 2 hides each row's detail link and sends
	 * row taps to MyTFriendDetailActivity instead of MyFriendInfoActivity.
	 */
	private int STATUS;
	/**
	 * Cached list size. getCount adds one for the header, so with no friends only the header row
	 * shows.
	 */
	private int SIZE = 0;
	private int flag;
	private String uid;
	private Context context;
	/**
	 * Rebuilt on every getCount call. Because it is made with no Looper argument, its messages run
	 * on the thread that called getCount, while GetData posts to it from a worker thread.
	 */
	private Handler handler;
	private int ScreenWidth;
	private UmShare umShare;
	private ProgressDialog dialog;
	private String token;

	/**
	 * GetData fills these fields and the step texts below from the server response. Message 5 of
	 * handler reads shareTitle, img, shareContent and shareUrl to build the UmShare.
	 */
	private String codeUrl;
	private String shareTitle;
	private String img;
	private String shareUrl;
	private String shareContent;

	private String oneStep;
	private String twoStep;
	private String thressStep;
	private String explain;
	private SubClickListener subClickListener; // 回调接口

	public void setsubClickListener(SubClickListener topicClickListener) {
		this.subClickListener = topicClickListener;
	}

	/**
	 * Reads the user id used in the share request and prepares the dialog and screen width. No
	 * rows beyond the header exist until setPlvAdapter runs.
	 */
	public MyFriendsPlvAdapter(Context context) {
		uid = MySharedData.sharedata_ReadString(context, "user_id");
		dialog = GetProgressDialog.getProgressDialog(context);
		ScreenWidth = SDUIUtil.getScreenWidth(context);
		this.context = context;
	}

	/**
	 * Replaces the whole data set and the mode. Both entity and its list must be non-null, because
	 * the list size is read at once.
	 */
	public void setPlvAdapter(ShareUserEntity entity, int STATUS) {
		flag = -1;
		this.STATUS = STATUS;
		this.entity = entity;
		SIZE = entity.getLists().size();
		notifyDataSetChanged();
	}

	/**
	 * Appends a further page of friends to the entity set by setPlvAdapter, which must have run
	 * first. Only the new entity's list is used, so the header counts stay those of the first
	 * entity. For example, 10 rows plus a page of 5 gives SIZE 15 and 16 list rows.
	 */
	public void AddItem(ShareUserEntity entity) {
		flag = -1;
		this.entity.getLists().addAll(entity.getLists());
		SIZE = this.entity.getLists().size();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Building the handler here makes it ready before any header exists to be tapped. Codes 2
		// and 4 toast msg.obj, code 3 shows the network-timeout toast, and code 5 configures
		// sharing from the fields GetData filled.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 2:
					FinalToast.ToastContent(context, String.valueOf(msg.obj));
					break;
				case 3:
					FinalToast.netTimeOutMakeText(context);
					break;
				case 4:
					FinalToast.ToastContent(context, String.valueOf(msg.obj));
					break;
				case 5:
					umShare = new UmShare(context, shareTitle, img,
							shareContent, shareUrl);
					umShare.setShareContent();
					umShare.configPlatforms();
					umShare.addCustomPlatforms();
					break;
				default:
					break;
				}
			}
		};
		return SIZE + 1;
	}

	@Override
	public Object getItem(int position) {
		// Shifts by one for the header. Position 0, or an empty list, gives null; with three
		// friends, position 3 returns list index 2.
		return position > 0 && entity.getLists().size() > 0 ? entity
				.getLists().get(position - 1) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? TYPE_1 : TYPE_2;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		// The type picks both the layout to inflate and the holder class that a recycled view's
		// tag is cast to.
		int type = getItemViewType(position);
		if (null == convertView) {
			inflater = LayoutInflater.from(context);
			switch (type) {
			case TYPE_1:
				holder1 = new ViewHolder1();
				convertView = inflater.inflate(
						R.layout.layout_my_friends_myinfo, null);
				// 关闭硬件加速
				convertView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				holder1.civ = (CircleImageView) convertView
						.findViewById(R.id.my_face_iv);
				holder1.name = (TextView) convertView
						.findViewById(R.id.my_name);
				holder1.tgm = (TextView) convertView.findViewById(R.id.my_tgm);
				holder1.hhr = (TextView) convertView
						.findViewById(R.id.my_friends_one_tv);
				holder1.rm = (TextView) convertView
						.findViewById(R.id.my_friends_two_tv);
				holder1.tgm = (TextView) convertView.findViewById(R.id.my_tgm);
				holder1.iv1 = (ImageView) convertView
						.findViewById(R.id.my_friends_one_iv);
				holder1.iv2 = (ImageView) convertView
						.findViewById(R.id.my_friends_two_iv);
				convertView.setTag(holder1);
				break;
			case TYPE_2:
				holder2 = new ViewHolder2();
				convertView = inflater.inflate(R.layout.layout_item_myfriends,
						null);
				// 关闭硬件加速
				convertView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				holder2.civ = (CircleImageView) convertView
						.findViewById(R.id.friend_face_iv);
				holder2.name = (TextView) convertView
						.findViewById(R.id.friend_name);
				holder2.status = (TextView) convertView
						.findViewById(R.id.friend_status);
				holder2.ll = (LinearLayout) convertView
						.findViewById(R.id.friend_zkrm);
				holder2.rl = (RelativeLayout) convertView
						.findViewById(R.id.friend_info_rl);
				convertView.setTag(holder2);
				break;
			}
		} else {
			switch (type) {
			case TYPE_1:
				holder1 = (ViewHolder1) convertView.getTag();
				break;
			case TYPE_2:
				holder2 = (ViewHolder2) convertView.getTag();
				break;
			}
		}

		switch (type) {
		case TYPE_1:
			// Header data comes from MySharedData, not from the entity. The name shown is the
			// first non-empty one of nickname, uname and mobile.
			ImageLoader.getInstance().displayImage(
					MySharedData.sharedata_ReadString(context, "headimgurl"),
					holder1.civ, new ReleaseBitmap());
			if (MySharedData.sharedata_ReadString(context, "nickname")
					.length() != 0) {
				holder1.name.setText(MySharedData.sharedata_ReadString(context,
						"nickname"));
			} else {
				if (MySharedData.sharedata_ReadString(context, "uname")
						.length() != 0) {
					holder1.name.setText(MySharedData.sharedata_ReadString(
							context, "uname"));
				} else {
					holder1.name.setText(MySharedData.sharedata_ReadString(
							context, "mobile"));
				}
			}
			holder1.tgm.setText("我的推广码"
					+ MySharedData.sharedata_ReadString(context, "shareCode"));
			// A new listener is attached on every bind. It dispatches by view id, so one class
			// serves the share label and both count labels.
			holder1.tgm.setOnClickListener(new MyOnclickListener());
			// Each count falls back to 0 while no entity is set or that count is null.
			if (entity != null && entity.getOnum() != null) {
				holder1.hhr.setText("合伙人（" + entity.getOnum() + "）");
			} else {
				holder1.hhr.setText("合伙人（0）");
			}
			if (entity != null && entity.getTnum() != null) {
				holder1.rm.setText("人脉（" + entity.getTnum() + "）");
			} else {
				holder1.rm.setText("人脉（0）");
			}
			holder1.hhr.setOnClickListener(new MyOnclickListener());
			holder1.rm.setOnClickListener(new MyOnclickListener());
			break;
		case TYPE_2:
			Log.e("SSS", "POSITION:" + position);
			// Position 0 is always TYPE_1, so this check passes for every friend row. The list
			// check prevents binding before any data has arrived.
			if (position != 0) {
				if (entity != null && entity.getLists() != null
						&& entity.getLists().size() > 0) {
					ImageLoader.getInstance().displayImage(
							entity.getLists().get(position - 1).getHeadimgurl(),
							holder2.civ, new ReleaseBitmap());
					// The display name is the first non-empty one of nickname, realname and uname.
					if (entity.getLists().get(position - 1).getNickname()
							.length() != 0) {
						holder2.name.setText(entity.getLists()
								.get(position - 1).getNickname());
					} else if (entity.getLists().get(position - 1).getRealname() != null
							&& entity.getLists().get(position - 1).getRealname().length() != 0) {
						holder2.name.setText(entity.getLists()
								.get(position - 1).getRealname());
					} else {
						holder2.name.setText(entity.getLists()
								.get(position - 1).getUname());
					}
					// Only the exact string "1" selects the first status text; any other value
					// selects the second.
					if (entity.getLists().get(position - 1).getDistriProfits()
							.equals("1")) {
						holder2.status.setText("首单：已完成");
					} else {
						holder2.status.setText("首单：未完成");
					}
					// In mode 2 the link is hidden. Otherwise, tapping it opens
					// MyFriendsDetailActivity with this friend's entity serialized under "bean".
					if (STATUS == 2) {
						holder2.ll.setVisibility(View.GONE);
					} else {
						holder2.ll.setVisibility(View.VISIBLE);
						holder2.ll
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										Intent intent = new Intent(context,
												MyFriendsDetailActivity.class);
										Bundle bundle = new Bundle();
										bundle.putSerializable("bean",
												entity.getLists()
														.get(position - 1));
										intent.putExtras(bundle);
										context.startActivity(intent);
									}
								});
					}
					// position is final and captured, so each listener opens the friend of the row
					// as it was last bound. Recycled views get a fresh listener on every bind.
					holder2.rl.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (STATUS == 2) {
								Intent intent = new Intent(context,
										MyTFriendDetailActivity.class);
								Bundle bundle = new Bundle();
								bundle.putSerializable("bean", entity.getLists()
										.get(position - 1));
								intent.putExtras(bundle);
								context.startActivity(intent);
							} else {
								Intent intent = new Intent(context,
										MyFriendInfoActivity.class);
								Bundle bundle = new Bundle();
								bundle.putSerializable("bean", entity.getLists()
										.get(position - 1));
								intent.putExtras(bundle);
								context.startActivity(intent);
							}
						}
					});
				}
			}
			break;
		}
		return convertView;
	}

	// 获取分享数据接口
	private void GetData() {
		// A result of -1 from the network check only triggers the timeout toast, and no request is
		// sent.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		} else {
			final String url = Const.UrlCode + "?uid=" + uid;
			TaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {
					// Runs off the main thread, and the results reach the views only through
					// handler messages.
					String jsonString = Json.doGet(url);
					String str_state = Json.jsonAnalyze(jsonString, "status")
							.toString();
					Message message = new Message();
					// On status "1" the share fields are parsed and then message 5 is sent. Any
					// exception while parsing sends message 2 with a fixed text instead. Any other
					// status sends message 2 carrying the server's msg.
					if (str_state.equals("1")) {
						try {
							Message msg = new Message();
							msg.obj = Json.jsonAnalyze(jsonString, "msg")
									.toString();
							codeUrl = Json.jsonAnalyze(jsonString, "codeUrl")
									.toString();
							shareContent = Json
									.jsonAnalyze(jsonString, "content")
									.toString();
							shareTitle = Json.jsonAnalyze(jsonString, "title")
									.toString();
							shareUrl = Json.jsonAnalyze(jsonString, "url")
									.toString();
							oneStep = Json.jsonAnalyze(jsonString, "onestep")
									.toString();
							twoStep = Json.jsonAnalyze(jsonString, "twostep")
									.toString();
							thressStep = Json
									.jsonAnalyze(jsonString, "threestep")
									.toString();
							explain = Json.jsonAnalyze(jsonString, "explain")
									.toString();
							img = Json.jsonAnalyze(jsonString, "logourl")
									.toString();
							msg.what = 5;
							handler.sendMessage(msg);
						} catch (Exception e) {
							e.printStackTrace();
							Message msg = new Message();
							msg.obj = "数据异常";
							msg.what = 2;
							handler.sendMessage(msg);
						}
					} else {
						message.what = 2;
						message.obj = Json.jsonAnalyze(jsonString, "msg")
								.toString();
						handler.sendMessage(message);
					}
				}
			});
		}
	}

	/**
	 * Tapping a count label reports its tab number to subClickListener and shows only that tab's
	 * indicator. The indicator still changes when no listener is set.
	 */
	private class MyOnclickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.my_tgm:
				GetData();
				break;
			case R.id.my_friends_one_tv:
				if (subClickListener != null) {
					subClickListener.OntopicClickListener(v, 1);
				}
				holder1.iv1.setVisibility(View.VISIBLE);
				holder1.iv2.setVisibility(View.GONE);
				break;
			case R.id.my_friends_two_tv:
				if (subClickListener != null) {
					subClickListener.OntopicClickListener(v, 2);
				}
				holder1.iv1.setVisibility(View.GONE);
				holder1.iv2.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	}

	class ViewHolder1 {
		private CircleImageView civ;
		private TextView name;
		private TextView tgm;
		private TextView hhr;
		private TextView rm;
		private ImageView iv1, iv2;
	}

	class ViewHolder2 {
		private CircleImageView civ;
		private TextView name;
		private TextView status;
		private LinearLayout ll;
		private RelativeLayout rl;
	}

	// 声明接口
	public interface SubClickListener {
		void OntopicClickListener(View v, int i);
	}
}

/*
 * Shows a paged list of shared users, requested from the server with status 1. Pull-down reloads
 * from page 1, and pull-up appends the next page. When built with an entity, that first page is
 * shown at once; otherwise initData fetches it. GetData posts on a worker thread, replaces entity
 * with the parsed reply and updates pagetotal, then sends a code to handler. On the main thread,
 * handler closes the dialog and creates, extends or replaces the adapter according to flag. The
 * refresh listener, the worker and handler all share page, flag, entity and pagetotal.
 */
package com.app.szl.activity.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.app.szl.R;
import com.app.szl.constant.Const;
import com.app.szl.entity.ShareUserEntity;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 分享好友列表，请求 status 为 1
 */
public class ShareOneFragment extends Fragment {

	private ShareUserEntity entity;
	private String uid, token;
	private Context context;
	private ProgressDialog dialog;
	private PullToRefreshListView UserList;
	private ShareUserAdapter adapter;
	/**
	 * page counts from 1; pagetotal comes from the pagearr of the latest parsed reply and limits
	 * how far pull-up may go.
	 */
	private int pagetotal, page = 1;
	/**
	 * flag is 0 for the first load, 1 for appending a page and 2 for reloading from page 1;
	 * handler reads it to pick the adapter action.
	 */
	private int flag;
	private LinearLayout llShareNull;
	
	
	public ShareOneFragment() {
	}

	/**
	 * pagetotal is read immediately, so entity and its pagearr must not be null here.
	 */
	public ShareOneFragment(ShareUserEntity entity) {
		this.entity = entity;
		pagetotal = entity.getPagearr().getPagetotal();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.my_share_list, container, false);
	}
	@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
		context = getContext();
		// initView must come first, because init_List, initPlv and initData all use UserList.
		initView(view);
		
		init_List();
		initPlv();
		initData();
	
	}
	
	private void initData() {
		dialog = GetProgressDialog.getProgressDialog(context);
		uid = MySharedData.sharedata_ReadString(context, "user_id");
		// The token is an MD5 of the stored user id plus a fixed suffix, and it is sent with uid
		// on every request.
		token = Json.MD5(uid + "YOUR_TOKEN_SALT");
		// Without a seeded entity, as after the no-argument constructor, page 1 is fetched with
		// flag still 0, so handler builds the adapter.
		if (entity == null) {
			GetData();
			return;
		}
		adapter = new ShareUserAdapter(entity, context);
		UserList.setAdapter(adapter);
	}
	private void initView(View view) {
		UserList = (PullToRefreshListView) view.findViewById(R.id.my_share_listview);
		llShareNull = (LinearLayout) view.findViewById(R.id.ll_share_null);
	}
	
	private void init_List() {
		UserList.setMode(PullToRefreshBase.Mode.BOTH);
		UserList.onRefreshComplete();
		UserList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
			}
		});
	}
	
	private void initPlv() {
		UserList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down resets to page 1 with flag 2, so a successful reply replaces the
				// adapter's data instead of adding to it.
				if (UserList.isHeaderShown()) {
					page = 1;
					flag = 2;
					GetData();
					// The request runs asynchronously, so the refresh indicator closes right away
					// rather than when the reply arrives.
					UserList.onRefreshComplete();
				} else {
					// Pull-up only requests while pages remain; at page 3 of a pagetotal of 3,
					// nothing is sent and only the indicator is closed.
					if (page < pagetotal) {
						page++;
						flag = 1;
						GetData();
					}
					UserList.onRefreshComplete();
				}
			}
		});
	}
	
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// The dialog is cancelled before the switch so every outcome closes it, including code
			// 3, where it was never shown.
			if (dialog.isShowing()) {
				dialog.cancel();
			}
			switch (msg.what) {
			case 1:// 有数据
				UserList.setVisibility(View.VISIBLE);
				llShareNull.setVisibility(View.GONE);
				// A new adapter is built on the first load or when none exists yet; flag 1 appends
				// the new items to the current list, and any other flag swaps in the new entity.
				if (flag == 0 || adapter == null) {
					adapter = new ShareUserAdapter(entity, context);
					UserList.setAdapter(adapter);
				} else if (flag == 1) {
					adapter.AddItem(entity);//添加数据
				} else {
					adapter.RefreshItem(entity);//刷新加载
				}

				break;
			case 2:// 没数据
				// If an appended page fails, page steps back so the next pull-up asks for it again
				// (2 to 3, then back to 2); a failed first load or reload shows the empty view
				// instead.
				if (flag == 1) {
					page--;
				} else {
					UserList.setVisibility(View.GONE);
					llShareNull.setVisibility(View.VISIBLE);
				}
				// msg.obj holds either the server's msg text or the fixed parse-error text.
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 3:
				if (flag == 1) {
					page--;
				}
				FinalToast.netTimeOutMakeText(context);// 网络超时
				break;
			}
		};
	};
	
	private void GetData() {
		// A result of -1 from the network check is treated like a timeout (code 3), and no request
		// is sent.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		} else {
			dialog.show();
			TaskExecutor.executeTask(new Runnable() {
				
				@Override
				public void run() {
					String url = Const.UrlShareUser;
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					BasicNameValuePair uidPair =new BasicNameValuePair("uid", uid);
					BasicNameValuePair tokenPair =new BasicNameValuePair("token", token);
					BasicNameValuePair statusPair =new BasicNameValuePair("status","1");
					BasicNameValuePair pagePair =new BasicNameValuePair("page",page + "");
					params.add(tokenPair);
					params.add(uidPair);
					params.add(statusPair);
					params.add(pagePair);
					String str = Json.doPost2(url, params);
					// Only a status of "1" counts as success; any other value sends code 2 with
					// the reply's msg field.
					String str_state = Json.jsonAnalyze(str, "status").toString();
					Message message = new Message();
					if (str_state.equals("1")) {
						try {
							Gson gson = new Gson();
							if( entity != null && entity.getLists() != null){
								entity = null;
							}
							// The parsed reply becomes entity, which handler then reads, and
							// pagetotal follows its latest page count.
							entity =gson.fromJson(str, ShareUserEntity.class);
							pagetotal = entity.getPagearr().getPagetotal();
							Message msg = new Message();
							msg.what = 1;
							handler.sendMessage(msg);
						} catch (Exception ex) {
							ex.printStackTrace();
							Message msg = new Message();
							msg.obj = "数据异常";
							msg.what = 2;
							handler.sendMessage(msg);
						}
					}else{
						message.what = 2;
						message.obj = Json.jsonAnalyze(str, "msg").toString();
						handler.sendMessage(message);
					}
				}
			});
		}
	}
}

/*
 * Builds the home screen: a pull-to-refresh list whose adapter is fed from four GET requests, for
 * a carousel, category tiles, category recommendations and category ads. Each request runs as a
 * Runnable handed to TaskExecutor. It parses the JSON reply into fields of this fragment and
 * reports back through handler with a message code, so the runnables touch no views and results
 * reach the adapter only in handleMessage. Recommendations and ads are chained: code 5 from the
 * recommendation request starts the ad request, and code 6 refreshes products with both results. A
 * pull from the top raises flag and reloads categories and recommendations, while the carousel
 * loads only in initDate.
 */
package com.app.szl.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.app.szl.R;
import com.app.szl.activity.goods.CategoryResultActivity;
import com.app.szl.activity.user.MySetActivity;
import com.app.szl.constant.Const;
import com.app.szl.entity.CycleImageEntity;
import com.app.szl.entity.HomeCartgoryAdEntity;
import com.app.szl.entity.HomeCategoryEntity;
import com.app.szl.entity.HomeDataEntity;
import com.app.szl.entity.HomePlvEntity;
import com.app.utils.FinalToast;
import com.app.utils.IsUpdate;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.MyVersionCode;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;
import com.app.view.libry.MyListview;
import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.baidu.push.example.Utils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.SDPullToRefreshLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragmeng extends Fragment implements View.OnClickListener
{

	private View view;
	private MyListview plv; 
	private HomePlvAdapter adapter;
	private LinearLayout llSearch;
	private int version;
	private SDPullToRefreshLinearLayout pll;
	/**
	 * Counts pull refreshes and is passed to CategoryRefresh; it starts at -1, so the first load
	 * sends -1 and the first pull sends 0.
	 */
	private int flag = -1;
	private Context context;
	/**
	 * Shown by GetLbtData and dismissed by codes 2, 3 and 6, so it stays up until the ad data
	 * arrives or a request fails.
	 */
	private ProgressDialog dialog;
	private List<HomeCategoryEntity> categorys;
	private ArrayList<CycleImageEntity> msgInfoEntities;
	/**
	 * Message codes: 1 carousel parsed, 2 server reply whose status isn't "1" (obj holds its "msg"
	 * text), 3 no network or a thrown exception, 4 categories parsed, 5 recommendations parsed, 6
	 * ads parsed. Cases 1, 4 and 6 use adapter, so initDate must create it before any request is
	 * sent.
	 */
	private Handler handler = new Handler() 
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what) 
			{
			case 1:
				adapter.HomeLbtRefresh(msgInfoEntities);
				break;
			case 2:
				if(dialog.isShowing())
					dialog.dismiss();
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				// Codes 2, 3 and 4 end the pull-to-refresh animation; codes 1, 5 and 6 don't end
				// it.
				pll.onRefreshComplete();
				break;
			case 3:
				if(dialog.isShowing())
					dialog.dismiss();
				FinalToast.netTimeOutMakeText(context);
				pll.onRefreshComplete();
				break;
			case 4:
				adapter.CategoryRefresh(categorys,flag);
				pll.onRefreshComplete();
				break;
			case 5:
				// Started from handleMessage, so the ad request begins only after homeDataEntity
				// has been assigned, and case 6 can then pass both entities together.
				GetAdData();
				break;
			case 6:
				if(dialog.isShowing())
					dialog.dismiss();
				adapter.ProductsRefresh(homeDataEntity, adEntity);
				break;
			default:
				break;
			}
		}
	};
	private List<HomePlvEntity> Datas;
	private HomeDataEntity homeDataEntity;
	private HomeCartgoryAdEntity adEntity;
	public HomeFragmeng()
	{
		
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		view= inflater.inflate(R.layout.fragment_home, container,false);
		dialog = GetProgressDialog.getProgressDialog(getActivity());
		context = getActivity();
		
		
		// Stores the app version code in shared preferences under "version" each time the view is
		// created.
		version = MyVersionCode.getVersion(context);
		MySharedData.sharedata_WriteInt(context, "version", version);
		
		initView(view);
		initDate();
		
		// setUserVisibleHint uses pll, which initView assigns above; passing false here only
		// records the hint and skips the scroll.
		this.setUserVisibleHint(false);
		return view;
	}

	/**
	 * Wires the adapter and refresh listener, then fires the carousel, recommendation and category
	 * requests; they run independently, so their handler messages can arrive in any order.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void initDate()
	{
		adapter = new HomePlvAdapter(context);
		
		plv.setAdapter(adapter);
		plv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		pll.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		SetPlvRefreshListener();
		GetLbtData();
		
		GetHomeCategoryData();
		GetHomeCategory();
	}

	/**
	 * Loads the category tiles from Const.CategoryUrl; on status "1" every entry of "lists"
	 * becomes a HomeCategoryEntity from its typeid, typename and wximg, and code 4 hands the list
	 * to the adapter. A missing key in any entry throws a JSONException, which is reported as code
	 * 3.
	 */
	private void GetHomeCategory()
	{
		int netflag = NetworkUtil.isNetworkEnabled(context);
		if (netflag == -1) 
		{
			handler.sendEmptyMessage(3);
		} 
		else 
		{
			TaskExecutor.executeNetTask(new Runnable() 
			{
				@Override
				public void run() 
				{
					try 
					{
						String url = Const.CategoryUrl;						
						String jsonDate = Json.doGet2(url);
							
						if(Json.jsonAnalyze(jsonDate,"status").equals("1"))
						{
							// A fresh list is assigned rather than the old one cleared, so a
							// refresh replaces the previous categories in one step.
							categorys = new ArrayList<HomeCategoryEntity>();
							JSONArray array = new JSONArray(Json.jsonAnalyze(jsonDate, "lists"));
							for (int i = 0; i < array.length(); i++)
							{
								JSONObject object = array.getJSONObject(i);
								HomeCategoryEntity Entity = new HomeCategoryEntity(object.getString("typeid"), 
										object.getString("typename"), object.getString("wximg"));
								categorys.add(Entity);
							}
							
							handler.sendEmptyMessage(4);
						}
						else
						{
							Message msg = new Message();
							msg.what = 2;
							msg.obj = Json.jsonAnalyze(jsonDate, "msg");
							handler.sendMessage(msg);
						}
							
					} catch (Exception e) 
					{
						e.printStackTrace();
						handler.sendEmptyMessage(3);
					}

				}

			});
		}
	}
	
	private void SetPlvRefreshListener()
	{
		// 下拉刷新数据
		pll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<LinearLayout>() 
		{
			@Override
			public void onRefresh(PullToRefreshBase<LinearLayout> refreshView) 
			{
				// Only pulls that revealed the header count; flag is raised before the requests,
				// so this refresh's categories are shown with the new value.
				if (pll.isHeaderShown())
				{
					flag++;
					GetHomeCategoryData();
					GetHomeCategory();
				} 
			}

		});
	}
	
	/**
	 * Fetches category recommendations from Const.UrlGetCategoryTj and maps the whole reply onto
	 * HomeDataEntity with Gson; success sends code 5, which in turn triggers GetAdData.
	 */
	private void GetHomeCategoryData() 
	{
		int netflag = NetworkUtil.isNetworkEnabled(context);
		if (netflag == -1) 
		{
			handler.sendEmptyMessage(3);
		} 
		else 
		{
			TaskExecutor.executeNetTask(new Runnable() 
			{
				@Override
				public void run() 
				{
					try 
					{
						String url2 = Const.UrlGetCategoryTj;
						String jsonDate = Json.doGet2(url2);
						
						if(Json.jsonAnalyze(jsonDate,"status").equals("1"))
						{
							Gson gson = new Gson();
							homeDataEntity = gson.fromJson(jsonDate, HomeDataEntity.class);
							handler.sendEmptyMessage(5);
						}
						else
						{
							Message msg = new Message();
							msg.what = 2;
							msg.obj = Json.jsonAnalyze(jsonDate, "msg");
							handler.sendMessage(msg);
						}
							
					} catch (Exception e) 
					{
						e.printStackTrace();
						handler.sendEmptyMessage(3);
					}

				}

			});
		}
	}
	
	/**
	 * Loads the carousel from Const.AdUrl; each element of "carousel" must carry all nine string
	 * keys, or the whole load fails with code 3. The progress dialog is shown here, before the
	 * request starts.
	 */
	private void GetLbtData() 
	{
		int netflag = NetworkUtil.isNetworkEnabled(context);

		if (netflag == -1) 
		{
			handler.sendEmptyMessage(3);
		} 
		else 
		{
			// The isShowing check keeps a second show call off an already visible dialog.
			if(!dialog.isShowing())
				dialog.show();
			
			TaskExecutor.executeNetTask(new Runnable() 
			{
				@Override
				public void run() {
					try 
					{
						String url = Const.AdUrl;
						
						String jsonDate = Json.doGet2(url);
							
						if(Json.jsonAnalyze(jsonDate,"status").equals("1"))
						{
							msgInfoEntities = new ArrayList<CycleImageEntity>();
							JSONArray array = new JSONArray(Json.jsonAnalyze(jsonDate, "carousel"));
							for (int i = 0; i < array.length(); i++)
							{
								JSONObject object = array.getJSONObject(i);
								CycleImageEntity treeEntity = new CycleImageEntity(object.getString("adid"), 
										object.getString("adname"), object.getString("sortid"), object.getString("status"), 
										object.getString("itemid"), object.getString("activityid"), object.getString("adimgurl"), 
										object.getString("createtime"),object.getString("jumpurl"));
								msgInfoEntities.add(treeEntity);
							}
							
							handler.sendEmptyMessage(1);
						}
						else
						{
							Message msg = new Message();
							msg.what = 2;
							msg.obj = Json.jsonAnalyze(jsonDate, "msg");
							handler.sendMessage(msg);
						}
							
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
						handler.sendEmptyMessage(3);
					}

				}

			});
		}
	}
	
	/**
	 * Called from handler code 5; maps the reply of Const.UrlGetCategoryAd onto
	 * HomeCartgoryAdEntity and sends code 6 for the product refresh.
	 */
	private void GetAdData() 
	{
		int netflag = NetworkUtil.isNetworkEnabled(context);
		if (netflag == -1) 
		{
			handler.sendEmptyMessage(3);
		} 
		else 
		{
			TaskExecutor.executeNetTask(new Runnable() 
			{
				@Override
				public void run() 
				{
					try 
					{
						String url = Const.UrlGetCategoryAd;	
						String jsonDate = Json.doGet2(url);
							
						if(Json.jsonAnalyze(jsonDate,"status").equals("1"))
						{
							Gson gson = new Gson();
							adEntity = gson.fromJson(jsonDate, HomeCartgoryAdEntity.class);
							
							handler.sendEmptyMessage(6);
						}
						else
						{
							Message msg = new Message();
							msg.what = 2;
							msg.obj = Json.jsonAnalyze(jsonDate, "msg");
							handler.sendMessage(msg);
						}
							
					} catch (Exception e) 
					{
						e.printStackTrace();
						handler.sendEmptyMessage(3);
					}

				}

			});
		}
	}

	
	private void initView(View view)
	{
				
		plv = (MyListview) view.findViewById(R.id.home_list_plv);
		pll = (SDPullToRefreshLinearLayout) view.findViewById(R.id.home_pll);
		llSearch = (LinearLayout) view.findViewById(R.id.fragment_home_search_ll);
		
		llSearch.setOnClickListener(this);

	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The update check gets the same handler and dialog, so any message it posts goes through
		// the codes above.
		new IsUpdate(context, handler, dialog);		
		
		// Reads the int "key" and writes 1 when it is 0, so every later read sees 1.
		int key = MySharedData.sharedata_ReadInt(context, "key");
		if(key == 0)
			MySharedData.sharedata_WriteInt(context, "key", 1);
		
	}
	
	/**
	 * Registers with the push service using the "api_key" meta-data value and builds a custom
	 * notification layout whose ids are looked up by name; getIdentifier returns 0 for any name
	 * not found in the package.
	 */
	private void startBaiduPush() 
	{
	    Resources resource = getActivity().getResources();
	    String pkgName = getActivity().getPackageName();
	    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(  
	            getActivity());  
	
	    PushManager.startWork(getActivity().getApplicationContext(),  
	            0,  
	            Utils.getMetaValue(getActivity(), "api_key"));  
	  
	    CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(  
	            resource.getIdentifier(  
	                    "notification_custom_builder", "layout", pkgName),  
	            resource.getIdentifier("notification_icon", "id", pkgName),  
	            resource.getIdentifier("notification_title", "id", pkgName),  
	            resource.getIdentifier("notification_text", "id", pkgName));  
	    cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);  
	    cBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND);  
	  
	    cBuilder.setStatusbarIcon(getActivity().getApplicationInfo().icon);
	  
	    // 指定下拉状态栏时显示的通知图标  
	    cBuilder.setLayoutDrawable(resource.getIdentifier(  
	            "simple_notification_icon", "drawable", pkgName));  
	  
	    // The notification sound is the internal audio media entry with id "6".
	    cBuilder.setNotificationSound(Uri.withAppendedPath(  
	        MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6").toString());  
	  
	    // The pending intent opens MySetActivity; FLAG_UPDATE_CURRENT makes a later call with
	    // request code 1 reuse it and replace its extras.
	    Intent openintent = new Intent();
	    openintent.setClass(context, MySetActivity.class);
	    PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(),1,openintent,PendingIntent.FLAG_UPDATE_CURRENT);
	    mBuilder.setContentIntent(pendingIntent);
	}
	

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.fragment_home_search_ll:
			Intent intent = new Intent(context, CategoryResultActivity.class);
			Bundle bundle = new Bundle();
			// The status 3 travels inside a nested Bundle stored under the "bundle" extra, not as
			// a top-level extra.
			bundle.putInt("CRA_STATUS", 3);
			intent.putExtra("bundle", bundle);
			context.startActivity(intent);
			break;
		default:
			break;
		}

	}
	/**
	 * When the fragment becomes visible, scrolls the list back to the top; post defers the scroll
	 * until the work already queued for pll has run.
	 */
	@SuppressLint("NewApi")
	@Override
	public void setUserVisibleHint(final boolean isVisibleToUser) 
	{
	    super.setUserVisibleHint(isVisibleToUser);
	    
	    if (isVisibleToUser) 
	    {
	    	pll.post(new Runnable() 
	    	{
	            @Override
	            public void run() 
	            {
	                pll.getRefreshableView().scrollTo(0, 0);
	            }
	        });
	    }
	}
	
}

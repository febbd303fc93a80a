/*
 * Adapter for a home-screen ListView with one header row and one row per product section. Row 0
 * holds an image carousel and a grid of up to ten category buttons. The rows after it each show an
 * ad banner, a section title and a horizontal RecyclerView of products. The three refresh methods
 * store their data in fields and call notifyDataSetChanged, and getView then binds from those
 * fields. ProductsRefresh expects the product list and the ad list to match index by index,
 * because row n reads entry n-1 of both. Clicks open goods detail, a web view or a category tab of
 * MainActivity.
 */
package com.app.szl.fragment;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.szl.R;
import com.app.szl.activity.goods.CategoryResultActivity;
import com.app.szl.activity.goods.GoodsDetailActivity;
import com.app.szl.activity.main.MainActivity;
import com.app.szl.activity.main.WebViewActivity;
import com.app.szl.constant.Const;
import com.app.szl.entity.CycleImageEntity;
import com.app.szl.entity.HomeCartgoryAdEntity;
import com.app.szl.entity.HomeCategoryEntity;
import com.app.szl.entity.HomeDataEntity;
import com.app.szl.entity.HomePlvEntity;
import com.app.utils.FinalToast;
import com.app.utils.SDUIUtil;
import com.app.view.libry.CycleViewPager;
import com.app.view.libry.ViewFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePlvAdapter extends BaseAdapter{
	LayoutInflater inflater;
	/**
	 * Maps each product row's list position to the RecyclerView last bound there, so the item
	 * click listener can later find the view it belongs to.
	 */
	private Map<Integer, RecyclerView> hrvs = new HashMap<Integer, RecyclerView>();
	/**
	 * Number of row layouts reported to the ListView, so it keeps a separate recycling pool for
	 * the header and for product rows.
	 */
	final int VIEW_TYPE = 2;
	final int TYPE_1 = 0;
	final int TYPE_2 = 1;
	private ViewHolder2 holder2;
	private ViewHolder1 holder1;
	private List<HomePlvEntity> Datas;
	private Handler handler;
	private List<HomeHrvAdapter> adapters;
	private Context context;
	private RecyclerView.LayoutManager mLayoutManager1;//一行
	private HomeDataEntity homeDataEntity;
	private HomeCartgoryAdEntity adEntity;
	/**
	 * Number of product sections after pruning; getCount adds one for the header row.
	 */
	private int SIZE  = 0;
	/**
	 * Carousel pages rebuilt by initialize, padded with one extra copy at each end.
	 */
	private List<ImageView> views = new ArrayList<ImageView>();
	private List<HomeCategoryEntity> categorys;
	/**
	 * Set to -1 by HomeLbtRefresh, and to the caller's value by CategoryRefresh; getView rebuilds
	 * the carousel only while it equals -1.
	 */
	private int flag;
	private ArrayList<CycleImageEntity> msgInfoEntities;
	private int ScreenWidth;
	/**
	 * Reads the screen width once, because every row size below is derived from it, and starts
	 * with empty product and category data so the first getView has something to read.
	 */
	public HomePlvAdapter(Context context){
		ScreenWidth = SDUIUtil.getScreenWidth(context);
		this.context = context;
		homeDataEntity = new HomeDataEntity();
		adapters = new ArrayList<HomeHrvAdapter>();
		categorys = new ArrayList<HomeCategoryEntity>();
	}
	
	/**
	 * Stores the carousel entries and sets flag to -1, so the next header bind calls initialize
	 * with them.
	 */
	public void HomeLbtRefresh(ArrayList<CycleImageEntity> list) {
		this.flag = -1;
		msgInfoEntities = list;
		HomePlvAdapter.this.notifyDataSetChanged();
	}
	
	/**
	 * Replaces the category grid data; the flag passed in decides whether the next header bind
	 * also rebuilds the carousel.
	 */
	public void CategoryRefresh(List<HomeCategoryEntity> typeList, int flag) {
		this.flag = flag;
		this.categorys = typeList;
		HomePlvAdapter.this.notifyDataSetChanged();
	}
	
	/**
	 * Drops every section whose product list is null or empty, removes the ad at the same index,
	 * then builds one HomeHrvAdapter per remaining section.
	 */
	public void ProductsRefresh(HomeDataEntity homeDataEntity, HomeCartgoryAdEntity adEntity) {
		Log.e("AA", "总长度为：" + homeDataEntity.getLists().size());
		// i-- after a removal re-checks the index that the next element has shifted into. For
		// product counts [3,0,0,2], index 1 is removed, then the new index 1 is removed, and the
		// section with 2 products ends up at index 1.
		for (int i = 0; i < homeDataEntity.getLists().size(); i++) {
			if (homeDataEntity.getLists().get(i).getLists() == null || homeDataEntity.getLists().get(i).getLists().size() == 0) {
				Log.e("AA", "长度为0：" + i);
				homeDataEntity.getLists().remove(i);
				// Removing the ad at the same index keeps the two lists aligned, which getView's
				// position-1 lookups rely on; adEntity must have at least as many entries.
				adEntity.getLists().remove(i);
				i--;
			}
		}
		this.adEntity = adEntity;
		this.homeDataEntity = homeDataEntity;
		Log.e("AA", "//////////" + homeDataEntity.getLists().size());
		// SIZE is read after pruning, so empty sections get no row.
		SIZE = homeDataEntity.getLists().size();
		// Adapters are rebuilt from scratch, so adapters.get(k) always matches section k of the
		// new data.
		adapters.clear();
		for (int i = 0; i < SIZE; i++) {
			HomeHrvAdapter adapter = new HomeHrvAdapter(context,homeDataEntity.getLists().get(i));
			adapters.add(adapter);
		}
		HomePlvAdapter.this.notifyDataSetChanged();
	}
	
	/**
	 * Each call builds a new Handler on the calling thread's Looper: codes 2 and 4 show
	 * msg.toString() as a toast, code 3 shows the timeout toast, and other codes do nothing.
	 */
	@Override
	public int getCount() {
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 2:
					FinalToast.ToastContent(context, msg.toString());
					break;
				case 3:
					FinalToast.netTimeOutMakeText(context);
					break;
				case 4:
					FinalToast.ToastContent(context, msg.toString());
					break;
				}
			}
		};
		// One header row plus one row per section; for example, 3 sections give 4 rows, at
		// positions 0 to 3.
		return SIZE + 1;
	}
	/**
	 * Returns an element of Datas at the given position, or null while Datas is null or empty.
	 */
	@Override
	public Object getItem(int position) {
		if (Datas != null && Datas.size() > 0)
			return Datas.get(position);
		else
			return null;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Position 0 is the header; every other position is a product row.
	 */
	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return TYPE_1;
		} else {
			return TYPE_2;
		}
	}
	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE;
	}
	/**
	 * Builds or reuses the row's holder, then binds it from the shared fields. holder1 and holder2
	 * are fields, so they always refer to the last row bound, and initialize and the carousel
	 * listener read holder1 from there.
	 */
	@Override
	public View getView(final int position, View convertView , ViewGroup parent) {
		
		
		int style = getItemViewType(position);
		// A new view is inflated only when the ListView has no recycled view of this type to
		// offer.
		if (convertView == null) {
			inflater = LayoutInflater.from(context);
		    switch (style) {
			case TYPE_1:
				holder1 = new ViewHolder1();
				convertView = inflater.inflate(R.layout.item_home_ad_lbt,null);
				convertView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				holder1.lbt = (LinearLayout) convertView.findViewById(R.id.home_lbt_ll);
				holder1.ll1 = (LinearLayout) convertView.findViewById(R.id.item_home_ll1);
				holder1.ll2 = (LinearLayout) convertView.findViewById(R.id.item_home_ll2);
				holder1.ll_item1 = (LinearLayout) convertView.findViewById(R.id.home_id1_item);
				holder1.ll_item2 = (LinearLayout) convertView.findViewById(R.id.home_id2_item);
				holder1.ll_item3 = (LinearLayout) convertView.findViewById(R.id.home_id3_item);
				holder1.ll_item4 = (LinearLayout) convertView.findViewById(R.id.home_id4_item);
				holder1.ll_item5 = (LinearLayout) convertView.findViewById(R.id.home_id5_item);
				holder1.ll_item6 = (LinearLayout) convertView.findViewById(R.id.home_id6_item);
				holder1.ll_item7 = (LinearLayout) convertView.findViewById(R.id.home_id7_item);
				holder1.ll_item8 = (LinearLayout) convertView.findViewById(R.id.home_id8_item);
				holder1.ll_item9 = (LinearLayout) convertView.findViewById(R.id.home_id9_item);
				holder1.ll_item10 = (LinearLayout) convertView.findViewById(R.id.home_id10_item);
				holder1.iv1 = (ImageView) convertView.findViewById(R.id.home_item1);
				holder1.iv2 = (ImageView) convertView.findViewById(R.id.home_item2);
				holder1.iv3 = (ImageView) convertView.findViewById(R.id.home_item3);
				holder1.iv4 = (ImageView) convertView.findViewById(R.id.home_item4);
				holder1.iv5 = (ImageView) convertView.findViewById(R.id.home_item5);
				holder1.iv6 = (ImageView) convertView.findViewById(R.id.home_item6);
				holder1.iv7 = (ImageView) convertView.findViewById(R.id.home_item7);
				holder1.iv8 = (ImageView) convertView.findViewById(R.id.home_item8);
				holder1.iv9 = (ImageView) convertView.findViewById(R.id.home_item9);
				holder1.iv10 = (ImageView) convertView.findViewById(R.id.home_item10);
				holder1.tv1 = (TextView) convertView.findViewById(R.id.id1_tv);
				holder1.tv2 = (TextView) convertView.findViewById(R.id.id2_tv);
				holder1.tv3 = (TextView) convertView.findViewById(R.id.id3_tv);
				holder1.tv4 = (TextView) convertView.findViewById(R.id.id4_tv);
				holder1.tv5 = (TextView) convertView.findViewById(R.id.id5_tv);
				holder1.tv6 = (TextView) convertView.findViewById(R.id.id6_tv);
				holder1.tv7 = (TextView) convertView.findViewById(R.id.id7_tv);
				holder1.tv8 = (TextView) convertView.findViewById(R.id.id8_tv);
				holder1.tv9 = (TextView) convertView.findViewById(R.id.id9_tv);
				holder1.tv10 = (TextView) convertView.findViewById(R.id.id10_tv);
				// Looks up the carousel fragment by container id in the Activity's
				// FragmentManager, so context must be an Activity.
				holder1.cycleViewPager = (CycleViewPager) ((Activity) context)
						.getFragmentManager().findFragmentById(
								R.id.fragment_cycle_viewpager_content_lbt);
				FragmentTransaction ft = ((Activity) context)
						.getFragmentManager().beginTransaction();
				if(holder1.cycleViewPager == null){
					holder1.cycleViewPager = (CycleViewPager) ((Activity) context)
							.getFragmentManager().findFragmentById(
									R.id.fragment_cycle_viewpager_content_lbt);
				    ft = ((Activity) context)
							.getFragmentManager().beginTransaction();
				}
				// Replaces the container with the fragment found and records the change on the
				// back stack; this happens only when the header view is first inflated.
				ft.replace(R.id.fragment_cycle_viewpager_content_lbt,
						holder1.cycleViewPager).addToBackStack(null).commit();
				convertView.setTag(holder1);
				break;
			//首页不同类别
			case TYPE_2:
				holder2 = new ViewHolder2();
				convertView = inflater.inflate(R.layout.item_home_layout,null);
				convertView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				holder2.name = (TextView) convertView.findViewById(R.id.home_item_tj_name);
				holder2.iv = (ImageView) convertView.findViewById(R.id.home_item_tj_iv);
				holder2.mRecyclerView = (RecyclerView) convertView.findViewById(R.id.my_recycler_view);
				holder2.view = convertView.findViewById(R.id.home_item_tj_view);
				convertView.setTag(holder2);
				break;
			}
		} else {
		    switch (style) {
			case TYPE_1:
				holder1 = (ViewHolder1) convertView.getTag();
				break;
			case TYPE_2:
				holder2 = (ViewHolder2) convertView.getTag();
				break;
			}
		}
		
		
			switch (style) {
			case TYPE_1:
				
				// The carousel area is as high as half its width; for example, a width of 1080
				// gives 1080 x 540.
				LinearLayout.LayoutParams params_home_lbt = new android.widget.LinearLayout.LayoutParams(
						ScreenWidth, ScreenWidth / 2);
				holder1.lbt.setLayoutParams(params_home_lbt);
				// The carousel is rebuilt only after HomeLbtRefresh, or when CategoryRefresh was
				// given -1.
				if(flag == -1){
					initialize();
				}
				if (categorys != null) {
					Log.e("SSS", categorys.size()+"---1111111111");
					// The first row's slots hold categories 0 to 4 and show them in items 1, 2, 3,
					// 4 and 9; with no categories the whole first row ll1 is hidden.
					if (categorys.size() >= 1) {
						holder1.ll1.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(categorys.get(0).getWximg(),
								holder1.iv1);
						holder1.tv1.setText(categorys.get(0).getTypename());
						holder1.ll_item1.setOnClickListener(new MyOnclickListener());
					}else{
						holder1.ll1.setVisibility(View.GONE);
					}
					// Each size check hides every later slot of the first row, so with 3
					// categories items 1 to 3 show and items 4 and 9 are hidden.
					if (categorys.size() >= 2) {
						holder1.ll_item2.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(categorys.get(1).getWximg(),
								holder1.iv2);
						holder1.tv2.setText(categorys.get(1).getTypename());
						holder1.ll_item2.setOnClickListener(new MyOnclickListener());
					}else{
						holder1.ll_item2.setVisibility(View.GONE);
						holder1.ll_item3.setVisibility(View.GONE);
						holder1.ll_item4.setVisibility(View.GONE);
						holder1.ll_item9.setVisibility(View.GONE);
					}
					if (categorys.size() >= 3) {
						holder1.ll_item3.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(
								categorys.get(2).getWximg(), holder1.iv3);
						holder1.tv3.setText(categorys.get(2).getTypename());
						holder1.ll_item3.setOnClickListener(new MyOnclickListener());
					}else{
						holder1.ll_item3.setVisibility(View.GONE);
						holder1.ll_item4.setVisibility(View.GONE);
						holder1.ll_item9.setVisibility(View.GONE);
					}
					if (categorys.size() >= 4) {
						holder1.ll_item4.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(
								categorys.get(3).getWximg(), holder1.iv4);
						holder1.tv4.setText(categorys.get(3).getTypename());
						holder1.ll_item4.setOnClickListener(new MyOnclickListener());
					}else{
						holder1.ll_item4.setVisibility(View.GONE);
						holder1.ll_item9.setVisibility(View.GONE);
					}
					if (categorys.size() >= 5) {
						holder1.ll_item9.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(
								categorys.get(4).getWximg(), holder1.iv9);
						holder1.tv9.setText(categorys.get(4).getTypename());
						holder1.ll_item9.setOnClickListener(new MyOnclickListener());
					}else{
						holder1.ll_item9.setVisibility(View.GONE);
					}
					// The second row ll2 is shown only from 6 categories up. Items 6, 7, 8 and 10
					// are shown or hidden below according to the category count.
					if (categorys.size() >= 6) {
						holder1.ll2.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(
								categorys.get(5).getWximg(), holder1.iv5);
						holder1.tv5.setText(categorys.get(5).getTypename());
						holder1.ll_item5.setOnClickListener(new MyOnclickListener());
					}else{
						holder1.ll2.setVisibility(View.GONE);
					}
					if (categorys.size() >= 7) {
						holder1.ll_item6.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(
								categorys.get(6).getWximg(), holder1.iv6);
						holder1.tv6.setText(categorys.get(6).getTypename());
						holder1.ll_item6.setOnClickListener(new MyOnclickListener());
					}else{
						holder1.ll_item6.setVisibility(View.GONE);
					}
					if (categorys.size() >= 8) {
						holder1.ll_item7.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(
								categorys.get(7).getWximg(), holder1.iv7);
						holder1.tv7.setText(categorys.get(7).getTypename());
						holder1.ll_item7.setOnClickListener(new MyOnclickListener());
					}else{
						holder1.ll_item7.setVisibility(View.GONE);
					}
					if (categorys.size() >= 9) {
						holder1.ll_item8.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(
								categorys.get(8).getWximg(), holder1.iv8);
						holder1.tv8.setText(categorys.get(8).getTypename());
						holder1.ll_item8.setOnClickListener(new MyOnclickListener());
					}else{
						holder1.ll_item8.setVisibility(View.GONE);
					}
					if (categorys.size() >= 10) {
						holder1.ll_item10.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(
								categorys.get(9).getWximg(), holder1.iv10);
						holder1.tv10.setText(categorys.get(9).getTypename());
						holder1.ll_item10.setOnClickListener(new MyOnclickListener());
					}else{
						holder1.ll_item10.setVisibility(View.GONE);
					}
				}

				break;
				
			case TYPE_2:
				// Heights are fixed fractions of the screen width, worked out with integer
				// division: at 1080 the banner is 1080*175/365 = 517, the list 1080*145/365 = 429
				// and the spacer 1080*14/422 = 35.
				Log.i("SSS", style+"屏幕宽度："+ScreenWidth);
				holder2.iv.setLayoutParams(new android.widget.LinearLayout.LayoutParams(ScreenWidth,ScreenWidth * 175/365));
				holder2.mRecyclerView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(ScreenWidth,ScreenWidth * 145/365));
				holder2.view.setLayoutParams(new android.widget.LinearLayout.LayoutParams(ScreenWidth,ScreenWidth * 14/422));
				// The entry for this position is overwritten on every bind, so it always points at
				// the RecyclerView now showing that row.
				hrvs.put(position, holder2.mRecyclerView);
				// Row n reads ad n-1, because row 0 is the header.
				if (adEntity != null && adEntity.getLists().size() > 0) 
				{
					// An ad without its inner entry shows the default logo centered, and a tap
					// only shows a toast.
					if (adEntity.getLists().get(position-1).getLists() == null)
					{
						holder2.iv.setImageResource(R.drawable.default_logo);
						holder2.iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						holder2.iv.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Toast.makeText(context, "暂无产品", 1000).show();
							}
						});
					}else{
						holder2.iv.setScaleType(ImageView.ScaleType.FIT_XY);
						// The image path from the ad entry is appended to Const.Domain.
						ImageLoader.getInstance().displayImage(Const.Domain + adEntity.getLists().get(position-1).getLists().getAdimgurl()
								, holder2.iv) ;
						holder2.iv.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Integer.parseInt throws NumberFormatException if the status is
								// not numeric; 0 opens goods detail by item id, 1 opens the web
								// view at jumpurl, 2 goes to a category through SkipCategory, and
								// any other value does nothing.
								int status = Integer.parseInt(adEntity.getLists().get(position-1).getLists().getStatus());
								switch (status) {
								case 0:
									Intent intent = new Intent(
											context, GoodsDetailActivity.class);
									intent.putExtra(
											"id",
											adEntity
											.getLists().get(position - 1).getLists().getItemid());
									if (intent != null) {
										context.startActivity(intent);
									}
									break;
								case 1:
									Intent intent2 = new Intent(
											context, WebViewActivity.class);
									Bundle b = new Bundle();
									b.putString("title", "详情");
									b.putString(
											"url",
											adEntity.getLists().get(position - 1).getLists()
											.getJumpurl());
									intent2.putExtra("bundle", b);
									if (intent2 != null) {
										context.startActivity(intent2);
									}
									break;
								case 2:
									// 跳转到产品类别
									SkipCategory(adEntity.getLists().get(position - 1).getLists().getJumpurl());
									break;
								default:
									break;
								}
							}
						});
					}
				}
				// Each bind gives the row's RecyclerView a new LinearLayoutManager and the section
				// adapter built in ProductsRefresh.
				if (adapters != null && adapters.size() > 0) {
					LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(
							context);
					mLayoutManager1 = mLinearLayoutManager;
					hrvs.get(position).setLayoutManager(
							mLayoutManager1);
					hrvs.get(position).setHasFixedSize(true);

					Log.e("AA", "----------" + hrvs.size() + "----------"
							+ adapters.size());
					hrvs.get(position).setAdapter(adapters.get(position-1));
					// The orientation is set on the same manager object after setAdapter, so the
					// list still lays out horizontally.
					mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
					// The listener captures this row's position, so a click resolves its section
					// through hrvs and position-1 at click time.
					adapters.get(position-1).setOnItemClickListener(
							new HomeHrvAdapter.OnRecyclerViewItemClickListener() {
								@Override
								public void onItemClick(View view) {
									// Asks the row's layout manager for the adapter position of
									// the clicked item view.
									int pos = hrvs.get(position).getLayoutManager()
											.getPosition(view);
									// A position equal to the section's product count (one past
									// its last product) opens the category result screen with the
									// section's type id and name and CRA_STATUS 2. Any other
									// position opens that product's detail page.
									if (pos == homeDataEntity.getLists().get(position-1)
											.getLists().size()) {
										Intent intent = new Intent(
												context, CategoryResultActivity.class);
										Bundle bundle = new Bundle();
										bundle.putString("categoryId",homeDataEntity.getLists().get(position-1).getTypeid());
										bundle.putString("title",homeDataEntity.getLists().get(position-1).getTypename());
										bundle.putInt("CRA_STATUS",2);
										intent.putExtra("bundle", bundle);
										context.startActivity(intent);
									} else {

										Intent intent = new Intent(context,GoodsDetailActivity.class);
										intent.putExtra("id",(homeDataEntity.getLists().get(position-1).getLists())
												.get(pos).getItemid());
										context.startActivity(intent);
									}
								}
							});
				}
				// The section title comes from the same position-1 index as the ad and the product
				// list.
				if (homeDataEntity != null && homeDataEntity.getLists().size() > 0) {
					holder2.name.setText(homeDataEntity.getLists().get(position-1).getTypename()
									);
				}
				break;
			}
		return convertView;
	}
	/**
	 * Views of the header row: the carousel container, the two grid rows, and ten clickable items,
	 * each with its own image and label.
	 */
	class ViewHolder1 {
		
		private LinearLayout lbt,ll1,ll2,ll_item1,ll_item2,ll_item3,ll_item4,ll_item5,ll_item6,ll_item7,ll_item8,ll_item9,ll_item10;
		private ImageView iv1,iv2,iv3,iv4,iv5,iv6,iv7,iv8,iv9,iv10;
		private TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10;
		private CycleViewPager cycleViewPager;
	}
	/**
	 * Views of a product row: title, banner image, horizontal product list and a spacer below
	 * them.
	 */
	class ViewHolder2 {
		private TextView name;
		private ImageView iv;
		private RecyclerView mRecyclerView;
		private View view;
	}
	/**
	 * 初始化轮播图组件
	 * */
	private void initialize() {
		// The list is cleared first, so an empty or null carousel leaves no old pages behind, and
		// the return below then leaves the pager as it was.
		views.clear();
		if (msgInfoEntities == null || msgInfoEntities.size() == 0) {
			return;
		}
		// Adds a copy of the last image before the real pages and a copy of the first image after
		// them, so three entries A, B, C become five pages: C, A, B, C, A.
		views.add(ViewFactory.getImageView(context, Const.Domain + msgInfoEntities.get(msgInfoEntities.size() - 1).getAdimgurl()));
		for (int i = 0; i < msgInfoEntities.size(); i++) {
			views.add(ViewFactory.getImageView(context, Const.Domain + msgInfoEntities.get(i).getAdimgurl()));
		}
		views.add(ViewFactory.getImageView(context, Const.Domain + msgInfoEntities.get(0).getAdimgurl()));
		// Uses holder1, so it must run after getView has set holder1 for the header row, which is
		// where it is called from.
		holder1.cycleViewPager.setCycle(true);
		holder1.cycleViewPager.setData(views, msgInfoEntities, mAdCycleViewListener);
		holder1.cycleViewPager.setWheel(true);
		holder1.cycleViewPager.setTime(3000);
		holder1.cycleViewPager.setIndicatorCenter();
	}
	// 此方法针对轮播图
	private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

		// Acts only when the pager is cycling, because the position is shifted for the leading
		// padding page: pager position 1 becomes entry 0. A non-numeric status makes parseInt
		// throw.
		@Override
		public void onImageClick(CycleImageEntity info, int position,
				View imageView) {
			if (holder1.cycleViewPager.isCycle()) {
				position = position - 1;
				CycleImageEntity item = 
						msgInfoEntities.get(position);
				// 0 商品 1广告 2 分类
				int status = Integer.parseInt(item.getStatus());
				switch (status) {
				case 0:
					Intent intent = new Intent(context,GoodsDetailActivity.class);
					intent.putExtra("id", msgInfoEntities.get(position).getItemid());
					if (intent != null) {
						context.startActivity(intent);
					}
					break;
				case 1:
					Intent intent2 = new Intent(context,WebViewActivity.class);
					Bundle b = new Bundle();
					b.putString("title", "详情");
					b.putString("url", item.getJumpurl());
					intent2.putExtra("bundle", b);
					if (intent2 != null) {
						context.startActivity(intent2);
					}
					break;
				case 2:
					//跳转到产品类别
					SkipCategory(msgInfoEntities.get(position).getJumpurl());
					break;
				default:
					break;
				}
			}
		}
	};
	
	//跳转到产品类别
	private void SkipCategory(String id) {
		// Switches MainActivity to its category fragment, then selects the tab whose index matches
		// the ad section whose type id equals the id given. Tab 0 is used when adEntity is null or
		// empty, when the id is null or empty, or when anything throws.
		try {
			if (adEntity != null) {
				if (adEntity.getLists() != null
						&& adEntity.getLists().size() > 0) {
					if (id != null && id.length() > 0) {
						// Every matching index triggers a selection, and if no section matches,
						// nothing is called at all.
						for (int i = 0; i < adEntity.getLists().size(); i++) {
							if (id.equals(adEntity.getLists().get(i).getTypeid())) {
								((MainActivity) context).SelectFragment();
								GoodCateFm.SelectFragment(i);
							}
						}
					}else{
						((MainActivity) context).SelectFragment();
						GoodCateFm.SelectFragment(0);
					}
				}else{
					((MainActivity) context).SelectFragment();
					GoodCateFm.SelectFragment(0);
				}
			}else{
				((MainActivity) context).SelectFragment();
				GoodCateFm.SelectFragment(0);
			}
		} catch (Exception e) {
			// Any exception, including a context that is not a MainActivity, is printed and then
			// leads to the same switch to tab 0.
			e.printStackTrace();
			((MainActivity) context).SelectFragment();
			GoodCateFm.SelectFragment(0);
		}
	}
	
	//九宫格点击事件
		private class MyOnclickListener implements View.OnClickListener{

			/**
			 * Maps the clicked grid item to a category tab. Items 1 to 4 map to indices 0 to 3,
			 * item 9 to 4, items 5 to 8 to indices 5 to 8, and item 10 always to 0.
			 */
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.home_id1_item:
					// A category named "分类" always leads to tab 0 instead of its own index; item 1
					// selects tab 0 on both branches.
					if (categorys.get(0).getTypename().equals("分类")) {
						((MainActivity) context).SelectFragment();
						GoodCateFm.SelectFragment(0);
						break;
					}else{
						((MainActivity) context).SelectFragment();
						GoodCateFm.SelectFragment(0);
						break;
					}
				case R.id.home_id2_item:
					if (categorys.get(1).getTypename().equals("分类")) {
						((MainActivity) context).SelectFragment();
						GoodCateFm.SelectFragment(0);
						break;
					}else{
						((MainActivity) context).SelectFragment();
						GoodCateFm.SelectFragment(1);
						break;
					}
				case R.id.home_id3_item:
					if (categorys.get(2).getTypename().equals("分类")) {
						((MainActivity) context).SelectFragment();
						GoodCateFm.SelectFragment(0);
						break;
					}else{
						((MainActivity) context).SelectFragment();
						GoodCateFm.SelectFragment(2);
						break;
					}
				case R.id.home_id4_item:
					if (categorys.get(3).getTypename().equals("分类")) {
						((MainActivity) context).SelectFragment();
						GoodCateFm.SelectFragment(0);
						break;
					}else{
						((MainActivity) context).SelectFragment();
						GoodCateFm.SelectFragment(3);
						break;
					}
				case R.id.home_id9_item:
					if (categorys.get(4).getTypename().equals("分类")) {
						((MainActivity) context).SelectFragment();
						GoodCateFm.SelectFragment(0);
						break;
					}else{
						((MainActivity) context).SelectFragment();
						GoodCateFm.SelectFragment(4);
						break;
					}
				case R.id.home_id5_item:
					if (categorys.get(5).getTypename().equals("分类")) {
						((MainActivity) context).SelectFragment();
						GoodCateFm.SelectFragment(0);
						break;
					}else{
						((MainActivity) context).SelectFragment();
						GoodCateFm.SelectFragment(5);
						break;
					}
				case R.id.home_id6_item:
					if (categorys.get(6).getTypename().equals("分类")) {
						((MainActivity) context).SelectFragment();
						GoodCateFm.SelectFragment(0);
						break;
					}else{
						((MainActivity) context).SelectFragment();
						GoodCateFm.SelectFragment(6);
						break;
					}
				case R.id.home_id7_item:
					if (categorys.get(7).getTypename().equals("分类")) {
						((MainActivity) context).SelectFragment();
						GoodCateFm.SelectFragment(0);
						break;
					}else{
						((MainActivity) context).SelectFragment();
						GoodCateFm.SelectFragment(7);
						break;
					}
				case R.id.home_id8_item:
					if (categorys.get(8).getTypename().equals("分类")) {
						((MainActivity) context).SelectFragment();
						GoodCateFm.SelectFragment(0);
						break;
					}else{
						((MainActivity) context).SelectFragment();
						GoodCateFm.SelectFragment(8);
						break;
					}
				// Item 10 ignores the category data and always selects tab 0.
				case R.id.home_id10_item:
					((MainActivity) context).SelectFragment();
					GoodCateFm.SelectFragment(0);
					break;
				}
			}
		}
}

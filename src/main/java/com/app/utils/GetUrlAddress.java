/*
 * Drives a three-level province, city and county picker on three Spinners and submits the chosen
 * address. Each level is fetched on a background task and parsed from the response's "province"
 * array into two parallel lists: region entities and display names. The results are then handed to
 * the Handler's thread, where the matching select method builds the adapter and, if an existing
 * address was supplied, preselects its name. Selecting a province fetches its cities, and
 * selecting a city fetches its counties, so ids flow down one level at a time into the shared id
 * fields that commitAddressMsg posts. Status reaches the caller as Handler messages: 3 when the
 * network check returns -1, 2 with a text on failure, 1 on a successful submit.
 */
package com.app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.app.szl.R;
import com.app.szl.constant.Const;
import com.app.szl.entity.AddressEntity;
import com.app.szl.entity.Province_entity;
import com.umeng.socialize.utils.Log;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUrlAddress {

	private String TAG = GetUrlAddress.class.getSimpleName();

	private Handler handler;
	private Context context;

	private Spinner spnProvince;
	private Spinner spnCity;
	private Spinner spnCounty;

	/**
	 * Values for commitAddressMsg's addOrModifi argument: ADD_ADDRESS posts to the add endpoint,
	 * MODIFI_ADDRESS to the update endpoint with the entity's address id.
	 */
	public final static int ADD_ADDRESS = 1;
	public final static int MODIFI_ADDRESS = 2;
	public final static int PROVINCE_SELCTED_ITEM = 18154;
	public final static int CITY_SELCTED_ITEM = 18155;
	public final static int COUNTY_SELCTED_ITEM = 18156;

	/**
	 * Region ids of the current selection, each starting empty; commitAddressMsg sends them as
	 * shengid, shiid and countyid.
	 */
	private String cityId = "";
	private String provinceId = "";
	private String countyId = "";

	ArrayList<Province_entity> provinceDataArrayList;// 省的实体类集合
	ArrayList<Province_entity> cityDataArrayList;// 市的实体类集合
	ArrayList<Province_entity> countyDataArrayList;// 县/区的实体类集合

	/**
	 * Address being edited, or null when adding; its province, city and district names drive
	 * preselection, and its address id is sent on update.
	 */
	private AddressEntity entity;

	private String str_Province = "";
	private String str_City = "";
	private String str_County = "";

	public GetUrlAddress(Handler handler, Context context, Spinner spnProvince,Spinner spnCity, Spinner spnCounty) {
		this(handler, context, spnProvince, spnCity, spnCounty, null);
	}

	/**
	 * Starts loading provinces at once, so the Handler and Context must already be usable when the
	 * object is built.
	 */
	public GetUrlAddress(Handler handler, Context context, Spinner spnProvince,Spinner spnCity, Spinner spnCounty, AddressEntity entity) {
		super();
		this.handler = handler;
		this.context = context;
		this.spnProvince = spnProvince;
		this.spnCity = spnCity;
		this.spnCounty = spnCounty;
		this.provinceDataArrayList = new ArrayList<Province_entity>();
		this.cityDataArrayList = new ArrayList<Province_entity>();
		this.countyDataArrayList = new ArrayList<Province_entity>();
		this.entity = entity;
		getProvince();
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getCountyId() {
		return countyId;
	}

	public void setCountyId(String countyId) {
		this.countyId = countyId;
	}

	/**
	 * Spinner display names; index 0 of each list is a placeholder label, so name i corresponds to
	 * entity i - 1 in the matching entity list.
	 */
	ArrayList<CharSequence> provinceList;
	ArrayList<CharSequence> cityList;
	ArrayList<CharSequence> countyList;
	ArrayAdapter<CharSequence> province_adapter;
	ArrayAdapter<CharSequence> city_adapter;
	ArrayAdapter<CharSequence> county_adapter;

	/*
	 * 获取省份位置数据
	 */
	public ArrayList<Province_entity> getProvince() {

		// When the check returns -1 no request is made: the Handler gets message 3 and the caller
		// gets null.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
			return null;
		} else {
			// The request runs as a separate task, so the list returned at the end is whatever
			// provinceDataArrayList held before this request; fresh results arrive later through
			// the Handler.
			TaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {
					try {
						String url = Const.AddressUrlP;
						String result = Json.doGet(url);
						// All three levels read their region array from the key "province".
						JSONArray reArray = new JSONObject(result).optJSONArray("province");
						if (Json.jsonAnalyze(result, "status").equals("1")) {
							// Both province lists are replaced here on the background task, while
							// the city and county lists are assigned on the Handler's thread.
							provinceDataArrayList = new ArrayList<Province_entity>();
							provinceList = new ArrayList<CharSequence>();
							provinceList.add("省份");
							for (int i = 0; i < reArray.length(); i++) {
								JSONObject jsonObject = (JSONObject) reArray.opt(i);
								// A malformed entry is left out of both lists together, keeping
								// names and entities aligned.
								try {
									Province_entity province_entity = new Province_entity(jsonObject.getString("region_id"), null,
											jsonObject.getString("region_name"), null, null);
									provinceDataArrayList.add(province_entity);// 添加到省份集合中
									provinceList.add(jsonObject.getString("region_name"));
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							
							// Spinner work is posted to the Handler's thread, passing the saved
							// province name, if any, for preselection.
							handler.post(new Runnable() {
								@Override
								public void run() {
									selectProvince(GetUrlAddress.this.spnProvince, (entity == null ? null : entity.getProvince_name()));
								}
							});

						} else {
							// A status other than "1" becomes message 2 carrying the server's msg
							// text.
							Message msg = new Message();
							msg.what = 2;
							msg.obj = Json.jsonAnalyze(result, "msg");
							handler.sendMessage(msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
						// Any exception, such as a bad response or parse error, becomes message 2
						// with a fixed failure text.
						handler.obtainMessage(2, "获取地址数据失败").sendToTarget();
					}
				}
			});
		}
		return provinceDataArrayList;
	}

	/*
	 * 获取城市位置数据
	 */
	public ArrayList<Province_entity> getCity(final String provinceId) {

		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
			return null;
		} else {
			TaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {
					try {
						// The chosen province id is sent as the id query parameter.
						String url = Const.AddressUrlC + "?id=" + provinceId;
						String result = Json.doGet(url);
						JSONArray reArray = new JSONObject(result).optJSONArray("province");
						if (Json.jsonAnalyze(result, "status").equals("1")) {
							final ArrayList<Province_entity> cities = new ArrayList<Province_entity>();// 市的实体类集合
							final ArrayList<CharSequence> cityNames = new ArrayList<CharSequence>();
							cityNames.add("市");
							for (int j = 0; j < reArray.length(); j++) {
								JSONObject jsonObject = (JSONObject) reArray.opt(j);
								try {
									Province_entity city_entity = new Province_entity(jsonObject.getString("region_id"), null,
											jsonObject.getString("region_name"), null, null);// 解析市列表返回的结果
									cities.add(city_entity);
									cityNames.add(jsonObject.getString("region_name"));

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							
							handler.post(new Runnable() {
								@Override
								public void run() {
									// Both lists are swapped on the Handler's thread, the same
									// thread on which the city listener reads cityDataArrayList.
									cityDataArrayList = cities;
									cityList = cityNames;
									selectCity(GetUrlAddress.this.spnCity, (entity == null ? null : entity.getCity_name()));
								}
							});

						} else {
							Message msg = new Message();
							msg.what = 2;
							msg.obj = Json.jsonAnalyze(result, "msg");
							handler.sendMessage(msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
						handler.obtainMessage(2, "获取地址数据失败").sendToTarget();
					}
				}
			});
		}
		return cityDataArrayList;
	}

	/*
	 * 获取县/区位置数据
	 */
	public ArrayList<Province_entity> getCounty(final String cityId) {

		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
			return null;
		} else {
			TaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {
					try {
						// The chosen city id is sent as the id query parameter.
						String url = Const.AddressUrlX + "?id=" + cityId;
						String result = Json.doGet(url);
						JSONArray reArray = new JSONObject(result).optJSONArray("province");
						if (Json.jsonAnalyze(result, "status").equals("1")) {
							final ArrayList<Province_entity> counties = new ArrayList<Province_entity>();// 县/区的实体类集合
							final ArrayList<CharSequence> countyNames = new ArrayList<CharSequence>();
							countyNames.add("区/县");
							for (int k = 0; k < reArray.length(); k++) {
								JSONObject jsonObject = (JSONObject) reArray.opt(k);
								try {
									Province_entity county_entity = new Province_entity(jsonObject.getString("region_id"), null,
											jsonObject.getString("region_name"), null, null);// 解析地区列表返回的结果
									counties.add(county_entity);
									countyNames.add(jsonObject.getString("region_name"));

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							
							handler.post(new Runnable() {
								@Override
								public void run() {
									countyDataArrayList = counties;
									countyList = countyNames;
									selectCounty(spnCounty, (entity == null ? null : entity.getDistrict_name()));
								}
							});
						} else {
							Message msg = new Message();
							msg.what = 2;
							msg.obj = Json.jsonAnalyze(result, "msg");
							handler.sendMessage(msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
						handler.obtainMessage(2, "获取地址数据失败").sendToTarget();
					}
				}
			});
		}
		return countyDataArrayList;
	}

	/**
	 * Builds the province adapter from provinceList, preselects strProvince on an exact name
	 * match, and installs the listener that drives the city fetch. While provinceList is still
	 * null, only the listener is set.
	 */
	public void selectProvince(final Spinner spnProvince, String strProvince) {
		
		if (provinceList != null) {
			province_adapter = new ArrayAdapter<CharSequence>(context, R.layout.spinner_center_item, provinceList);
			spnProvince.setPrompt("请选择省份");
			province_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spnProvince.setAdapter(province_adapter);
			if (strProvince != null) {
				for (int i = 0; i < provinceList.size(); i++) {
					if (strProvince.equals(provinceList.get(i))) {
						// A match at spinner position i maps to entity i - 1 because of the
						// placeholder; e.g. position 3 reads entity 2, whose id then fetches that
						// province's cities.
						provinceId = provinceDataArrayList.get(i - 1).getRegionId();
						spnProvince.setSelection(i);
						str_Province = strProvince;
						getCity(provinceId);
					}
				}
			}

		}

		// Position 0 is the placeholder and is ignored; any other position stores the region id
		// and name and fetches the next level.
		spnProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position != 0) {
					provinceId = provinceDataArrayList.get(position - 1).getRegionId();
					str_Province = spnProvince.getSelectedItem().toString();
					Log.e("SS", "省id:" + provinceId + str_Province);
					getCity(provinceId);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

	}

	/**
	 * Same steps as selectProvince one level down, except that a saved city name matches any list
	 * name it starts with.
	 */
	public void selectCity(final Spinner spnCity, String strCity) {

		if (cityList != null) {
			city_adapter = new ArrayAdapter<CharSequence>(context, R.layout.spinner_center_item, cityList);
			spnCity.setPrompt("请选择市");
			city_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spnCity.setAdapter(city_adapter);

			if (strCity != null) {
				for (int i = 0; i < cityList.size(); i++) {
					// Prefix match: with names ["市", "Hangzhou"], a saved "Hangzhou City" matches
					// position 1 and takes the id of entity 0.
					if (strCity.startsWith(cityList.get(i).toString())) {
						cityId = cityDataArrayList.get(i - 1).getRegionId();
						spnCity.setSelection(i);
						str_City = strCity;
						getCounty(cityId);
					}
				}
			}
		}
		
		spnCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position != 0) {
					cityId = cityDataArrayList.get(position - 1).getRegionId();
					// Clearing the county id keeps a county from the previously chosen city from
					// being submitted with the new city.
					countyId = "";
					str_City = spnCity.getSelectedItem().toString();
					getCounty(cityId);
					Log.e("SS", "市id:" + cityId + str_City);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});
	}

	/**
	 * Last level: preselects by prefix match like selectCity and only records the county, with no
	 * further fetch.
	 */
	public void selectCounty(final Spinner spnCounty, String strCounty) {
		
		if (countyList != null) {
			county_adapter = new ArrayAdapter<CharSequence>(context, R.layout.spinner_center_item, countyList);
			spnCounty.setPrompt("请选择区/县");
			county_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spnCounty.setAdapter(county_adapter);
			// Reset before matching, so a new county list starts with no county chosen unless the
			// saved name matches.
			countyId = "";
			if (strCounty != null) {
				for (int i = 0; i < countyList.size(); i++) {
					if (strCounty.startsWith(countyList.get(i).toString())) {
						countyId = countyDataArrayList.get(i - 1).getRegionId();
						spnCounty.setSelection(i);
						str_County = strCounty;
					}
				}
			}
		}
		
		spnCounty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position != 0) {
					countyId = countyDataArrayList.get(position - 1).getRegionId();
					str_County = spnCounty.getSelectedItem().toString();
					Log.e("SS", "区id:" + countyId + str_County);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	
	/**
	 * 添加地址或者修改地址提交到后台
	 * 
	 * @param addOrModifi
	 *            添加或修改
	 * @param addressDetail
	 *            地址
	 * @param name
	 *            联系人
	 * @param mobile
	 *            联系人电话
	 * @param userId
	 *            客户id
	 * @param addressId
	 *            地址id
	 * @throws UnsupportedEncodingException
	 */
	public void commitAddressMsg(final int addOrModifi, final String addressDetail, final String name, final String mobile, String userId,
			final String addressId) throws UnsupportedEncodingException {

		// Form fields are built from the current selection ids, so the select methods must have
		// set them before this call.
		String url = null;

		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair pair = new BasicNameValuePair("uid", userId);
		// The token is an MD5 digest of the user id joined with a fixed string.
		NameValuePair pair1 = new BasicNameValuePair("token", Json.MD5(userId + "YOUR_TOKEN_SALT"));
		NameValuePair pair2 = new BasicNameValuePair("shengid", provinceId);
		NameValuePair pair3 = new BasicNameValuePair("shiid", cityId);
		NameValuePair pair4 = new BasicNameValuePair("countyid", countyId);
		NameValuePair pair5 = new BasicNameValuePair("address", addressDetail);
		NameValuePair pair6 = new BasicNameValuePair("consignee", name);
		NameValuePair pair7 = new BasicNameValuePair("phone", mobile);
		params.add(pair);
		params.add(pair1);
		params.add(pair2);
		params.add(pair3);
		params.add(pair4);
		params.add(pair5);
		params.add(pair6);
		params.add(pair7);

		switch (addOrModifi) {
		case ADD_ADDRESS:
			url = Const.UrlAddAddress;
			break;
		case MODIFI_ADDRESS:
			// For an update the id sent comes from the constructor's entity, not from the
			// addressId argument.
			if (entity != null) {
				params.add(new BasicNameValuePair("id", entity.getAddressId()));
				url = Const.UrlUpdateAddress;
			}
			break;
		}

		final String addOrModifiUrl = url;

		// The network check comes after the params are built; on -1 nothing is posted and message
		// 3 is sent.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {

			handler.sendEmptyMessage(3);

		} else {

			TaskExecutor.executeNetTask(new Runnable() {
				@Override
				public void run() {

					try {
						String result = Json.doPost2(addOrModifiUrl, params);
						JSONObject object = new JSONObject(result);
						Message msg = new Message();
						if (object.getString("status").equals("1")) {
							// On success, message 1 carries the server's msg text, with arg1
							// holding the returned address id parsed as an int.
							msg.what = 1;
							// 如果没有id返回0
							msg.arg1 = object.has("id")?Integer.parseInt(object.getString("id")):0;
							msg.obj = object.getString("msg");
							handler.sendMessage(msg);
						} else {
							msg.what = 2;
							msg.obj = object.getString("msg");
							handler.sendMessage(msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
						// Any failure, including an id that does not parse as a number, becomes
						// message 2 with a fixed text.
						handler.obtainMessage(2, "地址提交失败").sendToTarget();
					}
				}
			});
		}
	}
}

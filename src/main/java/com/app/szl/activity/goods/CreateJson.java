/*
 * Builds JSON request bodies with org.json: one order payload and two invoice payloads.
 * CreateOrderObj and CreateInvoices return the text after Json.encode, while CreateInvoices1
 * returns the same invoice text unencoded. Each call builds fresh objects and keeps no state.
 */
package com.app.szl.activity.goods;

import android.util.Log;

import com.app.utils.Json;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateJson {
	/**
	 * 创建订单，返回编码后的订单 JSON
	 */
	public String CreateOrderObj(
			String mobile,String address,String province,String city,String county,
			double orderamount,String consignee,String itemname,String itemid,int num,
			double price,String productid,int uid,String token) throws Exception {		
		
		// Result shape: orderinfo holds address and amount, iteminfo is an array of items, and uid
		// and token sit at the top level.
		JSONObject paramsObject = new JSONObject();
		JSONObject mobJsonObject = new JSONObject();
		JSONArray contentJsonArray = new JSONArray();
		
		mobJsonObject.put("mobile", mobile);
		mobJsonObject.put("address", address);
		mobJsonObject.put("province", province);
		mobJsonObject.put("city", city);
		mobJsonObject.put("county", county);
		// put throws for a NaN or infinite double, and that exception leaves through the method's
		// throws clause.
		mobJsonObject.put("orderamount", orderamount);
		mobJsonObject.put("consignee", consignee);

		// The loop runs once, so iteminfo always holds exactly one item.
		for (int i = 0; i < 1; i++) {
			JSONObject dataJsonObject = new JSONObject();			
			dataJsonObject.put("itemname", itemname);
			dataJsonObject.put("itemid", itemid);
			dataJsonObject.put("num", num);
			dataJsonObject.put("price", price);
			dataJsonObject.put("productid", productid);
			Log.e("AA", "productid:"+productid);
			contentJsonArray.put(dataJsonObject);
		}
		
		paramsObject.put("orderinfo", mobJsonObject);
		paramsObject.put("iteminfo", contentJsonArray);
		paramsObject.put("uid", uid);
		paramsObject.put("token", token);

		String JsonResult = paramsObject.toString();
		// 日志中不输出 token
		JSONObject loggedObject = new JSONObject(JsonResult);
		loggedObject.remove("token");
		Log.e("AA", "订单格式："+loggedObject);
		
		return Json.encode(JsonResult);
	}
	
	/**创建发票，返回编码后的发票 JSON
	 * @param type 仅当 invoice_id==1 时写入
	 * @param reg_address 注册地址
	 * @param reg_tel 注册电话
	 * @param deposit_bank 开户银行
	 * @param consignee 收货人
	 * @param full_address 详细地址
	 * @param postcode 邮政编号
	 * @param phone 手机
	 */
	public String CreateInvoices(int invoice_id,int type,String company,String number,String reg_address,String reg_tel,String deposit_bank,String deposit_user,String consignee,String full_address,String postcode,
			String phone) throws Exception{
	
	 JSONObject paramsObject = new JSONObject();
	 paramsObject.put("invoice_id", invoice_id);
	 // type is written only for invoice_id 1; for example invoice_id 2 produces an object without
	 // a type key.
	 if (invoice_id==1) {
		 paramsObject.put("type", type);
	}
	 // Android's JSONObject.put removes the key when the value is null, so null strings are absent
	 // from the output rather than written as null.
	 paramsObject.put("company", company);
	 paramsObject.put("number", number);
	 paramsObject.put("reg_address", reg_address);
	 paramsObject.put("reg_tel", reg_tel);
	 paramsObject.put("deposit_bank", deposit_bank);
	 paramsObject.put("deposit_user", deposit_user);
	 paramsObject.put("consignee", consignee);
	 paramsObject.put("full_address", full_address);
	 paramsObject.put("postcode", postcode);
	 paramsObject.put("phone", phone);
	
	 String JsonResult = paramsObject.toString();
	 // The full invoice text, including phone and address, goes to the error log before encoding.
	 Log.e("AA", "发票格式："+JsonResult);
	 return Json.encode(JsonResult);

}
	/**创建发票，返回未编码的发票 JSON
	 * @param type 仅当 invoice_id==1 时写入
	 * @param reg_address 注册地址
	 * @param reg_tel 注册电话
	 * @param deposit_bank 开户银行
	 * @param consignee 收货人
	 * @param full_address 详细地址
	 * @param postcode 邮政编号
	 * @param phone 手机
	 */
	public String CreateInvoices1(int invoice_id,int type,String company,String number,String reg_address,String reg_tel,String deposit_bank,String deposit_user,String consignee,String full_address,String postcode,
			String phone) throws Exception{
	
	 // Same fields and type rule as CreateInvoices; only the return step differs.
	 JSONObject paramsObject = new JSONObject();
	 paramsObject.put("invoice_id", invoice_id);
	 if (invoice_id==1) {
		 paramsObject.put("type", type);
	}
	 paramsObject.put("company", company);
	 paramsObject.put("number", number);
	 paramsObject.put("reg_address", reg_address);
	 paramsObject.put("reg_tel", reg_tel);
	 paramsObject.put("deposit_bank", deposit_bank);
	 paramsObject.put("deposit_user", deposit_user);
	 paramsObject.put("consignee", consignee);
	 paramsObject.put("full_address", full_address);
	 paramsObject.put("postcode", postcode);
	 paramsObject.put("phone", phone);
	
	 String JsonResult = paramsObject.toString();
	 Log.e("AA", "发票格式："+JsonResult);
	 return JsonResult;

}

}

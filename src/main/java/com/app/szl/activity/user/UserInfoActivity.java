/*
 * Shows the signed-in user's avatar, account text and nickname from shared data, opens the
 * nickname and UserChangePwActivity screens, and replaces the avatar. Replacing runs a chain of
 * activity results: a bottom popup starts the camera or a gallery picker, both go to a crop
 * request, and the cropped bitmap is saved as a JPEG and uploaded on a background thread. Worker
 * threads report through handler messages: 1 redisplays the stored headimgurl, 2 and 4 toast
 * msg.obj, and 3 shows the network notice. The fields filea, image and imagename carry state from
 * one step to the next.
 */
package com.app.szl.activity.user;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.szl.R;
import com.app.szl.activity.userinfo.UserNickName;
import com.app.szl.constant.Const;
import com.app.utils.ActivityManager;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;
import com.app.utils.UploadUtil;
import com.app.view.CircleImageView;
import com.app.view.GetProgressDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class UserInfoActivity extends Activity {
	
	private Context context;
	private String uid;
	
	@Bind(R.id.userinfo_face)RelativeLayout rlFace;
	@Bind(R.id.userinfo_back)LinearLayout llBack;
	@Bind(R.id.userinfo_rl_nick)RelativeLayout rlNick;
	@Bind(R.id.userinfo_face_iv)CircleImageView ivFace;
	@Bind(R.id.userinfo_zh)TextView tvZh;
	@Bind(R.id.user_safe_rl_xgmm)RelativeLayout rlXgmm;
	@Bind(R.id.userinfo_nick)TextView tvNick;
	
	/**
	 * Created in initView. It is shown before each network task and cancelled by the handler when
	 * any message arrives.
	 */
	private ProgressDialog dialog;
	/**
	 * Holds the savePath returned by the most recent successful upload.
	 */
	private String str_imgUrl;
	
	/**
	 * ButterKnife.bind must run before initView and initData, because initData writes into tvZh
	 * and ivFace.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo);
		ActivityManager.getAppManager().addActivity(this);
		ButterKnife.bind(this);
		context=this;
		uid=MySharedData.sharedata_ReadString(context, "user_id");
		
		initView();
		initData();
	}
	
	/**
	 * When NetworkUtil returns -1, it only posts message 3. Otherwise it requests on the net
	 * executor: status "1" posts message 1, which redisplays the stored headimgurl, and any other
	 * status toasts the server's msg text.
	 */
	private void getData(){
		if(NetworkUtil.isNetworkEnabled(context)==-1){
			handler.sendEmptyMessage(3);
		}else{
			dialog.show();
			TaskExecutor.executeNetTask(new Runnable() {			
				@Override
				public void run() {
					try {
						String uid=MySharedData.sharedata_ReadString(context, "user_id");
						String url=Const.UrlGetGoodsDetail("",uid);
						String jsonDate=Json.doGet2(url);
						if(Json.jsonAnalyze(jsonDate, "status").equals("1")){
							Gson gson=new Gson();//封装数据
							
							handler.sendEmptyMessage(1);
							
						}else{
							Message msg = new Message();
							msg.what = 2;
							msg.obj = Json.jsonAnalyze(jsonDate, "msg");
							handler.sendMessage(msg);							
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}
	
	private void initData(){
		// The nickname is not set here but in onResume, so it refreshes whenever the activity
		// returns to the front.
		ImageLoader.getInstance().displayImage(MySharedData.sharedata_ReadString(context, "headimgurl"), ivFace);
		tvZh.setText(MySharedData.sharedata_ReadString(context, "mobile"));
	}

	@SuppressLint("InlinedApi")
	@TargetApi(19)
	private void initView(){
		dialog=GetProgressDialog.getProgressDialog(context);
		//需要设置这个flag contentView才能延伸到状态栏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}
	
	
	/**
	 * One entry point for the four bound rows, told apart by view id.
	 */
	@OnClick({R.id.user_safe_rl_xgmm,R.id.userinfo_back,R.id.userinfo_rl_nick,R.id.userinfo_face})
	void OnMyClick(View view){
		switch (view.getId()) {
		case R.id.userinfo_face://修改头像
			showPopwindow();
			break;
		case R.id.userinfo_rl_nick:
			Intent intent=new Intent();
			Bundle bundle=new Bundle();
			// Both values travel inside a nested Bundle under the extra key "bundle", so the
			// receiving screen must read that key first.
			bundle.putString("nickname", MySharedData.sharedata_ReadString(context, "nickname"));
			bundle.putString("mobile", MySharedData.sharedata_ReadString(context, "mobile"));
			intent.putExtra("bundle", bundle);
			intent.setClass(context,UserNickName.class);
			startActivity(intent);
			break;
		case R.id.user_safe_rl_xgmm:
			// Reuses the intent variable declared in the previous case, because all cases of a
			// switch share one scope.
			intent=new Intent();
			intent.setClass(context, UserChangePwActivity.class);
			startActivity(intent);
			break;
		case R.id.userinfo_back:
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * Rereads the nickname on every resume, so a value changed in shared data while another screen
	 * was on top shows up on return.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		tvNick.setText(MySharedData.sharedata_ReadString(context, "nickname"));
	}
	/**
	 * These three codes separate the gallery, camera and crop results in onActivityResult.
	 */
	private static final int IMAGE_REQUEST_CODE = 0;  
	private static final int CAMERA_REQUEST_CODE = 1;  
	private static final int RESULT_REQUEST_CODE = 2; 
	private String image;
	private File file;
	private File filea;
	private String imagename;
	private String key="face";
	/**
	 * One directory is used for the camera output and the saved crop. It ends with a slash because
	 * keepImage joins it directly to imagename.
	 */
	private String CachePath="/mnt/sdcard/szl/cache/photos/";
	/**
	 * The popup is screen-wide and a quarter of the screen tall; for example, 1080x1920 pixels
	 * gives 1080x480. The window dims to 0.7 while it shows, and the dismiss listener restores 1.
	 * All three buttons share one listener that dismisses first, so Cancel just closes it.
	 */
	private void showPopwindow() {
		/**
		 * 下面的方法可以实现动画效果和背景色等等
		 */
		// 取得当前视图界面根元素View
		View parent = ((ViewGroup) this.findViewById(android.R.id.content))
				.getChildAt(0);
		View popView = View.inflate(this, R.layout.pop_take_photo, null);

		Button btnCamera = (Button) popView.findViewById(R.id.pop_paizhao);
		Button btnAlbum = (Button) popView.findViewById(R.id.pop_tuku);
		Button btnCancel = (Button) popView.findViewById(R.id.pop_cancel);
		// 设置popupView宽度为屏幕宽度，高度为屏幕高度的1/4
		int widthPix = getResources().getDisplayMetrics().widthPixels;
		int heightPix = getResources().getDisplayMetrics().heightPixels;
		// 创建PopupWindow实例
		final PopupWindow popWindow = new PopupWindow(popView, widthPix, heightPix * 1 / 4);
		// 使PopupWindow支持动画,设置动画样式
		popWindow.setAnimationStyle(R.style.ppw_select_goods_anim);
		View.OnClickListener listener = new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				popWindow.dismiss();
				switch (v.getId()) {
				case R.id.pop_paizhao:// 拍照
					Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); 
					// An output file is set only when storage is mounted. Otherwise the camera
					// still starts, and filea keeps its earlier value, which is null on first use.
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
					{
						file=new File(CachePath);
						if(!file.exists())
							file.mkdirs();
						// getPhotoNmae gives a timestamped name, so each capture gets its own
						// file.
						filea=new File(CachePath, getPhotoNmae());
						intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, 
								Uri.fromFile(filea)); 
					}else
					{
						Toast.makeText(context, "未找到存储卡，无法存储照片", Toast.LENGTH_SHORT).show();
					}
					
					startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE); 
					break;
				case R.id.pop_tuku:// 相册
					Intent intentFromGallery = new Intent();   
					intentFromGallery.setType("image/*"); // 设置文件类型   
					intentFromGallery   
					.setAction(Intent.ACTION_GET_CONTENT);   
					startActivityForResult(intentFromGallery,   
							IMAGE_REQUEST_CODE);
					break;
				default:
					break;
				}
			}
			
		};
		btnCamera.setOnClickListener(listener);
		btnAlbum.setOnClickListener(listener);
		btnCancel.setOnClickListener(listener);
		// 设置弹出窗体的背景
		popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// 使其聚集
		popWindow.setFocusable(true);
		// 设置允许在外点击消失
		popWindow.setOutsideTouchable(true);
		// 设置弹出位置
		popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		backgroundAlpha(0.7f);
		// 设置消失监听
		popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});

	}

	/**
	 * 设置添加屏幕的背景透明度
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0
		getWindow().setAttributes(lp);
	}
	/**
	 * Any result other than cancel is handled. Gallery and camera results both lead to a crop, and
	 * RESULT_REQUEST_CODE is the crop coming back.
	 */
	@Override   
	public void onActivityResult(int requestCode, int resultCode, Intent data) {   
		if (resultCode != RESULT_CANCELED)   
		{   
			switch (requestCode)   
			{   
			case IMAGE_REQUEST_CODE:   
				startPhotoZoom(data.getData());   
				break;   
			case CAMERA_REQUEST_CODE:   
				// The camera wrote its picture to filea, so that file URI is passed to the crop
				// instead of anything in data.
				if (filea != null && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))   
				{   
					startPhotoZoom(Uri.fromFile(filea));   
				}else{
					Toast.makeText(context, "未找到存储卡，无法存储照片", Toast.LENGTH_SHORT).show();
				}
				
				break;   
			case RESULT_REQUEST_CODE:   
				if (data != null)   
				{
					// Must be set before keepImage, which builds the path from it. The "hh" field
					// is a 12-hour clock, so 2 am and 2 pm both give 02.
					imagename=DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA))+".jpg";
					keepImage(data,CachePath);
					// If keepImage failed, image is "" and the resulting File's toString is "", so
					// the else branch reports the failure.
					String imageSDCardPath = image;
					File file = new File(imageSDCardPath);

					// 查看照片是否不为空
					if (file != null && !file.toString().equals("")) {
						
						// Passes "file" as the key argument together with the stored user_id.
						ImageUpDate(context, MySharedData.sharedata_ReadString(context, "user_id"), file, "file");
					} else {
						Message message = new Message();
						message.what = 2;
						message.obj = "头像保存失败";
						handler.sendMessage(message);
						return;
					}
				}
				break;   
			default:
				break;
			}   
		}   

		super.onActivityResult(requestCode, resultCode, data);   
	}

	/**
	 * Reads the "data" bitmap, which the crop returns because startPhotoZoom asked for
	 * return-data. It writes the bitmap as JPEG at quality 100 to path plus imagename and leaves
	 * that path in image. Any exception, including a missing bitmap, resets image to "".
	 */
	private void keepImage(Intent data,String path) {
		Bitmap bitmap = null;
		Bundle extras = data.getExtras();
		bitmap = extras != null ? (Bitmap) extras.get("data") : null;

		FileOutputStream infoStream = null;

		File newFile = new File(path);
		if (!newFile.exists()) {
			newFile.mkdirs();
		}
		image = path + imagename;
		System.out.println("上传图片路径："+image);
		try {
			 infoStream = new FileOutputStream(image);
			 bitmap.compress(Bitmap.CompressFormat.JPEG, 100, infoStream);
			 } catch (Exception e1) {
				 e1.printStackTrace();
				 image = "";
			 }finally {
				 // The stream is flushed and closed in finally, so the file handle is released
				 // even when compress throws.
				 if (infoStream != null) {
		         try {
		        	 infoStream.flush();
		        	 infoStream.close();
		        	 } catch (IOException e1) {
					 e1.printStackTrace();
					 }
				 }
			 }
	}

	/**
	 * Requests a square 1:1 crop scaled to 170x170 pixels, with the bitmap returned in the result
	 * extras rather than written to a file.
	 */
	public void startPhotoZoom(Uri uri) { 
		Intent intent = new Intent("com.android.camera.action.CROP");   
		intent.setDataAndType(uri, "image/*");   
		// 设置裁剪   
		intent.putExtra("crop", "true");   
		// aspectX aspectY 是宽高的比例  
		intent.putExtra("aspectX", 1);   
		intent.putExtra("aspectY", 1);   
		// outputX outputY 是裁剪图片宽高  
		intent.putExtra("outputX",170);   
		intent.putExtra("outputY",170);   
		intent.putExtra("return-data", true);   
		startActivityForResult(intent, RESULT_REQUEST_CODE);   
	}

	/**
	 * The name has the form IMG_ followed by date and 24-hour time plus .jpg. Two captures within
	 * the same second get the same name.
	 */
	private String getPhotoNmae(){
		Date date=new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat=new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date)+".jpg";		
	}

	
	/**
	 * Created on the UI thread, so handleMessage runs there even when a worker thread sends the
	 * message. It cancels the dialog before acting on msg.what.
	 */
	private Handler handler=new Handler(){
		@SuppressLint("ShowToast")
		public void handleMessage(android.os.Message msg) {
			if(dialog.isShowing())
				dialog.cancel();
			switch (msg.what) {
			case 1:
				String url=MySharedData.sharedata_ReadString(context, "headimgurl");
				Log.e("AA", url);
				ImageLoader.getInstance().displayImage(url, ivFace);
				break;
			case 2:
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();	
				break;
			case 3:
				FinalToast.netTimeOutMakeText(context);
				break;			
			case 4:
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();	
				break;			
			default:
				break;
			}
		};
	};
	/**
	 * Network value -1 posts message 3. Otherwise UploadUtil.sendIcon runs on TaskExecutor and its
	 * reply is parsed as JSON. Status "1" stores Const.Domain followed by savePath as headimgurl
	 * and posts message 1, which displays it. Any other status toasts the server's msg, and any
	 * exception toasts an upload-failed message.
	 */
	private void ImageUpDate(final Context context,
			final String userid, final File file, final String key) {

		if (NetworkUtil.isNetworkEnabled(context) == -1) // 判断网络
			handler.sendEmptyMessage(3);
		else {
			dialog.show();
			TaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {

					try {
						final String strResult = UploadUtil.sendIcon(context,
								userid, file, key);
						String newstrResult = strResult;
						// The prefix is removed only when it is at the very start, so that
						// JSONObject can parse the rest.
						if(newstrResult.startsWith("\u00ef\u00bb\u00bf")){//去除字符串开头的bom字符
							newstrResult=newstrResult.substring("\u00ef\u00bb\u00bf".length(),newstrResult.length());
						}
						
						Log.e("AA", "截取数据："+newstrResult);
						
						JSONObject joo = new JSONObject(newstrResult);
						String status = joo.getString("status");
						if(status.equals("1")){
							JSONObject jo = joo.getJSONObject("data");
							str_imgUrl = jo.getString("savePath");
							Log.e("AA", "上传头像："+str_imgUrl);
							// Message 1 reads this key back, so the write must happen before the
							// message is sent.
							MySharedData.sharedata_WriteString(context, "headimgurl", Const.Domain+str_imgUrl);
							handler.sendEmptyMessage(1);
						}else{
							Message msg=new Message();
							msg.what=2;
							msg.obj=Json.jsonAnalyze(newstrResult,"msg");
							handler.sendMessage(msg);
						}

					} catch (Exception e) {
						e.printStackTrace();
						if(dialog.isShowing())
							dialog.cancel();
						Message msg=new Message();
						msg.what=2;
						msg.obj="头像上传失败";
						handler.sendMessage(msg);
					}
				}
			});
		}
	}
	
	
}

/*
 * Lets a user rate one purchased item on three star bars, write a text review and attach photos,
 * then posts it all in one multipart request. Photos come from the camera or the gallery and pass
 * through the system crop activity. Each crop is saved as a JPEG under CachePath and appended to
 * the shared Bimp.tempSelectBitmap list, which the grid adapter renders and the upload reads. The
 * upload runs on a TaskExecutor thread and reports back to handler by message code; code 4 closes
 * the screen after success. onDestroy empties the shared selection and album lists so the next
 * screen starts clean.
 */
package com.app.szl.activity.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.szl.R;
import com.app.szl.adapter.GoodsEvaluateImageAdapter;
import com.app.szl.constant.Const;
import com.app.szl.entity.OrderEntity;
import com.app.utils.ConnectInternet;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.ReleaseBitmap;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;
import com.app.view.choosepicture.activity.AlbumActivity;
import com.app.view.choosepicture.activity.GalleryActivity;
import com.app.view.choosepicture.util.Bimp;
import com.app.view.choosepicture.util.ImageItem;
import com.app.view.choosepicture.util.PublicWay;
import com.app.view.choosepicture.util.UploaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 订单评价
 */
public class OrderEvaluateActivity extends Activity {

    public static List<ImageItem> mDataList = new ArrayList<ImageItem>();
    public static Bitmap bimap;
    /**
     * Request codes routed in onActivityResult: 0 is a gallery pick, 1 is a camera capture and 2
     * is a crop result. The first two both lead into startPhotoZoom, whose result comes back as 2.
     */
    private static final int RESULT_REQUEST_CODE = 2;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int IMAGE_REQUEST_CODE = 0;
    private String key = "face";
    /**
     * Directory where the camera writes full photos and keepImage writes cropped ones; both create
     * it when it does not exist.
     */
    private String CachePath = "/mnt/sdcard/szl/cache/photos/";
    @Bind(R.id.img_right)
    ImageView imgright;
    @Bind(R.id.ll_right)
    LinearLayout llright;
    @Bind(R.id.ll_left)
    LinearLayout llleft;
    @Bind(R.id.title)
    TextView title;
    private GridView gv;
    private EditText content;
    private TextView contentNum;
    private Button tj;
    private RatingBar rb, rb_wlfw, rb_fwtd;
    private ImageView iv;
    /**
     * Full path of the last cropped JPEG written by keepImage, or an empty string when writing
     * failed; onActivityResult reads it right after keepImage returns.
     */
    private String image;
    /**
     * File name for the next cropped image, set in onActivityResult just before keepImage joins it
     * to the directory.
     */
    private String imagename;
    private String str_imgUrl, str_avatarUrl;
    double height;
    double width;
    private List<String> images = new ArrayList<String>();
    private String Str_content, Str_images = "";
    /**
     * Star ratings sent with the review. They start at 5, so a bar whose listener never fires
     * submits 5.
     */
    private int rat = 5, rat_wlfw = 5, rat_fwtd = 5;
    private Context context;
    private GoodsEvaluateImageAdapter adapter;
    private String userId;
    private ProgressDialog dialog;
    /**
     * Item being reviewed, taken from the launching intent's bundle; initData and Evaluate read
     * its item id, so the intent must carry it under "Goods".
     */
    private OrderEntity.ListsBean.IteminfoBean orderBean;
    private String orderId, proId, proImage;
    /**
     * Created on the main thread, so messages from the upload thread and from onActivityResult are
     * handled there. Each message first hides the progress dialog, then: 1 refreshes the grid, 2
     * shows the message text, 3 shows the network-timeout toast, and 4 shows the message text and
     * closes the screen.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // dialog is created in onCreate, so a message must not arrive before that.
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            switch (msg.what) {
                case 1:
                    adapter.update();
                    break;
                case 2:
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT)
                            .show();
                    break;
                case 3:
                    FinalToast.netTimeOutMakeText(context);
                    break;
                case 4:
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT)
                            .show();
                    finish();
                    break;
            }
        }
    };
    /**
     * filea is the camera output file chosen when the capture intent is built; the camera result
     * later crops this same file, so it must still hold that value when the camera returns.
     */
    private File file, filea;

    /**
     * 页面加载
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_evaluate);
        ButterKnife.bind(this);
        context = this;
        MySharedData.sharedata_WriteString(context, "UPLOADER", "UPLOADER");
        // The progress dialog must exist before any handler message, since handleMessage checks
        // it.
        dialog = GetProgressDialog.getProgressDialog(context);
        // initView must run first because initData attaches listeners to the views it looks up.
        initView();
        initData();
    }

    private void initData() {
        // Without the bundle, orderId and proImage stay null, and the image URL becomes
        // Const.Domain followed by the text "null".
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if (bundle != null) {
                orderBean = (OrderEntity.ListsBean.IteminfoBean) bundle.getSerializable("Goods");
                orderId = bundle.getString("OrderId");
                proId = orderBean.getItemid();
                proImage = orderBean.getImg();

            }
        }
        ImageLoader.getInstance().displayImage(Const.Domain + proImage, iv, new ReleaseBitmap());
        // The user id is read from shared preferences under "user_id" and sent as uid.
        userId = MySharedData.sharedata_ReadString(context, "user_id");
        title.setText("评价");
        llleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 评论图片
        adapter = new GoodsEvaluateImageAdapter(context);
        gv.setAdapter(adapter);
        gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // A position equal to the selection size is handled as the add cell. For example, with 2
        // images selected, positions 0 and 1 open the viewer and position 2 opens the picker.
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Log.e("AA", "----------" + arg2 + "////" + Bimp.tempSelectBitmap.size());
                if (arg2 == Bimp.tempSelectBitmap.size()) {
                    // Hides the keyboard before showing the picker so it does not cover the popup.
                    View view = getWindow().peekDecorView();
                    if (view != null) {
                        InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    // The picker opens only while fewer than PublicWay.num images are selected.
                    if (Bimp.tempSelectBitmap.size() < PublicWay.num) {
                        showPopwindow();
                    } else {
                        Toast.makeText(context, "最多上传5张评论图片", 1000).show();
                    }
                } else {
                    // Any other position opens GalleryActivity on that image index, with the
                    // "position" extra passed as the string "1".
                    Intent intent = new Intent(context, GalleryActivity.class);
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", arg2);
                    startActivity(intent);
                }
            }
        });
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Shows the characters left out of 140; for example, 25 typed characters show 115.
                // Past 140 the shown number goes negative.
                contentNum.setText(140 - s.length() + "");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 第一步，判定文字是否为空
                Str_content = content.getText().toString().trim();
                // The trimmed text must be non-empty. Otherwise the field's hint is shown as the
                // prompt and nothing is sent.
                if (!(Str_content.length() > 0)) {
                    Toast.makeText(context, content.getHint(),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // 第二步，判定成功，上传评论，然后返回
                    Evaluate();
                }
            }
        });
        rb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                // The cast truncates, so a half star is dropped: 3.5 becomes 3. The same holds for
                // the other two bars.
                rat = (int) rating;
            }
        });
        rb_wlfw.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                rat_wlfw = (int) rating;
            }
        });
        rb_fwtd.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                rat_fwtd = (int) rating;
            }
        });
    }

    /**
     * Looks up the views that ButterKnife does not bind.
     */
    private void initView() {
        // 设置沉浸
        Window window = getWindow();
        // A translucent status bar lets the layout draw beneath it.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // The header's right-side action is hidden on this screen.
        llright.setVisibility(View.GONE);

        gv = (GridView) findViewById(R.id.evaluate_gv);
        content = (EditText) findViewById(R.id.evaluate_content);
        contentNum = (TextView) findViewById(R.id.evaluate_content_num);
        tj = (Button) findViewById(R.id.evaluate_tjpl);
        iv = (ImageView) findViewById(R.id.evaluate_iv);
        rb = (RatingBar) findViewById(R.id.evaluate_rb);
        rb_wlfw = (RatingBar) findViewById(R.id.evaluate_rb_wlfw);
        rb_fwtd = (RatingBar) findViewById(R.id.evaluate_rb_fwtd);
    }

    /**
     * 询问是否删除照片
     */

    private void deleteDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("删除提示");
        builder.setTitle("是否删除");
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                images.remove(position);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    /**
     * 上传评论内容
     */
    private void Evaluate() {
        // Shows the progress dialog, then builds and posts the review off the main thread. Every
        // outcome, exceptions included, ends in a handler message that hides the dialog again.
        dialog.show();
        TaskExecutor.executeNetTask(new Runnable() {
            @Override
            public void run() {
                try {
                    // When there is no network, no request is made and code 3 is reported, the
                    // same as a failure.
                    if (ConnectInternet.ConnNetJudge(context)) {
                        Map<String, File> mapfiles = new HashMap<String, File>();
                        String url = Const.UrlEnvaluateInfo;
                        List<NameValuePair> params = new ArrayList<NameValuePair>();
                        BasicNameValuePair uid = new BasicNameValuePair("uid",
                                userId);
                        BasicNameValuePair itemid = new BasicNameValuePair("itemid",
                                orderBean.getItemid());
                        BasicNameValuePair orderid = new BasicNameValuePair("orderid",
                                orderId);
                        BasicNameValuePair comment_grade = new BasicNameValuePair("comment_grade", rat + "");
                        BasicNameValuePair comment_content = new BasicNameValuePair("comment_content", Str_content);
                        BasicNameValuePair service_grade = new BasicNameValuePair("service_grade", rat_fwtd + "");
                        BasicNameValuePair logistics_grade = new BasicNameValuePair("logistics_grade", rat_wlfw + "");
                        params.add(itemid);
                        params.add(uid);
                        params.add(orderid);
                        params.add(comment_grade);
                        params.add(comment_content);
                        params.add(service_grade);
                        params.add(logistics_grade);

                        List<File> files = new ArrayList<File>();
                        List<String> filePaths = new ArrayList<String>();
                        // 将图片添加到上传列表
                        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                            files.add(new File(Bimp.tempSelectBitmap.get(i)
                                    .getImagePath()));
                            filePaths.add(Bimp.tempSelectBitmap.get(i).getImagePath());
                            mapfiles.put("file[" + i + "]", new File(Bimp.tempSelectBitmap.get(i)
                                    .getImagePath()));
                            Log.e("AA", "图片" + i + ":" + Bimp.tempSelectBitmap.get(i)
                                    .getImagePath());
                        }
                        // Form fields sent with the files. rat_fwtd goes out as service_grade and
                        // rat_wlfw as logistics_grade.
                        Map<String, String> maps = new HashMap<String, String>();
                        maps.put("uid", userId);
                        maps.put("itemid", orderBean.getItemid());
                        maps.put("orderid", orderId);
                        maps.put("comment_grade", rat + "");
                        maps.put("comment_content", Str_content);
                        maps.put("service_grade", rat_fwtd + "");
                        maps.put("logistics_grade", rat_wlfw + "");
                        for (int i = 0; i < maps.size(); i++) {
                            Log.e("AA", "参数" + maps.keySet() + ":" + maps.get(i));
                        }
                        // The request runs synchronously on this worker thread and returns the
                        // response text that is parsed below.
                        String result = UploaderUtil.post(url, maps, mapfiles);
                        Log.e("AA", result);
                        // Drops a fixed three-character prefix when the response begins with it,
                        // so the JSON parse starts at the body itself.
                        if (result.startsWith("ï»¿"))
                            result = result.substring("ï»¿".length(), result.length());
                        Log.e("AA", result);
                        // Status "1" means success, and code 4 shows msg and closes the screen.
                        // Any other status shows msg and leaves the form open for another try.
                        if (Json.jsonAnalyze(result, "status").equals("1")) {
                            Message message = new Message();
                            message.obj = Json.jsonAnalyze(result, "msg")
                                    .toString();
                            message.what = 4;
                            handler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.obj = Json.jsonAnalyze(result, "msg")
                                    .toString();
                            message.what = 2;
                            handler.sendMessage(message);
                        }
                    } else {
                        handler.sendEmptyMessage(3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(3);
                }
            }
        });
    }
/*-------------------------------------------图片选择器及获取-----------------------------------------------------*/

    /**
     * 选择图片
     */
    private void showPopwindow() {
        // The popup is anchored to the root of the content view so it can be placed at the
        // window's bottom.
        final View parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View popView = View.inflate(this, R.layout.pop_take_photo, null);
        Button btn_paizhao = (Button) popView.findViewById(R.id.pop_paizhao);
        Button btn_tuku = (Button) popView.findViewById(R.id.pop_tuku);
        Button btn_cancel = (Button) popView.findViewById(R.id.pop_cancel);
        // 获取屏幕宽高
        int popupWidth = getResources().getDisplayMetrics().widthPixels;
        int popupHeight = getResources().getDisplayMetrics().heightPixels;

        // Full screen width and a quarter of the height; a 1080x1920 screen gives a 1080x480
        // popup.
        final PopupWindow popWindow = new PopupWindow(popView, popupWidth, popupHeight * 1 / 4);

        popWindow.setAnimationStyle(R.style.ppw_select_goods_anim);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button, cancel included, dismisses the popup first; the dismiss listener
                // then restores the window alpha.
                popWindow.dismiss();
                switch (v.getId()) {
                    case R.id.pop_paizhao:// 拍照
                        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // 判断存储卡是否可以用，可用进行存储
                        if (Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            // Creates the cache directory and picks a fresh timestamped file. That
                            // file is passed as EXTRA_OUTPUT, so the camera writes the full photo
                            // there instead of returning a thumbnail.
                            file = new File(CachePath);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            filea = new File(CachePath, getPhotoNmae());
                            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                                    Uri.fromFile(filea));
                        } else {
                            Toast.makeText(context, "未找到存储卡，无法存储照片",
                                    Toast.LENGTH_SHORT).show();
                            // Without mounted storage the camera is not started.
                            break;
                        }
                        startActivityForResult(intentFromCapture,
                                CAMERA_REQUEST_CODE);
                        break;
                    case R.id.pop_tuku:// 图库
                        Intent intentFromGallery = new Intent();
                        intentFromGallery.setType("image/*");
                        intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(intentFromGallery,
                                IMAGE_REQUEST_CODE);
                        break;
                    default:
                        break;
                }

            }
        };
        btn_paizhao.setOnClickListener(listener);
        btn_tuku.setOnClickListener(listener);
        btn_cancel.setOnClickListener(listener);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popWindow.setBackgroundDrawable(dw);
        // Being focusable and having a background drawable lets outside touches and Back dismiss
        // the popup.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.showAtLocation(parent,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the activity window while the popup shows; onDismiss sets it back to 1.
        backgroundAlpha(0.7f);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Sets the whole window's opacity, from 0 (transparent) to 1 (opaque); 0.7 dims the screen
     * behind the photo popup.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    /**
     * Chains picking or capturing into cropping, then stores the crop. Gallery and camera results
     * both go to startPhotoZoom. Its result, under RESULT_REQUEST_CODE, is saved and appended to
     * Bimp.tempSelectBitmap. A cancelled result is ignored at every stage.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case IMAGE_REQUEST_CODE:
                    startPhotoZoom(data.getData());
                    break;
                case CAMERA_REQUEST_CODE:
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        // Crops the file the camera wrote to filea, which was chosen when the
                        // capture intent was built.
                        startPhotoZoom(Uri.fromFile(filea));
                    } else {
                        Toast.makeText(context, "未找到存储卡，无法存储照片",
                                Toast.LENGTH_SHORT).show();

                    }
                    break;
                case RESULT_REQUEST_CODE:
                    if (data != null) {
                        // The name comes from the current time to the second. "hh" is the 12-hour
                        // field, so 13:05:09 is written as 010509.
                        imagename = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                        // keepImage writes the crop and sets image, which is left empty when
                        // writing failed.
                        keepImage(data, CachePath);// 保存裁剪后的照片
                        String imageSDCardPath = image;
                        File f = new File(imageSDCardPath);
                        // An empty path means keepImage failed, and a code-2 message reports it.
                        if (f == null || f.toString().equals("")) {
                            Message message = new Message();
                            message.what = 2;
                            message.obj = "图片保存失败";
                            handler.sendMessage(message);
                            return;
                        } else {
                            // The crop is added only while fewer than PublicWay.num images are
                            // selected and only for RESULT_OK. The grid shows it when onResume
                            // calls adapter.update().
                            if (Bimp.tempSelectBitmap.size() < PublicWay.num) {
                                if (resultCode == RESULT_OK) {
                                    // The bitmap is decoded from the saved file rather than taken
                                    // from the intent.
                                    Bitmap bm = BitmapFactory.decodeFile(imageSDCardPath);
                                    ImageItem takePhoto = new ImageItem();
                                    takePhoto.setBitmap(bm);
                                    takePhoto.setImageId("");
                                    takePhoto.setImagePath(imageSDCardPath);
                                    takePhoto.setThumbnailPath("");
                                    takePhoto.setSelected(true);
                                    Bimp.tempSelectBitmap.add(takePhoto);
                                }
                            }
                        }
                        break;
                    }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Takes the bitmap the crop activity returned in its "data" extra and saves it as a
     * quality-100 JPEG at CachePath plus imagename, recording that path in image. imagename must
     * be set before the call.
     */
    private void keepImage(Intent data, String CachePath) {
        Bundle extras = data.getExtras();
        Bitmap bitmap = (Bitmap) extras.get("data");
        FileOutputStream b = null;
        File file = new File(CachePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        image = CachePath + imagename;// 设置保存图片的路径
        System.out.println("上传图片路径：" + image);
        try {
            b = new FileOutputStream(image);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing image on failure lets the caller detect it.
            image = "";
        } finally {
            // Flush and close run whether or not compress succeeded.
            if (b != null) {
                try {
                    b.flush();
                    b.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Launches the system crop activity on uri for a square 170x170 crop. Its result arrives in
     * onActivityResult under RESULT_REQUEST_CODE.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 170);
        intent.putExtra("outputY", 170);
        // return-data makes the cropped bitmap come back in the result's "data" extra, which
        // keepImage reads.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    /**
     * Builds the camera file name from the 24-hour time to the second; a capture at 14:30:05 gets
     * a name ending in _143005.jpg.
     */
    private String getPhotoNmae() {
        // 照片的命名，目标文件夹下，以当前时间数字串为名称，即可确保每张照片名称不相同。
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * 销毁操作
     */
    @Override
    protected void onDestroy() {
        // The selection and album lists are static, so they are cleared here; otherwise this
        // screen's picks would carry over into the next screen that uses them.
        MySharedData.sharedata_WriteString(context, "UPLOADER", "UPLOADER");
        //清空图片选择的集合等
        Bimp.CleanImage();
        // Recycles each album bitmap that is not already recycled and drops the reference, then
        // empties each image list and finally the album list.
        if (AlbumActivity.contentList != null && AlbumActivity.contentList.size() > 0) {
            for (int i = 0; i < AlbumActivity.contentList.size(); i++) {
                if (AlbumActivity.contentList.get(i).imageList != null && AlbumActivity.contentList.get(i).imageList.size() > 0) {
                    for (int j = 0; j < AlbumActivity.contentList.get(i).imageList.size(); j++) {
                        if (AlbumActivity.contentList.get(i).imageList.get(j).getBitmap() != null && !AlbumActivity.contentList.get(i).imageList.get(j).getBitmap().isRecycled()) {
                            try {
                                AlbumActivity.contentList.get(i).imageList.get(j).getBitmap().recycle();
                                AlbumActivity.contentList.get(i).imageList.get(j).setBitmap(null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    AlbumActivity.contentList.get(i).imageList.clear();
                }
            }
            AlbumActivity.contentList.clear();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        ReleaseBitmap rb = new ReleaseBitmap();
        rb.cleanBitmapList();
        // onResume also runs on return from the picker, the viewer or the crop, so the grid is
        // refreshed with any image added or removed in the meantime.
        if (adapter != null) {
            adapter.update();
        }
        super.onResume();
    }

}

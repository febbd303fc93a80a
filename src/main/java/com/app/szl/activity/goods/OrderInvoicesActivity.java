/*
 * Shows a form whose visible panel and whose checked fields depend on flag. The values 1 and 2
 * switch between llGrfp and llQyfp inside the llSelect area, while 3 hides that area and shows
 * llZyfp. onCreate binds the views and then has initData fill them from the "bundle" extra of the
 * launching intent. After that, every click comes through OnMyClick, which changes flag and
 * status. The bottom button checks the fields for the current flag and returns them with result
 * code 3, using the same keys that initData reads.
 */
package com.app.szl.activity.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.application.MyApplication;
import com.app.szl.R;
import com.app.szl.activity.main.WebViewActivity;
import com.app.szl.constant.Const;

public class OrderInvoicesActivity extends Activity {

	private Context context;
	/**LinearLayout**/
	@Bind(R.id.order_invoices_qy_ll)
	LinearLayout llQyfp;
	@Bind(R.id.ll_left)
	LinearLayout llleft;
	@Bind(R.id.ll_right)
	LinearLayout llright;
	@Bind(R.id.order_invoices_select_ll)
	LinearLayout llSelect;
	@Bind(R.id.order_invoices_gr_ll)
	LinearLayout llGrfp;
	@Bind(R.id.order_invoices_zy_ll)
	LinearLayout llZyfp;
	
	/**EditText**/
	@Bind(R.id.order_invoices_grfptt_et)
	EditText etGrfptt;
	@Bind(R.id.order_invoices_qyfptt_et)
	EditText etQyfptt;
	@Bind(R.id.order_invoices_zy_khzh_et)
	EditText etZykhzh;
	@Bind(R.id.order_invoices_zy_zcdz_et)
	EditText etZyzcdz;
	@Bind(R.id.order_invoices_nsrsbh_et)
	EditText etQyNsrsbh;
	@Bind(R.id.order_invoices_gsmc_et)
	EditText etZyGsmc;
	@Bind(R.id.order_invoices_zy_khyh_et)
	EditText etZykhyh;
	@Bind(R.id.order_invoices_zy_zcdh_et)
	EditText etZyzcdh;
	@Bind(R.id.order_invoices_zy_nsrsbh_et)
	EditText etZyNsrsbh;
	
	/**TextView**/
	@Bind(R.id.order_invoices_fpxy_tv)
	TextView tvFpxy;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.order_invoices_ptfp_tv)
	TextView tvPtfp;
	@Bind(R.id.order_invoices_zyfp_tv)
	TextView tvZyfp;
	@Bind(R.id.order_invoices_qy_tv)
	TextView tvQyfp;
	@Bind(R.id.order_invoices_gr_tv)
	TextView tvGrfp;
	
	@Bind(R.id.order_invoices_view)
	View v;
	@Bind(R.id.img_right)
	ImageView imgright;
	@Bind(R.id.order_invoices_fpxy_iv)
	ImageView ivFpxy;
	
	/**
	 * Decides which panel is shown and which fields the bottom button checks and returns: 1 reads
	 * etGrfptt, 2 reads etQyfptt and etQyNsrsbh, 3 reads the six etZy fields.
	 */
	private int flag = 1;
	/**
	 * Remembers the last choice between 1 and 2 so that tvPtfp can restore it after flag has been
	 * set to 3; it is never set to 3 itself.
	 */
	private int status = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_invoices);
		// Must follow setContentView, because the binder looks the ids up in the content view and
		// throws if they are not there yet; initData below depends on the bound fields.
		ButterKnife.bind(this);
		context = this;
		initView();
		initData();
	}
	private void initData() {
		title.setText("设置发票信息");
		llright.setVisibility(View.GONE);
		// The launching intent must carry a "bundle" extra, otherwise the next line fails on a
		// null Bundle.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		// getInt returns 0 when "flag" is missing; no branch below matches 0, so the panels keep
		// the visibility set by the layout, and submitting returns only flag 0 with no checks.
		flag = bundle.getInt("flag");
		if (flag == 1) {
			llGrfp.setVisibility(View.VISIBLE);
			llQyfp.setVisibility(View.GONE);
			llZyfp.setVisibility(View.GONE);
			Drawable top1 = MyApplication.resources.getDrawable(R.drawable.selected_ok);
			// setCompoundDrawables draws with the drawable's own bounds, so without setting them
			// to its minimum size the check mark would have zero size and not appear.
			top1.setBounds(0, 0, top1.getMinimumWidth(), top1.getMinimumHeight());
			tvGrfp.setCompoundDrawables(top1, null, null, null);
			Drawable top2 = MyApplication.resources.getDrawable(R.drawable.selected_no);
			top2.setBounds(0, 0, top2.getMinimumWidth(), top2.getMinimumHeight());
			tvQyfp.setCompoundDrawables(top2, null, null, null);
			etGrfptt.setText(bundle.getString("fptt"));
		}else if (flag == 2) {
			// Only this start path sets status; starting with flag 3 leaves status at 1, so a
			// later tap on tvPtfp brings up llGrfp.
			status = 2;
			llGrfp.setVisibility(View.GONE);
			llQyfp.setVisibility(View.VISIBLE);
			llZyfp.setVisibility(View.GONE);
			Drawable top1 = MyApplication.resources.getDrawable(R.drawable.selected_ok);
			top1.setBounds(0, 0, top1.getMinimumWidth(), top1.getMinimumHeight());
			tvQyfp.setCompoundDrawables(top1, null, null, null);
			Drawable top2 = MyApplication.resources.getDrawable(R.drawable.selected_no);
			top2.setBounds(0, 0, top2.getMinimumWidth(), top2.getMinimumHeight());
			tvGrfp.setCompoundDrawables(top2, null, null, null);
			etQyfptt.setText(bundle.getString("fptt"));
			etQyNsrsbh.setText(bundle.getString("nsrsbh"));
		}else if (flag ==3) {
			llGrfp.setVisibility(View.GONE);
			llQyfp.setVisibility(View.GONE);
			llZyfp.setVisibility(View.VISIBLE);
			// Hiding llSelect and v removes the 1/2 choice while flag is 3; the tvPtfp case shows
			// them again.
			llSelect.setVisibility(View.GONE);
			v.setVisibility(View.GONE);
			tvZyfp.setBackgroundResource(R.drawable.shape_btn_red);
			tvZyfp.setTextColor(getResources().getColor(R.color.white));
			tvPtfp.setBackgroundResource(R.drawable.shape_et_grad);
			tvPtfp.setTextColor(getResources().getColor(R.color.text_black));
			etZyGsmc.setText(bundle.getString("gsmc"));
			etZyNsrsbh.setText(bundle.getString("nsrsbh"));
			etZyzcdz.setText(bundle.getString("zcdz"));
			etZyzcdh.setText(bundle.getString("zcdh"));
			etZykhyh.setText(bundle.getString("khyh"));
			etZykhzh.setText(bundle.getString("khzh"));
			//专用发票显示完毕
		}
	}
	private void initView() {
		
	}
	@OnClick(value={R.id.order_invoices_bt,R.id.order_invoices_gr_tv,R.id.order_invoices_qy_tv,R.id.order_invoices_ptfp_tv,
			R.id.order_invoices_zyfp_tv,R.id.ll_left,R.id.order_invoices_fpxy_tv,R.id.order_invoices_fpxy_iv})
	void OnMyClick(View view){
		switch (view.getId()) {
		case R.id.order_invoices_fpxy_tv://发票协议点击事件
		case R.id.order_invoices_fpxy_iv://发票协议点击事件
			 // The text and the image next to it both open the same WebViewActivity page, passed
			 // as a "title" and a "url" inside a "bundle" extra.
			 Intent intenta = new Intent(context, WebViewActivity.class);
	            Bundle bundlea = new Bundle();
	            bundlea.putString("title", "发票相关注意事项");
	            bundlea.putString("url", Const.getInvoice);
	            intenta.putExtra("bundle", bundlea);
	            startActivity(intenta);
			break;
		case R.id.order_invoices_ptfp_tv://普通发票点击事件
			// back to the personal/enterprise choice that was last selected
			flag = status;
			llSelect.setVisibility(View.VISIBLE);
			v.setVisibility(View.VISIBLE);
			tvPtfp.setBackgroundResource(R.drawable.shape_btn_red);
			tvPtfp.setTextColor(getResources().getColor(R.color.white));
			tvZyfp.setBackgroundResource(R.drawable.shape_et_grad);
			tvZyfp.setTextColor(getResources().getColor(R.color.text_black));
			switch (status) {
			case 1://点击个人
				llGrfp.setVisibility(View.VISIBLE);
				llQyfp.setVisibility(View.GONE);
				llZyfp.setVisibility(View.GONE);
				break;
			case 2://点击企业
				llGrfp.setVisibility(View.GONE);
				llQyfp.setVisibility(View.VISIBLE);
				llZyfp.setVisibility(View.GONE);
				break;
			}
			break;
		case R.id.ll_left://返回
			// No setResult is called here, so the caller receives the default cancelled result and
			// none of the entered values.
			finish();
			break;
		case R.id.order_invoices_bt://底部button点击事件
			Intent intent = new Intent();
			// flag is always included so the caller knows which group of extras follows.
			intent.putExtra("flag", flag);
			if (flag == 1) {
				String grtt = etGrfptt.getText().toString().trim();
				// Text is trimmed before the check, so input made only of spaces counts as empty;
				// the toast and return keep the activity open.
				if (grtt.length() == 0) {
					Toast.makeText(context, "请输入个人发票抬头", 1000).show();
					return;
				}
				intent.putExtra("fptt", grtt);
			}else if (flag == 2) {
				String qytt = etQyfptt.getText().toString().trim();
				String nsrsbh = etQyNsrsbh.getText().toString().trim();
				if (qytt.length() == 0) {
					Toast.makeText(context, "请输入企业发票抬头", 1000).show();
					return;
				}
				if (nsrsbh.length() == 0) {
					Toast.makeText(context, "请输入纳税人识别号", 1000).show();
					return;
				}
				// After trimming, the number must be 15, 18 or 20 characters long; a 17-character
				// entry fails here and the toast appends the field's hint to the message.
				if (nsrsbh.length() !=15&&nsrsbh.length()!=18&&nsrsbh.length()!=20) {
					Toast.makeText(context, "纳税人识别号"+etQyNsrsbh.getHint(), 1000).show();
					return;
				}
				intent.putExtra("fptt", qytt);
				intent.putExtra("nsrsbh", nsrsbh);
			}else if (flag == 3) {
				String gsmc = etZyGsmc.getText().toString().trim();
				String nsrsbh = etZyNsrsbh.getText().toString().trim();
				String zcdz = etZyzcdz.getText().toString().trim();
				String zcdh = etZyzcdh.getText().toString().trim();
				String khyh = etZykhyh.getText().toString().trim();
				String khzh = etZykhzh.getText().toString().trim();
				if (gsmc.length() == 0) {
					Toast.makeText(context, "请输入公司名称", 1000).show();
					return;
				}
				if (nsrsbh.length() == 0) {
					Toast.makeText(context, "请输入纳税人识别号", 1000).show();
					return;
				}
				if (zcdz.length() == 0) {
					Toast.makeText(context, "请输入注册地址", 1000).show();
					return;
				}
				if (zcdh.length() == 0) {
					Toast.makeText(context, "请输入注册电话", 1000).show();
					return;
				}
				if (khyh.length() == 0) {
					Toast.makeText(context, "请输入开户银行", 1000).show();
					return;
				}
				if (khzh.length() == 0) {
					Toast.makeText(context, "请输入开户账号", 1000).show();
					return;
				}
				// Here the length check comes only after all six empty checks, so an empty field
				// is reported before a wrong-length number.
				if (nsrsbh.length() !=15&&nsrsbh.length()!=18&&nsrsbh.length()!=20) {
					Toast.makeText(context, "纳税人识别号"+etZyNsrsbh.getHint(), 1000).show();
					return;
				}
				intent.putExtra("gsmc", gsmc);
				intent.putExtra("nsrsbh", nsrsbh);
				intent.putExtra("zcdz", zcdz);
				intent.putExtra("zcdh", zcdh);
				intent.putExtra("khyh", khyh);
				intent.putExtra("khzh", khzh);
			}
			// Result code 3 with extras named like the ones initData reads lets the caller pass
			// the same values back when it opens this screen again.
			setResult(3, intent);
			finish();//点击确定返回上层页面
			break;
		case R.id.order_invoices_gr_tv://点击个人
			// Setting status as well as flag means a later tap on tvZyfp and then tvPtfp returns
			// to this panel.
			status = 1;
			flag = 1;//点击个人发票
			llGrfp.setVisibility(View.VISIBLE);
			llQyfp.setVisibility(View.GONE);
			llZyfp.setVisibility(View.GONE);
			Drawable top1 = MyApplication.resources.getDrawable(R.drawable.selected_ok);
			top1.setBounds(0, 0, top1.getMinimumWidth(), top1.getMinimumHeight());
			tvGrfp.setCompoundDrawables(top1, null, null, null);
			Drawable top2 = MyApplication.resources.getDrawable(R.drawable.selected_no);
			top2.setBounds(0, 0, top2.getMinimumWidth(), top2.getMinimumHeight());
			tvQyfp.setCompoundDrawables(top2, null, null, null);
			break;
		case R.id.order_invoices_qy_tv://点击企业
			status = 2;
			flag = 2;//点击企业发票
			llGrfp.setVisibility(View.GONE);
			llQyfp.setVisibility(View.VISIBLE);
			llZyfp.setVisibility(View.GONE);
			Drawable top11 = MyApplication.resources.getDrawable(R.drawable.selected_ok);
			top11.setBounds(0, 0, top11.getMinimumWidth(), top11.getMinimumHeight());
			tvQyfp.setCompoundDrawables(top11, null, null, null);
			Drawable top22 = MyApplication.resources.getDrawable(R.drawable.selected_no);
			top22.setBounds(0, 0, top22.getMinimumWidth(), top22.getMinimumHeight());
			tvGrfp.setCompoundDrawables(top22, null, null, null);
			break;
		case R.id.order_invoices_zyfp_tv://点击专用发票
			// status is left unchanged on purpose so tvPtfp can restore the previous choice of 1
			// or 2.
			flag = 3;
			llGrfp.setVisibility(View.GONE);
			llQyfp.setVisibility(View.GONE);
			llZyfp.setVisibility(View.VISIBLE);
			llSelect.setVisibility(View.GONE);
			v.setVisibility(View.GONE);
			tvZyfp.setBackgroundResource(R.drawable.shape_btn_red);
			tvZyfp.setTextColor(getResources().getColor(R.color.white));
			tvPtfp.setBackgroundResource(R.drawable.shape_et_grad);
			tvPtfp.setTextColor(getResources().getColor(R.color.text_black));
			break;
		default:
			break;
		}
	}
}

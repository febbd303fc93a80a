/*
 * Shows the account security menu. Tapping a row opens identity certification, bank card binding
 * or password change, and the back row closes the screen. onCreate sets the layout, binds views
 * and the click handler through ButterKnife, then makes the status bar translucent.
 */
package com.app.szl.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.szl.R;

public class UserSafeActivity extends Activity
{
	
    private Context context;
    @Bind(R.id.user_safe_rl_smrz) RelativeLayout rlSmrz;
    @Bind(R.id.user_safe_back) LinearLayout llBack;
    @Bind(R.id.user_safe_rl_bdyhk) RelativeLayout rlBdyhk;
    @Bind(R.id.user_safe_rl_xgmm) RelativeLayout rlXgmm;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_safe);
		// Binding must come after setContentView, because the ids are looked up in the inflated
		// content.
		ButterKnife.bind(this);
		context = UserSafeActivity.this;
		initView();
	}
	
	private void initView()
	{
		// FLAG_TRANSLUCENT_STATUS lets the layout draw beneath the status bar.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);	
	}
	
	@SuppressWarnings("deprecation")
    @OnClick({R.id.user_safe_rl_bdyhk,R.id.user_safe_back,R.id.user_safe_rl_xgmm,R.id.user_safe_rl_smrz})
   void OnMyClick(View v) {
		// One intent is built per click but gets a target only in the three navigation cases; back
		// finishes without using it.
		Intent it = new Intent();
		switch (v.getId()) {		
		//身份认证
		case R.id.user_safe_rl_smrz:
			it.setClass(context, CertificationActivity.class);
			startActivity(it);
			break;
			
		case R.id.user_safe_back:
			finish();
			break;
			
			//绑定银行卡
		case R.id.user_safe_rl_bdyhk:
			it.setClass(context, MyBindBankActivity.class);
			startActivity(it);
			break;
		
		//修改密码
		case R.id.user_safe_rl_xgmm:
			it.setClass(context, UserChangePwActivity.class);
			startActivity(it);
			break;
 
		default:
			break;
		}
	}

}

/*
 * Hosts LoginFm and SigninFm in fm_content and shows LoginFm first. Checking a radio button
 * replaces the content, swaps the two button text colours and sets the static type to "1" for
 * login or "2" for sign-in. Back presses are first offered to whichever BackHandledFragment last
 * registered through setSelectedFragment.
 */
package com.app.szl.activity.user;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.szl.R;
import com.app.szl.activity.main.MyActivity;
import com.app.szl.fragment.BackHandledFragment;
import com.app.szl.fragment.LoginFm;
import com.app.szl.fragment.SigninFm;
import com.app.utils.ActivityManager;

public class UserLogin extends MyActivity implements BackHandledFragment.BackHandledInterface{
	public 	LoginFm loginfm ;
	public 	SigninFm signinfm ;
	public FragmentManager fragmentManager;
	public FragmentTransaction beginTransaction ;
	private Context context;
	private BackHandledFragment mBackHandedFragment;
	
	@Bind(R.id.ll_left_back)LinearLayout llLeft;
		@Bind(R.id.group)RadioGroup group;
		@Bind(R.id.radio_signin)RadioButton RadioSignin;
		@Bind(R.id.radio_login)RadioButton RadioLogin;
	
	/**
	 * Static and shared across instances. It stays "" until the user checks a radio button, so
	 * opening the screen alone does not set it.
	 */
	public static String type = "";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_main_login);
		ActivityManager.getAppManager().addActivity(this);
		ButterKnife.bind(this);
		context = this;
		initView();
		InitSelect();
	}

	
	

	private void initView(){
		/**
		 * replace Fragment
		 */

		loginfm = new LoginFm();
		signinfm = new SigninFm();
		fragmentManager = getFragmentManager();
	    // Both fragments are created once here and reused on every switch.
	    beginTransaction = fragmentManager.beginTransaction();
   beginTransaction.replace(R.id.fm_content, loginfm);
		beginTransaction.commit();
	}
	
	
	@OnClick({R.id.ll_left_back})
	void OnMyClick(View view){
		switch (view.getId()) {
		case R.id.ll_left_back:
			finish();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Does nothing when no fragment has registered or the fragment returns true. Otherwise it pops
	 * the fragment back stack, or leaves the activity when the stack is empty.
	 */
	@Override 
    public void onBackPressed() { 
        if (mBackHandedFragment != null && !mBackHandedFragment.onBackPressed()) { 
                if (getFragmentManager().getBackStackEntryCount() == 0) { 
                        super.onBackPressed(); 
                } else { 
                        getFragmentManager().popBackStack(); 
                } 
        } 
	}


	/**
	 * BackHandledInterface callback; a later call replaces the earlier fragment.
	 */
	@Override
	public void setSelectedFragment(BackHandledFragment selectedFragment) {
		  this.mBackHandedFragment = selectedFragment; 
	}




	private void InitSelect() {
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() { 


                 public void onCheckedChanged(RadioGroup group, int checkedId) {
                  // A new transaction is started on every change because a committed transaction
                  // cannot be committed again.
                  beginTransaction = fragmentManager.beginTransaction(); 
                         switch(checkedId){
                         case  R.id.radio_login: 
                        	 RadioLogin.setTextColor(getResources().getColor(R.color.white));
         					RadioSignin.setTextColor(getResources().getColor(R.color.title_bg_color));
         					type = "1";
                                 beginTransaction.replace(R.id.fm_content, loginfm); 
                                 beginTransaction.commit(); 
                                 break; 
                         case R.id.radio_signin: 
                        	 RadioSignin.setTextColor(getResources().getColor(R.color.white));
         					RadioLogin.setTextColor(getResources().getColor(R.color.title_bg_color));
         					type = "2";
                                 beginTransaction.replace(R.id.fm_content, signinfm); 
                                 beginTransaction.commit(); 
                                 break; 
                         default :
                                 break; 
                         } 
				}
		});
	}


	

}

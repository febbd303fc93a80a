/*
 * Builds a test home page: onCreateView inflates the layout, creates a progress dialog, saves the
 * app version under the key version in shared data, and fills the horizontal list with
 * TestAdapter. The handler first dismisses the dialog if it is showing, then shows a server
 * message for what 2 or the network-timeout toast for what 3; other codes only close the dialog.
 */
package com.app.szl.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.app.szl.R;
import com.app.utils.FinalToast;
import com.app.utils.MySharedData;
import com.app.utils.MyVersionCode;
import com.app.view.GetProgressDialog;
import com.app.view.libry.CycleViewPager;
import com.app.view.libry.HorizontalListView;

@SuppressLint("NewApi")
public class TestFm extends Fragment implements View.OnClickListener {

	private View view;
	private Context context;
	private CycleViewPager cycleViewPager;
	private HorizontalListView hlv;
	private int version;
	private ProgressDialog dialog;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.layout_item, container, false);
		dialog = GetProgressDialog.getProgressDialog(getActivity());
		context=getActivity();
		version = MyVersionCode.getVersion(context);
		MySharedData.sharedata_WriteInt(context, "version", version);
		// 主页面的水平滚动listview
		hlv=(HorizontalListView) view.findViewById(R.id.home_test_item_tj_hlv);
		hlv.setAdapter(new TestAdapter(context));
		return view;
	}

	/**
	 * The dialog is created in onCreateView, so messages must not arrive before the view exists;
	 * what 2 needs a non-null obj.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}

			switch (msg.what) {
			case 2:
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
				break;
			case 3:
				FinalToast.netTimeOutMakeText(context);
				break;
			}
		};
	};

	@Override
	public void onClick(View v) {
	}
}

/*
 * Shows one picture from the shared Bimp.tempSelectBitmap list, picked by the "ID" extra, with its
 * position in the title. The right header button removes that picture from the shared list and
 * closes the screen.
 */
package com.app.view.choosepicture.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.szl.R;
import com.app.view.choosepicture.util.Bimp;

/**
 * 查看已选择的图片，可删除
 */
public class GalleryActivity extends Activity {
	private LinearLayout llBack, llRight;
	private TextView tvTitle, tvRight;
	private ImageView ivRight, iv;
	private int location;// 当前图片在已选图片中的位置

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_camera_gallery);
		// The status bar turns translucent and the layout extends beneath it.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		llBack = (LinearLayout) findViewById(R.id.ll_left);
		llRight = (LinearLayout) findViewById(R.id.ll_right);
		tvTitle = (TextView) findViewById(R.id.title);
		tvRight = (TextView) findViewById(R.id.tv_right);
		ivRight = (ImageView) findViewById(R.id.img_right);
		iv = (ImageView) findViewById(R.id.gallery_iv);
		// Defaults to 0; the index must lie within the list or the get below throws.
		location = getIntent().getIntExtra("ID", 0);

		ivRight.setVisibility(View.GONE);
		tvRight.setText("删除");
		// The title is 1-based, so location 0 of 3 pictures shows "1/3".
		tvTitle.setText((location + 1) + "/" + Bimp.tempSelectBitmap.size());
		iv.setImageBitmap(Bimp.tempSelectBitmap.get(location).getBitmap());

		llBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 删除当前图片后返回
		llRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The int argument removes by position, so the entry shown here is dropped and
				// later entries shift down one place.
				Bimp.tempSelectBitmap.remove(location);
				finish();
			}
		});
	}
}

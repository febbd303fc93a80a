/*
 * ImageView that clips its drawing to a circle centred in the view and can stroke a ring on top.
 * The two-argument constructor reads border width, colour and overlay from XML. onDraw clips, lets
 * ImageView draw, restores the canvas and then draws the ring.
 */
package com.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.app.szl.R;

/**
 * 圆形头像：图片裁成圆形，可带边框（border_width、border_color，border_overlay 时边框压在图片上）。
 */
public class CircleImageView extends ImageView {

	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path clip = new Path();
	private int borderWidth;
	private boolean borderOverlay;

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
		borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
		borderPaint.setColor(a.getColor(R.styleable.CircleImageView_border_color, Color.BLACK));
		borderOverlay = a.getBoolean(R.styleable.CircleImageView_border_overlay, false);
		a.recycle();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		float radius = Math.min(cx, cy);
		clip.reset();
		// Without overlay, the image circle shrinks by the border width. A 100×80 view with border
		// 4 has radius 40 and an image clip of radius 36.
		clip.addCircle(cx, cy, borderOverlay ? radius : radius - borderWidth, Path.Direction.CW);
		// Restoring before the ring keeps the clip from cutting the ring off.
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
		if (borderWidth > 0)
			canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
	}
}

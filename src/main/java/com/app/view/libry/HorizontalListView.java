/*
 * Lays items out in one horizontal row using RecyclerView while taking a plain ListAdapter. The
 * wrapper gives each item a FrameLayout holder, hands that frame's current child to getView as the
 * view to reuse, and turns the ListAdapter's change notices into full refreshes.
 */
package com.app.view.libry;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * 水平滚动的列表，条目由 ListAdapter 提供
 */
public class HorizontalListView extends RecyclerView {

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
	}

	/**
	 * Overloads RecyclerView's setAdapter by parameter type; a RecyclerView.Adapter passed in
	 * still goes straight to the base method.
	 */
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(new ListAdapterWrapper(adapter));
	}

	/**
	 * 把 ListAdapter 的 getView 接到 RecyclerView 上：每个条目放在一个 FrameLayout 里，
	 * 同类型条目复用其中的 View
	 */
	private static class ListAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		private final ListAdapter adapter;

		ListAdapterWrapper(ListAdapter adapter) {
			this.adapter = adapter;
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}
			});
		}

		@Override
		public int getItemCount() {
			return adapter.getCount();
		}

		@Override
		public int getItemViewType(int position) {
			// Passing the ListAdapter's types through means frames are recycled only among items
			// of one type, so the reused child suits getView.
			return adapter.getItemViewType(position);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			FrameLayout frame = new FrameLayout(parent.getContext());
			frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// Anonymous subclass because ViewHolder is abstract.
			return new RecyclerView.ViewHolder(frame) {
			};
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			FrameLayout frame = (FrameLayout) holder.itemView;
			View old = frame.getChildCount() > 0 ? frame.getChildAt(0) : null;
			View view = adapter.getView(position, old, frame);
			// Getting the same view back means it was updated in place; otherwise the frame's
			// child is replaced.
			if (view != old) {
				frame.removeAllViews();
				frame.addView(view);
			}
		}
	}
}

/*
 * Fills each view field of a ViewHolder2 from a layout by resource id, and later clears those
 * fields. bind looks up every id through the finder on the given source and casts each view to the
 * type of its field. unbind sets the same thirteen fields back to null, so the holder no longer
 * points at views of a layout that may be gone.
 */
package com.app.szl.activity.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.szl.R;

/**
 * The bound T lets the binder write straight into the package-visible fields of ViewHolder2 or any
 * subclass of it.
 */
public class GoodsTypeAdapter$ViewHolder2$$ViewBinder<T extends GoodsTypeAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // A single local view is reused for every lookup. Each pair of lines first finds the view
        // and then casts it into one field.
        View view;
        // findRequiredView is the required lookup, so a missing id is reported as an error instead
        // of leaving the field null. The quoted text names the field for that report.
        view = finder.findRequiredView(source, R.id.item_tv_title, "field 'tvTitle'");
        // castView converts the found view to the declared field type, so the view at this id in
        // the layout must be a TextView.
        target.tvTitle = finder.castView(view, R.id.item_tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.item_img_good, "field 'imgGood'");
        target.imgGood = finder.castView(view, R.id.item_img_good, "field 'imgGood'");
        view = finder.findRequiredView(source, R.id.item_tv_ps_style, "field 'tvPsStyles'");
        target.tvPsStyles = finder.castView(view, R.id.item_tv_ps_style, "field 'tvPsStyles'");
        view = finder.findRequiredView(source, R.id.item_ll_status, "field 'llStatus'");
        target.llStatus = finder.castView(view, R.id.item_ll_status, "field 'llStatus'");
        // The id rl1 fills the field rl, so the id and the field name differ here. If either one
        // is renamed, the annotation in ViewHolder2 must be changed to match.
        view = finder.findRequiredView(source, R.id.rl1, "field 'rl'");
        target.rl = finder.castView(view, R.id.rl1, "field 'rl'");
        view = finder.findRequiredView(source, R.id.item_tv_brief, "field 'tvBrief'");
        target.tvBrief = finder.castView(view, R.id.item_tv_brief, "field 'tvBrief'");
        view = finder.findRequiredView(source, R.id.item_status_new, "field 'tvStatusNew'");
        target.tvStatusNew = finder.castView(view, R.id.item_status_new, "field 'tvStatusNew'");
        view = finder.findRequiredView(source, R.id.item_tv_save, "field 'tvSave'");
        target.tvSave = finder.castView(view, R.id.item_tv_save, "field 'tvSave'");
        view = finder.findRequiredView(source, R.id.item_tv_num, "field 'tvNum'");
        target.tvNum = finder.castView(view, R.id.item_tv_num, "field 'tvNum'");
        view = finder.findRequiredView(source, R.id.item_status_postage, "field 'tvStatusPostage'");
        target.tvStatusPostage = finder.castView(view, R.id.item_status_postage, "field 'tvStatusPostage'");
        view = finder.findRequiredView(source, R.id.item_tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.item_tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.item_tv_has_gone, "field 'tvHasGone'");
        target.tvHasGone = finder.castView(view, R.id.item_tv_has_gone, "field 'tvHasGone'");
        view = finder.findRequiredView(source, R.id.item_status_hot, "field 'tvStatusHot'");
        target.tvStatusHot = finder.castView(view, R.id.item_status_hot, "field 'tvStatusHot'");
    }

    @Override
    public void unbind(T target) {
        // The order here differs from bind, which does no harm because each field is only set to
        // null.
        target.tvTitle = null;
        target.imgGood = null;
        target.tvPsStyles = null;
        target.llStatus = null;
        target.rl = null;
        target.tvBrief = null;
        target.tvStatusNew = null;
        target.tvSave = null;
        target.tvNum = null;
        target.tvStatusPostage = null;
        target.tvPrice = null;
        target.tvHasGone = null;
        target.tvStatusHot = null;
    }
}

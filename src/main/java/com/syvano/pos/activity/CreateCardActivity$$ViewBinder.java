/*
 * Copies view references from the card-editing layout into the fields of a CreateCardActivity, and
 * clears them again. bind looks up each view by its resource id through the supplied finder and
 * casts it to the field's declared type. unbind sets the same nineteen fields back to null. The
 * activity calls ButterKnife.bind right after setContentView, so the lookups run against a layout
 * that is already inflated.
 */
package com.syvano.pos.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syvano.pos.R;

/**
 * Typed on any subclass of the activity. Because the fields are written directly through T, they
 * must stay non-private in the activity.
 */
public class CreateCardActivity$$ViewBinder<T extends CreateCardActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * For an activity, source is the activity itself, and the finder searches its view hierarchy.
     * findRequiredView throws instead of returning null when an id is missing, so once bind
     * returns, every bound field holds a view. The one view local is reused for each lookup in
     * turn.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field description is used only to name the field in the finder's error
        // messages. It has no effect on which view is found.
        view = finder.findRequiredView(source, R.id.mView_createPanel, "field 'mViewCreatePanel'");
        // castView assigns the found view to the field's declared type. If the layout gives this
        // id to an incompatible widget, the finder reports an error here rather than later in the
        // activity.
        target.mViewCreatePanel = finder.castView(view, R.id.mView_createPanel, "field 'mViewCreatePanel'");
        view = finder.findRequiredView(source, R.id.mSimpleTitlebar, "field 'mSimpleTitleBar'");
        target.mSimpleTitleBar = finder.castView(view, R.id.mSimpleTitlebar, "field 'mSimpleTitleBar'");
        view = finder.findRequiredView(source, R.id.mEdit_cardname, "field 'mEditCardname'");
        target.mEditCardname = finder.castView(view, R.id.mEdit_cardname, "field 'mEditCardname'");
        view = finder.findRequiredView(source, R.id.mTv_cardtype_des, "field 'mTvCardtypeDes'");
        target.mTvCardtypeDes = finder.castView(view, R.id.mTv_cardtype_des, "field 'mTvCardtypeDes'");
        view = finder.findRequiredView(source, R.id.mIv_card, "field 'mIvCard'");
        target.mIvCard = finder.castView(view, R.id.mIv_card, "field 'mIvCard'");
        view = finder.findRequiredView(source, R.id.mTV_uselimit_des, "field 'mTVUselimitDes'");
        target.mTVUselimitDes = finder.castView(view, R.id.mTV_uselimit_des, "field 'mTVUselimitDes'");
        view = finder.findRequiredView(source, R.id.mEdit_facevalue, "field 'mEditFacevalue'");
        target.mEditFacevalue = finder.castView(view, R.id.mEdit_facevalue, "field 'mEditFacevalue'");
        view = finder.findRequiredView(source, R.id.mEdit_count, "field 'mEditCount'");
        target.mEditCount = finder.castView(view, R.id.mEdit_count, "field 'mEditCount'");
        view = finder.findRequiredView(source, R.id.mEdit_printtxt, "field 'mEditPrinttxt'");
        target.mEditPrinttxt = finder.castView(view, R.id.mEdit_printtxt, "field 'mEditPrinttxt'");
        view = finder.findRequiredView(source, R.id.mBtn_create, "field 'mBtnCreate'");
        target.mBtnCreate = finder.castView(view, R.id.mBtn_create, "field 'mBtnCreate'");
        view = finder.findRequiredView(source, R.id.mIv_cardtype_select, "field 'mIvCardtypeSelect'");
        target.mIvCardtypeSelect = finder.castView(view, R.id.mIv_cardtype_select, "field 'mIvCardtypeSelect'");
        view = finder.findRequiredView(source, R.id.mView_dai_limit, "field 'mViewDaiLimit'");
        target.mViewDaiLimit = finder.castView(view, R.id.mView_dai_limit, "field 'mViewDaiLimit'");
        view = finder.findRequiredView(source, R.id.mTvLine_dai_limit, "field 'mTvLineDaiLimit'");
        target.mTvLineDaiLimit = finder.castView(view, R.id.mTvLine_dai_limit, "field 'mTvLineDaiLimit'");
        view = finder.findRequiredView(source, R.id.mView_dai_facevalue, "field 'mViewDaiFacevalue'");
        target.mViewDaiFacevalue = finder.castView(view, R.id.mView_dai_facevalue, "field 'mViewDaiFacevalue'");
        view = finder.findRequiredView(source, R.id.mEdit_offvalue, "field 'mEditOffvalue'");
        target.mEditOffvalue = finder.castView(view, R.id.mEdit_offvalue, "field 'mEditOffvalue'");
        view = finder.findRequiredView(source, R.id.mView_zhe_offvalue, "field 'mViewZheOffvalue'");
        target.mViewZheOffvalue = finder.castView(view, R.id.mView_zhe_offvalue, "field 'mViewZheOffvalue'");
        view = finder.findRequiredView(source, R.id.mTvLine_dai_facevalue, "field 'mTvLineDaiFacevalue'");
        target.mTvLineDaiFacevalue = finder.castView(view, R.id.mTvLine_dai_facevalue, "field 'mTvLineDaiFacevalue'");
        view = finder.findRequiredView(source, R.id.mIv_uselimit_select, "field 'mIvUselimitSelect'");
        target.mIvUselimitSelect = finder.castView(view, R.id.mIv_uselimit_select, "field 'mIvUselimitSelect'");
        // Each lookup stands alone, so the order of these pairs does not matter. This image is
        // bound last even though the activity declares its field first.
        view = finder.findRequiredView(source, R.id.mIv_selectimg, "field 'mIvSelectimg'");
        target.mIvSelectimg = finder.castView(view, R.id.mIv_selectimg, "field 'mIvSelectimg'");
    }

    /**
     * Drops every reference taken by bind, so the views are no longer reachable through the
     * target. Any later use of these fields before another bind will hit a null.
     */
    @Override public void unbind(T target) {
        target.mViewCreatePanel = null;
        target.mSimpleTitleBar = null;
        target.mEditCardname = null;
        target.mTvCardtypeDes = null;
        target.mIvCard = null;
        target.mTVUselimitDes = null;
        target.mEditFacevalue = null;
        target.mEditCount = null;
        target.mEditPrinttxt = null;
        target.mBtnCreate = null;
        target.mIvCardtypeSelect = null;
        target.mViewDaiLimit = null;
        target.mTvLineDaiLimit = null;
        target.mViewDaiFacevalue = null;
        target.mEditOffvalue = null;
        target.mViewZheOffvalue = null;
        target.mTvLineDaiFacevalue = null;
        target.mIvUselimitSelect = null;
        target.mIvSelectimg = null;
    }
}

/*
 * Looks up four views of the give-points layout by resource id, stores them in the matching fields
 * of a MemberGiveInteralActivity, and sets those fields back to null in unbind.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.SimpleTitleBar;

public class MemberGiveInteralActivity$$ViewBinder<T extends MemberGiveInteralActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Each lookup is required: a missing id, or a widget whose class does not match the field
    // type, fails binding with the quoted field name in the error.
    View view = (View)finder.findRequiredView(source, R.id.mSimpleTitlebar, "field 'mSimpleTitlebar'");
    target.mSimpleTitlebar = ((SimpleTitleBar)finder.castView(view, R.id.mSimpleTitlebar, "field 'mSimpleTitlebar'"));
    View view1 = (View)finder.findRequiredView(source, R.id.mTvPhonenum, "field 'mTvPhonenum'");
    target.mTvPhonenum = ((TextView)finder.castView(view1, R.id.mTvPhonenum, "field 'mTvPhonenum'"));
    View view2 = (View)finder.findRequiredView(source, R.id.mEdittextMoney, "field 'mEdittextMoney'");
    target.mEdittextMoney = ((ClearEditText)finder.castView(view2, R.id.mEdittextMoney, "field 'mEdittextMoney'"));
    View view3 = (View)finder.findRequiredView(source, R.id.mBtnSure, "field 'mBtnSure'");
    target.mBtnSure = ((Button)finder.castView(view3, R.id.mBtnSure, "field 'mBtnSure'"));
  }
  
  /**
   * Clears the same four fields bind set.
   */
  @Override
  public void unbind(T target)
  {
    target.mSimpleTitlebar = null;
    target.mTvPhonenum = null;
    target.mEdittextMoney = null;
    target.mBtnSure = null;
  }
}

/*
 * Looks up six views in the inflated layout by resource id and stores each in the matching field
 * of a MemberExchangeInteralActivity. ButterKnife.bind on the activity runs bind, and unbind sets
 * the same six fields back to null so the target holds no view references afterwards.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.customview.TextViewCode;

public class MemberExchangeInteralActivity$$ViewBinder<T extends MemberExchangeInteralActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView fails with an error naming the quoted field if the id is absent from the
    // layout; castView then casts to the field's declared type, so a layout widget of another
    // class fails here too.
    View view = (View)finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = ((SimpleTitleBar)finder.castView(view, R.id.title, "field 'title'"));
    View view1 = (View)finder.findRequiredView(source, R.id.etNum, "field 'etNum'");
    target.etNum = ((ClearEditText)finder.castView(view1, R.id.etNum, "field 'etNum'"));
    // The resource id is spelled tvPhoeNumber, which must match R, while the field is
    // tvPhoneNumber; the quoted text names the field.
    View view2 = (View)finder.findRequiredView(source, R.id.tvPhoeNumber, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = ((TextView)finder.castView(view2, R.id.tvPhoeNumber, "field 'tvPhoneNumber'"));
    View view3 = (View)finder.findRequiredView(source, R.id.mEdit_code, "field 'mEditCode'");
    target.mEditCode = ((ClearEditText)finder.castView(view3, R.id.mEdit_code, "field 'mEditCode'"));
    View view4 = (View)finder.findRequiredView(source, R.id.mTvGetCode, "field 'mTvGetCode'");
    target.mTvGetCode = ((TextViewCode)finder.castView(view4, R.id.mTvGetCode, "field 'mTvGetCode'"));
    View view5 = (View)finder.findRequiredView(source, R.id.btn, "field 'btn'");
    target.btn = ((Button)finder.castView(view5, R.id.btn, "field 'btn'"));
  }
  
  /**
   * Clears exactly the fields bind assigned, so any field added to bind needs a matching line
   * here.
   */
  @Override
  public void unbind(T target)
  {
    target.title = null;
    target.etNum = null;
    target.tvPhoneNumber = null;
    target.mEditCode = null;
    target.mTvGetCode = null;
    target.btn = null;
  }
}

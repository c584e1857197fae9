/*
 * Connects the views of BarCodePayOrderDetailActivity to its fields and routes its clicks. bind
 * looks up each view in the source by resource id, casts it to the field's type and stores it in
 * the target. For tvBand, btBound, btnRevocation and btnPrint it also installs a debounced
 * listener that calls target.onClick. unbind clears the same fields afterward, so it must follow a
 * bind on the same target. The description string passed to each lookup only feeds the error
 * raised when a view is missing.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;

/**
 * The bound on T lets bind write the activity's package-private fields directly, for the activity
 * itself or any subclass of it.
 */
public class BarCodePayOrderDetailActivity$$ViewBinder<T extends BarCodePayOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; right after each required lookup it holds the view just found, and
    // that is the view the following click listener is attached to.
    View view;
    // findRequiredView fails with an exception quoting the description when the id is absent, so
    // every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvOrderAmount, "field 'tvOrderAmount'");
    target.tvOrderAmount = finder.castView(view, R.id.tvOrderAmount, "field 'tvOrderAmount'");
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvChannel, "field 'tvChannel'");
    target.tvChannel = finder.castView(view, R.id.tvChannel, "field 'tvChannel'");
    // The description names both the field and the method because this one view feeds both, and
    // the listener below is set on this same view.
    view = finder.findRequiredView(source, R.id.tvBand, "field 'tvBand' and method 'onClick'");
    target.tvBand = finder.castView(view, R.id.tvBand, "field 'tvBand'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Each handler forwards the clicked view, so onClick tells the four views apart by view
          // id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.etBoundNumber, "field 'etBoundNumber'");
    target.etBoundNumber = finder.castView(view, R.id.etBoundNumber, "field 'etBoundNumber'");
    view = finder.findRequiredView(source, R.id.llBound, "field 'llBound'");
    target.llBound = finder.castView(view, R.id.llBound, "field 'llBound'");
    view = finder.findRequiredView(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tvPhoneNumber, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tvGetPoints, "field 'tvGetPoints'");
    target.tvGetPoints = finder.castView(view, R.id.tvGetPoints, "field 'tvGetPoints'");
    view = finder.findRequiredView(source, R.id.tvMemberID, "field 'tvMemberID'");
    target.tvMemberID = finder.castView(view, R.id.tvMemberID, "field 'tvMemberID'");
    view = finder.findRequiredView(source, R.id.tvMemberName, "field 'tvMemberName'");
    target.tvMemberName = finder.castView(view, R.id.tvMemberName, "field 'tvMemberName'");
    view = finder.findRequiredView(source, R.id.llMember, "field 'llMember'");
    target.llMember = finder.castView(view, R.id.llMember, "field 'llMember'");
    view = finder.findRequiredView(source, R.id.tvDealSerialNumber, "field 'tvDealSerialNumber'");
    target.tvDealSerialNumber = finder.castView(view, R.id.tvDealSerialNumber, "field 'tvDealSerialNumber'");
    view = finder.findRequiredView(source, R.id.tvYZFSerialNumber, "field 'tvYZFSerialNumber'");
    target.tvYZFSerialNumber = finder.castView(view, R.id.tvYZFSerialNumber, "field 'tvYZFSerialNumber'");
    view = finder.findRequiredView(source, R.id.llYZFSerialNumber, "field 'llYZFSerialNumber'");
    target.llYZFSerialNumber = finder.castView(view, R.id.llYZFSerialNumber, "field 'llYZFSerialNumber'");
    view = finder.findRequiredView(source, R.id.vYZFSerialNumber, "field 'vYZFSerialNumber'");
    // Stored without castView because the field is declared as a plain View.
    target.vYZFSerialNumber = view;
    view = finder.findRequiredView(source, R.id.tvDealDate, "field 'tvDealDate'");
    target.tvDealDate = finder.castView(view, R.id.tvDealDate, "field 'tvDealDate'");
    view = finder.findRequiredView(source, R.id.tvTradeSerialNumber, "field 'tvTradeSerialNumber'");
    target.tvTradeSerialNumber = finder.castView(view, R.id.tvTradeSerialNumber, "field 'tvTradeSerialNumber'");
    view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tvCreditOperator, "field 'tvCreditOperator'");
    target.tvCreditOperator = finder.castView(view, R.id.tvCreditOperator, "field 'tvCreditOperator'");
    view = finder.findRequiredView(source, R.id.btBound, "field 'btBound' and method 'onClick'");
    target.btBound = finder.castView(view, R.id.btBound, "field 'btBound'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnRevocation, "field 'btnRevocation' and method 'onClick'");
    target.btnRevocation = finder.castView(view, R.id.btnRevocation, "field 'btnRevocation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // btnPrint has a click binding but no field, so it is looked up only to attach the listener
    // and has nothing to clear in unbind.
    view = finder.findRequiredView(source, R.id.btnPrint, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the fields that bind assigned, in the same order.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.tvOrderAmount = null;
    target.ivIcon = null;
    target.tvChannel = null;
    target.tvBand = null;
    target.etBoundNumber = null;
    target.llBound = null;
    target.tvPhoneNumber = null;
    target.tvGetPoints = null;
    target.tvMemberID = null;
    target.tvMemberName = null;
    target.llMember = null;
    target.tvDealSerialNumber = null;
    target.tvYZFSerialNumber = null;
    target.llYZFSerialNumber = null;
    target.vYZFSerialNumber = null;
    target.tvDealDate = null;
    target.tvTradeSerialNumber = null;
    target.tvStoreName = null;
    target.tvCreditOperator = null;
    target.btBound = null;
    target.btnRevocation = null;
  }
}

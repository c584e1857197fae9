/*
 * Connects ConnectPrintDevicesActivity to its inflated layout. bind looks up ten views by resource
 * id, casts each to the type of the matching target field and assigns it. It also wires the search
 * button's clicks to onClickSearch. unbind sets all ten fields back to null. Butter Knife calls
 * bind after the layout is set and unbind when the activity releases its views.
 */
package com.syvano.pos.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;

public class ConnectPrintDevicesActivity$$ViewBinder<T extends ConnectPrintDevicesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source. The quoted text names the field,
    // and the method where there is one, in that error message.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClickSearch'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    // The debouncing listener drops rapid repeated clicks, so a quick double tap does not start
    // several searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.lvEevices, "field 'lvEevices'");
    target.lvEevices = finder.castView(view, R.id.lvEevices, "field 'lvEevices'");
    view = finder.findRequiredView(source, R.id.c_default_print, "field 'cDefaultPrint'");
    target.cDefaultPrint = finder.castView(view, R.id.c_default_print, "field 'cDefaultPrint'");
    view = finder.findRequiredView(source, R.id.default_print, "field 'defaultPrint'");
    target.defaultPrint = finder.castView(view, R.id.default_print, "field 'defaultPrint'");
    view = finder.findRequiredView(source, R.id.c_external_print, "field 'cExternalPrint'");
    target.cExternalPrint = finder.castView(view, R.id.c_external_print, "field 'cExternalPrint'");
    view = finder.findRequiredView(source, R.id.external_print, "field 'externalPrint'");
    target.externalPrint = finder.castView(view, R.id.external_print, "field 'externalPrint'");
    view = finder.findRequiredView(source, R.id.n900_print, "field 'n900Print'");
    target.n900Print = finder.castView(view, R.id.n900_print, "field 'n900Print'");
    view = finder.findRequiredView(source, R.id.layout_external_print, "field 'layoutExternalPrint'");
    target.layoutExternalPrint = finder.castView(view, R.id.layout_external_print, "field 'layoutExternalPrint'");
    view = finder.findRequiredView(source, R.id.connection_txt, "field 'connectionTxt'");
    target.connectionTxt = finder.castView(view, R.id.connection_txt, "field 'connectionTxt'");
  }

  /**
   * Every field assigned in bind is cleared here, so the target holds no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.btn = null;
    target.lvEevices = null;
    target.cDefaultPrint = null;
    target.defaultPrint = null;
    target.cExternalPrint = null;
    target.externalPrint = null;
    target.n900Print = null;
    target.layoutExternalPrint = null;
    target.connectionTxt = null;
  }
}

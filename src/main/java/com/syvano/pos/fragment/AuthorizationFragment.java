/*
 * Shows a tab bar whose three radio buttons each replace the content of flContent with a different
 * fragment, starting on the authorization tab. Activity results are forwarded to whichever
 * fragment FragmentUtil reports as current. On each resume a transparent dialog is shown and then
 * dismissed about a millisecond later. onDestroyView unbinds the views and dismisses that dialog
 * if it is still showing.
 */
package com.syvano.pos.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.utils.FragmentUtil;

public class AuthorizationFragment extends BaseFragment {
    @Bind(R.id.rgTab)
    RadioGroup rgTab;
    private Dialog transparentDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_authorization,container,false);
        // Binding must come before init(), because init uses rgTab.
        ButterKnife.bind(this,view);
        init();
        return view;
    }

    private void init() {
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id falls through the switch and leaves the content unchanged.
                switch (checkedId) {
                    case R.id.rbAuthorization:
                        FragmentUtil.replaceFragment(getBaseActivity().getSupportFragmentManager(), R.id.flContent, ZFBAuthorizationFragment.class, null);
                        break;

                    case R.id.rbDeal:
                        FragmentUtil.replaceFragment(getBaseActivity().getSupportFragmentManager(),R.id.flContent, ZFBDealFragment.class,null);
                        break;

                    case R.id.rbRevocation:
                        FragmentUtil.replaceFragment(getBaseActivity().getSupportFragmentManager(),R.id.flContent, ZFBRevocationFragment.class,null);
                        break;
                }
            }
        });
        // Checking a button fires the listener above, so the authorization fragment loads
        // immediately. The listener has to be registered before this call.
        rgTab.check(R.id.rbAuthorization);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go straight to FragmentUtil's current fragment without calling super, so that
        // fragment must exist when a result arrives.
        FragmentUtil.getCurrentFragment().onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // If a dialog from an earlier resume has not yet been dismissed, it is reused instead of a
        // second one being created.
        if(transparentDialog==null) {
            transparentDialog = CustomDialog.transparent();
        }
        // A Handler created here uses the main thread's looper, so the runnable dismisses the
        // dialog on the UI thread after a 1 ms delay.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                if(transparentDialog!=null){
                    transparentDialog.dismiss();
                    transparentDialog=null;
                }
            }
        }, 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // This also covers the case where the view is destroyed before the delayed runnable runs;
        // the null check there then skips the second dismiss.
        if(transparentDialog!=null){
            transparentDialog.dismiss();
            transparentDialog=null;
        }
    }
}

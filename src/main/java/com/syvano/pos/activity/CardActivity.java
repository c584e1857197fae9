/*
 * Hosts a screen whose title bar also works as a menu that switches between a send list and a
 * cancel page shown in a web view. Tapping the centre title text opens a TitleMenuPopup. The
 * chosen item index goes to initMenu, which renames the title and swaps the fragment in the fl
 * container. A triangle beside the title points up while the popup is open and down again once it
 * is dismissed. The back arrow lets the selected fragment handle the press first, and activity
 * results are passed on to the current fragment.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.fragment.SendCardListFragment;
import com.syvano.pos.fragment.WebViewFragment;
import com.syvano.pos.pop.TitleMenuPopup;
import com.syvano.pos.utils.FragmentUtil;
import com.syvano.pos.utils.SharedPreferencesUtils;
import com.syvano.pos.utils.UsePermissionUtil;
import com.syvano.pos.volleyimageco.config.UrlConfig;

public class CardActivity extends BaseFragmentActivity {

    @Bind(R.id.title)
    SimpleTitleBar title;
    private TitleMenuPopup titleMenuPopup;


    /**
     * Starts CardActivity from the given activity. When the stored is_eci flag is true (it
     * defaults to false), the caller is also finished.
     */
    public static void toActivity(Activity activity) {
        Intent intent = new Intent(activity, CardActivity.class);
        activity.startActivity(intent);
        if ((boolean) SharedPreferencesUtils.getParam(activity, "is_eci", false)) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        // Binding must come before init, because initTitle dereferences the title field, which
        // stays null until ButterKnife fills it.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initTitle();
        initPopup();
    }

    private void initTitle() {
        title.setTitle("发送");
        title.setLeftTextView(R.mipmap.arrows_left, new SimpleTitleBar.OnLeftButtonClickListener() {
            @Override
            public void onLeftBtnClick(View view) {
                // The selected fragment gets the first chance to handle back. The activity
                // finishes only when that fragment returns false or no fragment is selected.
                if (selectedFragment != null) {
                    if (!selectedFragment.onBackPressed()) {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
        // Starts with a down triangle to the right of the centre text, which is switched to an up
        // triangle while the popup is showing.
        title.mTvCenter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.triangle_down, 0);
        title.mTvCenter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                title.mTvCenter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.triangle_top, 0);
                titleMenuPopup.showPopupWindow(v);
            }
        });
    }

    /**
     * 初始化标题弹出菜单
     */
    public void initPopup() {
        titleMenuPopup = new TitleMenuPopup(this);
        // Three labels are passed and the third is empty. initMenu acts only on indexes 0 and 1,
        // so any other index leaves the screen unchanged.
        titleMenuPopup.setContentText("发送", "撤销", "");
        titleMenuPopup.setOnItemClickListener(new TitleMenuPopup.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                initMenu(index);
            }
        });

        titleMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                title.mTvCenter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.triangle_down, 0);
            }
        });

        // Index 0 is preselected only when the pay permission check passes.
        if (UsePermissionUtil.getPayPermission(this)) {
            titleMenuPopup.setSelectIndex(0);
        }
    }

    /**
     * Index 0 shows SendCardListFragment with no arguments. Index 1 shows WebViewFragment with the
     * cancel URL under the "url" key. Each case sets the matching title text before replacing the
     * fragment.
     */
    private void initMenu(int index) {
        switch (index) {
            case 0://发送
                title.setTitle("发送");
                FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.fl,
                        SendCardListFragment.class, null);
                break;
            case 1://撤销
                title.setTitle("撤销");
                Bundle bundle = new Bundle();
                bundle.putString("url", UrlConfig.getInstance().getCancel());
                FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.fl,
                        WebViewFragment.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to whatever fragment FragmentUtil reports as current.
        FragmentUtil.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
    }
}

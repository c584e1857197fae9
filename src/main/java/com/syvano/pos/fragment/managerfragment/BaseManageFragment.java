/*
 * Merchant management screen that switches between three sections (stores, card, terminal), chosen
 * by mCurrentViewTag. onCreateView inflates the layout and binds the views through ButterKnife,
 * and onDestroyView unbinds them. initTitle sets up the title bar: it hides the card entry without
 * permission 2, gives managers add and search buttons that act on the current section, and makes
 * the title toggle a dropdown of sections. initEvent wires the dropdown items so that picking a
 * different section posts a bus code, and every tap closes the dropdown. Click handlers read
 * mCurrentViewTag when clicked, while the title text is fixed when initTitle runs.
 */
package com.syvano.pos.fragment.managerfragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.activity.CreateCardActivity;
import com.syvano.pos.activity.CreateStoreActivity;
import com.syvano.pos.activity.CreateTerminalActivity;
import com.syvano.pos.activity.SearchManagerActivity;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.fragment.BaseFragment;
import com.syvano.pos.utils.CheckUtil;
import com.syvano.pos.utils.EventBusUtil;
import com.syvano.pos.utils.ResourceUtil;

/**
 *@description 商户管理界面
 */

public class BaseManageFragment extends BaseFragment {
    /**
     * Section tags held in mCurrentViewTag; the title, the add target, the search type and the
     * highlighted dropdown item are all chosen from these three values.
     */
    public final static int VIEWTAG_STORES = 0;// 门店viewtag
    public final static int VIEWTAG_CARD = 1;// 刷卡viewtag
    public final static int VIEWTAG_TERMINAL = 2;// 终端管理viewtag
    @Bind(R.id.mTv_item_card)
    TextView mTvItemCard;
    @Bind(R.id.mTv_item_stores)
    TextView mTvItemStores;
    @Bind(R.id.mTv_item_terminal)
    TextView mTvItemTerminal;
    @Bind(R.id.mViewGroup_choosemanager)
    LinearLayout mViewGroupChoosemanager;
    @Bind(R.id.mSimpleTitlebar)
    SimpleTitleBar mSimpleTitleBar;
    /**
     * Starts at the stores section; nothing in this class assigns it again.
     */
    protected int mCurrentViewTag = VIEWTAG_STORES;//当前所选项(默认门店管理)
    @Bind(R.id.mTablayout)
    TabLayout mTablayout;
    @Bind(R.id.mViewPager)
    ViewPager mViewPager;
    @Bind(R.id.content)
    LinearLayout content;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_basemanager, container, false);
        // Fills every @Bind field from the inflated view; the fields stay null until this call and
        // are cleared again in onDestroyView.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, only the arrow icon is reset to pull-down; the
        // dropdown's visibility is left as it was.
        if (!hidden) {
           mSimpleTitleBar.setTitleRightIcon(R.mipmap.ic_pulldown);
        }
    }

    /**
     * Empty hook with no behaviour of its own here.
     */
    public void initView(){}

    public void initTitle() {

       // 2: 银行卡权限
       if(!CheckUtil.checkUserPermission(2,false,null)){
           // Without permission 2 only the card entry is hidden; the card case in the click
           // handlers below can still be reached if mCurrentViewTag is VIEWTAG_CARD.
           mTvItemCard.setVisibility(View.GONE);
       }
        mSimpleTitleBar.setTitleColor(Color.WHITE);
        mSimpleTitleBar.leftBlank();
       // INVISIBLE rather than GONE keeps the dropdown's layout space while it is hidden; clicking
       // the title toggles it.
       mViewGroupChoosemanager.setVisibility(View.INVISIBLE);

        // Only managers get the add and search buttons; for other users the title bar has neither.
        if(LoginManager.getInstance().isManager()){
            mSimpleTitleBar.setRight1TextView(R.mipmap.ic_add, new SimpleTitleBar.OnRightButton1ClickListener() {
                @Override
                public void onRightBtnClick(View view) {

                    // The tag is read at click time, so the add button always follows the current
                    // section, not the one active when initTitle ran.
                    switch (mCurrentViewTag) {
                        case VIEWTAG_STORES:
                            //门店管理
                           CreateStoreActivity.toCreateStoreActivity(getActivity());
                            break;
                        case VIEWTAG_CARD:
                            //刷卡管理
                            if (CheckUtil.checkUserPermission(2, true, null)){
                                CreateCardActivity.toCreateCardActivity(getActivity());
                            }
                            break;
                        case VIEWTAG_TERMINAL:
                            //终端管理
                            CreateTerminalActivity.toCreateTerminalActivity(getActivity());

                            break;

                    }
                }
            });
            mSimpleTitleBar.setRight2TextView(R.mipmap.i_icon_search_titiel, new SimpleTitleBar.OnRightButton2ClickListener() {
                @Override
                public void onRightBtnClick(View view) {
                    // The default is 0, the card type, so a tag matching none of the cases
                    // searches as card; the mapping is stores to 1, card to 0 and terminal to 2,
                    // so with VIEWTAG_TERMINAL (2) the search opens with type 2.
                    int  type=0;

                    switch (mCurrentViewTag) {
                        case VIEWTAG_STORES:
                            //门店管理
                           type=1;
                            break;
                        case VIEWTAG_CARD:
                            //刷卡管理
                           type=0;
                            break;
                        case VIEWTAG_TERMINAL:
                            //终端管理
                            type=2;
                            break;

                    }

                    SearchManagerActivity.toSearchActivity(getActivity(),type);
                }
            });
        }




        // The text is chosen once here; a later change to mCurrentViewTag does not update the
        // title, and an unknown tag leaves it empty.
        String titlerightTx = "";
        switch (mCurrentViewTag) {
            case VIEWTAG_STORES:
                //门店管理
                titlerightTx = ResourceUtil.getString(R.string.title_storemanager);
               break;
           case VIEWTAG_CARD:
                //刷卡管理
                titlerightTx = ResourceUtil.getString(R.string.title_cardmanager);
                break;
            case VIEWTAG_TERMINAL:
                //终端管理
                titlerightTx = ResourceUtil.getString(R.string.title_terminalmanager);
                break;

        }

        mSimpleTitleBar.setTitle(titlerightTx, R.mipmap.ic_pulldown, new SimpleTitleBar.OnTitleClickListener() {
            @Override
            public void onTitleClick() {
                // Toggles the dropdown and keeps the arrow in step: pull-up while the dropdown is
                // shown, pull-down while it is hidden.
                if (mViewGroupChoosemanager.getVisibility() == View.VISIBLE) {
                    mViewGroupChoosemanager.setVisibility(View.INVISIBLE);
                    mSimpleTitleBar.setTitleRightIcon(R.mipmap.ic_pulldown);
                } else {
                    showChooseUI();
                    mSimpleTitleBar.setTitleRightIcon(R.mipmap.ic_pullup);
                }
            }
        });

    }


    protected void showChooseUI() {
        // Shows the dropdown and colours the current section red and the other two black; if the
        // tag is none of the three, the colours are left as they were.
        mViewGroupChoosemanager.setVisibility(View.VISIBLE);
        if (mCurrentViewTag == VIEWTAG_CARD) {
            mTvItemCard.setTextColor(Color.RED);
            mTvItemStores.setTextColor(Color.BLACK);
            mTvItemTerminal.setTextColor(Color.BLACK);
        } else if (mCurrentViewTag == VIEWTAG_STORES) {
            mTvItemCard.setTextColor(Color.BLACK);
            mTvItemStores.setTextColor(Color.RED);
            mTvItemTerminal.setTextColor(Color.BLACK);
        } else if (mCurrentViewTag == VIEWTAG_TERMINAL) {
            mTvItemCard.setTextColor(Color.BLACK);
            mTvItemStores.setTextColor(Color.BLACK);
            mTvItemTerminal.setTextColor(Color.RED);
        }
    }

    protected void initEvent() {
        // 银行卡管理
        mTvItemCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A bus code is posted only when a different section is picked; picking the
                // current section just closes the dropdown.
                if (mCurrentViewTag != VIEWTAG_CARD) {
                    EventBusUtil.postEvent(1006);//银行卡管理页卡
                }
                mViewGroupChoosemanager.setVisibility(View.INVISIBLE);
            }
        });
        // 门店管理
        mTvItemStores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentViewTag != VIEWTAG_STORES) {
                    EventBusUtil.postEvent(1007);//门店管理页卡
                }
                mViewGroupChoosemanager.setVisibility(View.INVISIBLE);
            }
        });
        // 终端管理
        mTvItemTerminal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentViewTag != VIEWTAG_TERMINAL) {
                    EventBusUtil.postEvent(1008);//终端管理页卡
                }
                mViewGroupChoosemanager.setVisibility(View.INVISIBLE);
            }
        });

        // A tap on the dropdown's own area outside the three items closes it without changing the
        // section.
        mViewGroupChoosemanager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewGroupChoosemanager.setVisibility(View.INVISIBLE);
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, clearing every bound field after the view is gone.
        ButterKnife.unbind(this);
    }
}

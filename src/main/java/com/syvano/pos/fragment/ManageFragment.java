/*
 * Hosts one of three child list screens (cards, stores, terminals) inside the content container,
 * and lets the user switch between them from a dropdown opened by tapping the title.
 * mCurrentViewTag records the chosen screen and drives the title text and what the add and search
 * buttons open, while mCurrentFragment holds the child that is actually shown. switchFragment
 * reuses each child by its class simple name, hiding the current one and showing or adding the
 * target, so a screen keeps its state across switches. onCreateView binds the views before calling
 * initTitle, initView and initEvent, because all three touch bound fields.
 */
package com.syvano.pos.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import com.syvano.pos.utils.ResourceUtil;

public class ManageFragment extends BaseFragment {


    @Bind(R.id.content)
    LinearLayout content;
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
     * Starts on the card screen, which matches initView opening CardsManagerFragment first.
     */
    private int mCurrentViewTag = VIEWTAG_CARD;
    /**
     * These tag values are not the search types; initTitle maps them (stores 1, card 0, terminal
     * 2) before opening SearchManagerActivity.
     */
    public static final int VIEWTAG_STORES = 0;
    public static final int VIEWTAG_CARD = 1;
    public static final int VIEWTAG_TERMINAL = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The child fragment now visible; switchFragment compares against it to decide what to hide,
     * and showChooseUI uses it to pick the highlighted entry.
     */
    private Fragment mCurrentFragment = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manager, container, false);
        ButterKnife.bind(this, view);
        // Reset on each view creation so the title and buttons describe the card screen that
        // initView shows.
        mCurrentViewTag = VIEWTAG_CARD;
        initTitle();
        initView();
        initEvent();
        return view;
    }

    public void initView() {
        mCurrentFragment = switchFragment(CardsManagerFragment.class, null, false);
    }

    /**
     * Called again after every screen switch, so it re-registers all title listeners; the add and
     * search buttons are set only for managers.
     */
    public void initTitle() {
        mSimpleTitleBar.setTitleColor(Color.WHITE);
        mSimpleTitleBar.leftBlank();
        if (LoginManager.getInstance().isManager()) {
            mSimpleTitleBar.setRight1TextView(R.mipmap.ic_add, new SimpleTitleBar.OnRightButton1ClickListener() {
                @Override
                public void onRightBtnClick(View view) {
                    // The listener reads mCurrentViewTag at click time, so the activity opened
                    // follows the screen shown when the button is tapped.
                    switch (mCurrentViewTag) {
                        case VIEWTAG_STORES:
                            CreateStoreActivity.toCreateStoreActivity(getActivity());
                            break;
                        case VIEWTAG_CARD:
                            CreateCardActivity.toCreateCardActivity(getActivity());
                            break;
                        case VIEWTAG_TERMINAL:
                            CreateTerminalActivity.toCreateTerminalActivity(getActivity());
                            break;
                    }
                }
            });
            mSimpleTitleBar.setRight2TextView(R.mipmap.i_icon_search_titiel, new SimpleTitleBar.OnRightButton2ClickListener() {
                @Override
                public void onRightBtnClick(View view) {
                    // Maps the current tag to SearchManagerActivity's type; on the terminal
                    // screen, for example, it passes 2. An unmatched tag leaves 0.
                    int searchType = 0;
                    switch (mCurrentViewTag) {
                        case VIEWTAG_STORES:
                            searchType = 1;
                            break;
                        case VIEWTAG_CARD:
                            searchType = 0;
                            break;
                        case VIEWTAG_TERMINAL:
                            searchType = 2;
                            break;
                    }
                    SearchManagerActivity.toSearchActivity(getActivity(), searchType);
                }
            });
        }
        // An unmatched tag leaves the title empty.
        String title = "";
        switch (mCurrentViewTag) {
            case VIEWTAG_STORES:
                title = ResourceUtil.getString(R.string.title_storemanager);
                break;
            case VIEWTAG_CARD:
                title = ResourceUtil.getString(R.string.title_cardmanager);
                break;
            case VIEWTAG_TERMINAL:
                title = ResourceUtil.getString(R.string.title_terminalmanager);
                break;
        }
        // Tapping the title toggles the dropdown and flips the title icon: pulldown while it is
        // closed, pullup while it is open.
        mSimpleTitleBar.setTitle(title, R.mipmap.ic_pulldown, new SimpleTitleBar.OnTitleClickListener() {
            @Override
            public void onTitleClick() {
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


    /**
     * 展示选择下拉菜单
     */
    private void showChooseUI() {
        // The highlight is chosen by the runtime class of mCurrentFragment, not by
        // mCurrentViewTag: the shown screen's entry turns red and the others turn black.
        mViewGroupChoosemanager.setVisibility(View.VISIBLE);
        if (mCurrentFragment instanceof CardsManagerFragment) {
            mTvItemCard.setTextColor(Color.RED);
            mTvItemStores.setTextColor(Color.BLACK);
            mTvItemTerminal.setTextColor(Color.BLACK);
        } else if (mCurrentFragment instanceof StoresMangerFragment) {
            mTvItemCard.setTextColor(Color.BLACK);
            mTvItemStores.setTextColor(Color.RED);
            mTvItemTerminal.setTextColor(Color.BLACK);
        } else if (mCurrentFragment instanceof TerminalMangerFragment) {
            mTvItemCard.setTextColor(Color.BLACK);
            mTvItemStores.setTextColor(Color.BLACK);
            mTvItemTerminal.setTextColor(Color.RED);
        }
    }

    /**
     * Each entry switches the child, stores the new tag and then rebuilds the title; the tag must
     * be set before initTitle so the text and button actions follow the new screen. switchFragment
     * also hides the dropdown.
     */
    private void initEvent() {
        mTvItemCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment(CardsManagerFragment.class, null, false);
                mCurrentViewTag = VIEWTAG_CARD;
                initTitle();
            }
        });
        mTvItemStores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment(StoresMangerFragment.class, null, false);
                mCurrentViewTag = VIEWTAG_STORES;
                initTitle();
            }
        });
        mTvItemTerminal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment(TerminalMangerFragment.class, null, false);
                mCurrentViewTag = VIEWTAG_TERMINAL;
                initTitle();
            }
        });
        // A tap on the dropdown area outside the entries closes it; initTitle runs first so the
        // title icon goes back to pulldown.
        mViewGroupChoosemanager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTitle();
                mViewGroupChoosemanager.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the base class tears down its view.
        ButterKnife.unbind(this);
    }

    /**
     * The tag is the class's simple name, so only one child per class is ever added and later
     * calls reuse it. An existing child is shown and the current one hidden; if it is already
     * current, only non-empty args are merged into its arguments. A missing child is created
     * through its no-argument constructor, given the args and added into content.
     */
    private Fragment switchFragment(Class<? extends Fragment> newFragment, Bundle args, boolean addToBackStack) {
        // Closes the dropdown first, because every screen switch goes through this method.
        mViewGroupChoosemanager.setVisibility(View.INVISIBLE);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        String tag = newFragment.getSimpleName();
        // A child is found only if an earlier call added it under this tag.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            if (fragment != mCurrentFragment) {
                if (mCurrentFragment != null) {
                    ft.hide(mCurrentFragment);
                }

                ft.show(fragment);

                if (addToBackStack) {
                    ft.addToBackStack(null);
                }

                ft.commitAllowingStateLoss();
            } else if ((args != null) && !args.isEmpty()) {
                Bundle bundle = fragment.getArguments();
                if (bundle != null) {
                    // putAll merges the new args into the existing ones and overwrites keys that
                    // are already there.
                    bundle.putAll(args);
                } else {
                    fragment.setArguments(args);
                }
            }

            mCurrentFragment = fragment;
        } else {
            try {
                // If instantiation throws, the exception is only printed and fragment stays null.
                fragment = newFragment.newInstance();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (fragment != null) {
                if ((args != null) && !args.isEmpty()) {
                    Bundle bundle = fragment.getArguments();
                    if (bundle != null) {
                        bundle.putAll(args);
                    } else {
                        fragment.setArguments(args);
                    }
                }
            }

            if (mCurrentFragment != null) {
                ft.hide(mCurrentFragment);
            }

            // Adding under the tag is what lets findFragmentByTag find this child on later
            // switches.
            ft.add(R.id.content, fragment, tag);

            if (addToBackStack) {
                ft.addToBackStack(null);
            }

            // commitAllowingStateLoss does not throw when state is already saved, but such a
            // change may not survive a restore.
            ft.commitAllowingStateLoss();

            mCurrentFragment = fragment;
        }

        // Returns the child now shown; initView stores it as well, although mCurrentFragment is
        // already set here.
        return fragment;
    }
}

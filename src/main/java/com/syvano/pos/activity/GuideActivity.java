/*
 * Shows a swipeable introduction of images with buttons to log in or register. initView inflates
 * one page view per image into mListImageViews and installs an adapter whose page count is that
 * list's size. instantiateItem puts image i into view i, so the two collections must stay the same
 * length and in the same order. Back presses are swallowed, so the user leaves only through a
 * button, which starts its screen and finishes this one.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    /**
     * Array order is page order. Adding an entry adds a page, since initView makes one view per
     * element.
     */
    private int[] images_bg = new int[]{
            R.mipmap.ic_guide1,
            R.mipmap.ic_guide2,
            R.mipmap.ic_guide3,
            R.mipmap.ic_guide4,
    };

    /**
     * Each position always maps to the same inflated view, which the pager attaches and detaches
     * as the page moves in and out of range.
     */
    List<View> mListImageViews = new ArrayList<>();
    @Bind(R.id.guide_viewpager)
    ViewPager guideViewpager;
    @Bind(R.id.guide_btn_login)
    Button guideBtnLogin;
    @Bind(R.id.guide_btn_regist)
    Button guideBtnRegist;

    public static void toGuideActivity(Activity act) {
        Intent i = new Intent(act, GuideActivity.class);
        act.startActivity(i);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsExitApp = false;
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        guideBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.toActivity(GuideActivity.this);
                finish();
            }
        });
        guideBtnRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.toActivity(GuideActivity.this);
                finish();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        for (int i : images_bg) {
            // Inflated without a parent, because the adapter attaches the view to the pager later.
            View view = LayoutInflater.from(this).inflate(R.layout.item_guide, null);
            mListImageViews.add(view);
        }
        guideViewpager.setAdapter(new IAdapter(this));
    }

    public class IAdapter extends PagerAdapter {
        Context context;

        public IAdapter(Context context) {
            this.context = context;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mListImageViews.get(position));
            // The image resource is set again on every instantiation, using the same position as
            // the view lookup.
            ImageView itemguide_iv = (ImageView) mListImageViews.get(position).findViewById(R.id.itemguide_iv);
            itemguide_iv.setImageResource(images_bg[position]);
            return mListImageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mListImageViews.get(position));
        }

        @Override
        public int getCount() {
            return mListImageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // matches a page to its view.
            return view == object;
        }
    }
}

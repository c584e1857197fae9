/*
 * Shows a paging carousel of images loaded by URI, with an optional default image. The default
 * image shows while loading, on failure, or as the single page when the list is empty. A Handler
 * posts mScroll every 4 seconds to advance one page, wrapping to the first. The host must forward
 * onResume and onPause so auto-paging runs only while the view is visible. New URIs or a new
 * default image force every page to be rebuilt, and a click on a loaded page reports its position.
 */
package com.syvano.pos.customview.adv;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.syvano.pos.utils.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播：按图片地址逐页显示，加载中/失败/无图时显示默认图；onResume 开始、onPause 停止自动翻页。
 */
public class AdvertisementView extends FrameLayout {
    private static final long SCROLL_INTERVAL = 4000;

    private final ViewPager mViewPager;
    /**
     * Holds its own copy of the caller's entries, so later changes to the caller's list do not
     * reach the adapter unless setImageUris is called again.
     */
    private final List<String> mUris = new ArrayList<>();
    private int mDefaultImage;
    private OnAdvertisementItemClickListener mListener;
    private final Handler mHandler = new Handler();
    /**
     * True between onResume and onPause, so setImageUris restarts paging only while the view is
     * visible.
     */
    private boolean mResumed;

    private final Runnable mScroll = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 image the runnable neither pages nor reposts, so paging stays stopped
            // until startScroll runs again.
            if (mUris.size() > 1) {
                // Wraps to the start: with 3 images, the page after page 2 is (2+1)%3 = 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mUris.size(), true);
                mHandler.postDelayed(this, SCROLL_INTERVAL);
            }
        }
    };

    public AdvertisementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.setAdapter(new AdvAdapter());
    }

    public void setImageUris(List<String> uris) {
        mUris.clear();
        if (uris != null) {
            mUris.addAll(uris);
        }
        mViewPager.getAdapter().notifyDataSetChanged();
        if (mResumed) {
            startScroll();
        }
    }

    public void setDefaultImage(int resId) {
        mDefaultImage = resId;
        mViewPager.getAdapter().notifyDataSetChanged();
    }

    public void setOnAdvertisementItemClickListener(OnAdvertisementItemClickListener listener) {
        mListener = listener;
    }

    public void onResume() {
        mResumed = true;
        startScroll();
    }

    public void onPause() {
        mResumed = false;
        mHandler.removeCallbacks(mScroll);
    }

    private void startScroll() {
        // Removing the pending tick first keeps at most one queued, so repeated resumes or URI
        // updates do not speed up paging.
        mHandler.removeCallbacks(mScroll);
        mHandler.postDelayed(mScroll, SCROLL_INTERVAL);
    }

    private class AdvAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Without images one page shows the default image.
            return Math.max(1, mUris.size());
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Rebuild every page when the images or the default image change.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView iv = new ImageView(container.getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            if (mUris.isEmpty()) {
                // A resource id of 0 means no default image was set, so the page stays blank.
                if (mDefaultImage != 0) {
                    iv.setImageResource(mDefaultImage);
                }
            } else {
                DisplayImageOptions.Builder options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true).cacheOnDisk(true);
                if (mDefaultImage != 0) {
                    options.showImageOnLoading(mDefaultImage).showImageForEmptyUri(mDefaultImage)
                            .showImageOnFail(mDefaultImage);
                }
                ImageLoaderManager.getImageLoader().displayImage(mUris.get(position), iv, options.build());
                iv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            // One page exists per URI, so the reported position is also the index
                            // into the URI list.
                            mListener.OnItem(position);
                        }
                    }
                });
            }
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnAdvertisementItemClickListener {
        void OnItem(int position);
    }
}

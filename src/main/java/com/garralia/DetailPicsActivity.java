/*
 * A full-screen pager over a list of pictures. jumpToThis stores the list and the start position
 * in static fields before starting the activity, since nothing is passed in the Intent. onCreate
 * builds an adapter that creates one DetailPicItemView per page and remembers it by position. It
 * shows a "current/total" counter only when there is more than one picture, and finishes at once
 * when the list is empty or missing. onDestroy clears the static list, so a recreated activity has
 * no pictures until jumpToThis is called again.
 */
package com.garralia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalletia.ehomework.R;

import java.util.ArrayList;
import java.util.List;

public class DetailPicsActivity extends Activity implements ViewPager.OnPageChangeListener {

    private DetailPicsActivity mContext;
    private ViewPager mViewPager;
    /**
     * Static so that jumpToThis can hand the list over before the activity exists.
     */
    private static List<BrowserPicItem> pics;
    private PicPagerAdapter adapter;
    private static int currPosition = 0;
    private static String curOriginalImageType = "";
    private TextView numText;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Example: selecting position 0 of 5 pictures shows "1/5".
        if (pics != null && pics.size() > 1) {
            numText.setText((position + 1) + "/" + pics.size());
            numText.invalidate();
        }

        // Resets the pages on either side of the new one; the bounds checks skip the missing
        // neighbour at the first and last page.
        if (adapter != null) {
            int p = position - 1;
            if (p >= 0) {
                DetailPicItemView v = adapter.getItemView(p);
                if (v != null) {
                    v.resetMatrix();
                }
            }
            p = position + 1;
            if (p < pics.size()) {
                DetailPicItemView v = adapter.getItemView(p);
                if (v != null) {
                    v.resetMatrix();
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_pics);
        mContext = this;

        mViewPager = (ViewPager) findViewById(R.id.pics);
        numText = (TextView) findViewById(R.id.pic_num);

        if (pics != null && pics.size() > 0) {
            adapter = new PicPagerAdapter(pics);
            mViewPager.setAdapter(adapter);
            // The listener is attached before setCurrentItem below, so the counter is updated when
            // the pager moves to the start page.
            mViewPager.setOnPageChangeListener(this);
            if (pics != null && pics.size() > 1) {
                numText.setVisibility(View.VISIBLE);
                // Always starts at "1/"; a non-zero start position is corrected by onPageSelected
                // when setCurrentItem moves the pager.
                numText.setText("1/" + pics.size());
            } else {
                numText.setVisibility(View.GONE);
            }
            // For a start position other than 0, this change of page calls onPageSelected.
            mViewPager.setCurrentItem(currPosition);

            List<String> pictureUrls = new ArrayList<String>();
            for (int i = 0; i < pics.size(); i++) {
                BrowserPicItem pic = pics.get(i);
                pictureUrls.add(pic.getPicUrl());
            }
        } else {
            // With no pictures there is nothing to page through, so the activity closes.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    class PicPagerAdapter extends PagerAdapter {

        private List<?> mList;
        /**
         * Page views by position for getItemView; entries are added in instantiateItem and not
         * removed in destroyItem.
         */
        private SparseArray<DetailPicItemView> mViews;

        public PicPagerAdapter(List<?> list) {
            this.mList = list;
            mViews = new SparseArray<DetailPicItemView>(mList.size());
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            DetailPicItemView view = null;
            Object obj = mList.get(position);
            // An element that is not a BrowserPicItem yields null, and nothing is added to the
            // container.
            if (obj instanceof BrowserPicItem) {
                view = new DetailPicItemView(container.getContext(), true, curOriginalImageType);
                view.update((BrowserPicItem) obj);
                mViews.put(position, view);

                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so identity comparison is
            // enough.
            return view == object;
        }

        public DetailPicItemView getItemView(int position) {
            return mViews.get(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static list so the pictures are not kept after the viewer closes.
        pics = null;
    }

    /**
     * The static fields are set before startActivity because onCreate reads them instead of Intent
     * extras.
     */
    public static void jumpToThis(Activity activity, List<BrowserPicItem> list, int position) {
        pics = list;
        currPosition = position;
        Intent intent = new Intent(activity, DetailPicsActivity.class);
        activity.startActivity(intent);
    }
}

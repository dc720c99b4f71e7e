/*
 * Shows the answer pictures for one class work in a swipeable gallery. newInstance stores the work
 * in the arguments, and onCreate reads it back. onViewCreated asks the API for the answer pictures
 * by the work's pkId. The callback passes the first returned detail, or null on failure, to
 * setAdapther. setAdapther splits that detail's comma-separated picture list into file URLs, fills
 * the pager and keeps the activity title as a page counter. Tapping a page opens a full-screen
 * browser over the same URLs at the tapped position, and analytics page tracking runs from
 * onResume to onPause.
 */
package com.zalletia.ehomework.fragment.student;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.garralia.BrowserPicItem;
import com.garralia.DetailPicsActivity;
import com.zalletia.ehomework.R;
import com.zalletia.ehomework.app.AppApiContact;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.base.BaseFragment;
import com.zalletia.ehomework.bean.student.StudentClassWork;
import com.zalletia.ehomework.bean.student.StudentHomeWorkAskDetail;
import com.zalletia.ehomework.model.StudentHomeWorkModel;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ViewHelper;
import com.touchgallery.GalleryWidget.GalleryViewPager;
import com.touchgallery.GalleryWidget.UrlPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class StudentHomeWorkAnswerFragment extends BaseFragment{

    @Bind(R.id.view_pager)
    GalleryViewPager mViewPager;

    /**
     * Set only from the "data" argument, and setUpViewComponent reads its pkId, so the fragment
     * expects to be built through newInstance.
     */
    private StudentClassWork mStudentClassWork;

    /**
     * Putting the work in the arguments lets the framework restore it when it recreates the
     * fragment, where a constructor parameter would be lost.
     */
    public static StudentHomeWorkAnswerFragment newInstance(StudentClassWork studentClassWork) {
        StudentHomeWorkAnswerFragment fragment = new StudentHomeWorkAnswerFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", studentClassWork);
        fragment.setArguments(args);
        return fragment;
    }

    public StudentHomeWorkAnswerFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_student_home_work_answer;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mStudentClassWork = getArguments().getParcelable("data");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The request starts only once the view exists, but the reply arrives later, so
        // setAdapther checks again that the pager is still bound.
        setUpViewComponent();
    }

    
    private void setUpViewComponent() {
        // A successful reply whose data is null or empty changes nothing: the pager keeps its
        // state and the title is not touched.
        AppApplication.getAppApiService().getHomeworkAnswerPictures(mStudentClassWork.pkId, new Callback<StudentHomeWorkModel>() {
            @Override
            public void success(StudentHomeWorkModel studentHomeWorkModel, Response response) {
                // only take one
                if (studentHomeWorkModel != null && studentHomeWorkModel.data != null && studentHomeWorkModel.data.size() > 0) {
                    // Only the first detail is shown, and any further entries in data are ignored.
                    StudentHomeWorkAskDetail model = studentHomeWorkModel.data.get(0);
                    setAdapther(model);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Null takes the no-pictures branch, so the pager is hidden and the title shows a
                // zero count.
                setAdapther(null);
                Log.d("test", "failure: ");
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void setAdapther(StudentHomeWorkAskDetail model) {
        // The reply can come after the fragment has left its activity or lost its views, and in
        // that case nothing is drawn.
        if (getActivity() == null || mViewPager == null) return;
        List<String> pictureUrls = new ArrayList<>();
        if (model != null && model.pictureList != null && model.pictureList.length() > 0) {
            // For example, "a.jpg,,b.jpg" splits into three parts, the empty middle part is
            // skipped, and two URLs result, each passed through fileAddress.
            String [] paths = model.pictureList.split(",");
            for (String workPicture : paths) {
                if (StringHelper.notEmpty(workPicture)) {
                    pictureUrls.add(AppApiContact.fileAddress(workPicture));
                }
            }
            final UrlPagerAdapter pagerAdapter = new UrlPagerAdapter(getActivity(), pictureUrls);

            // Keeps up to three pages on each side of the current one loaded, so nearby images
            // don't reload when swiping back.
            mViewPager.setOffscreenPageLimit(3);
            mViewPager.setAdapter(pagerAdapter);
            mViewPager.setCurrentItem(0);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Converts the 0-based position to 1-based, so the third of five pictures
                    // shows "(3 / 5)".
                    getActivity().setTitle("答案(" + (position + 1) + " / " + pictureUrls.size() + ")");
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            mViewPager.setOnItemClickListener(new GalleryViewPager.OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {

                    // Wraps each URL in a BrowserPicItem in the same order, so the tapped position
                    // indexes the same picture in the detail browser.
                    List<BrowserPicItem> browser = new ArrayList<>();
                    for (int i=0; i<pictureUrls.size(); i++) {
                        BrowserPicItem item = new BrowserPicItem();
                        item.setPicUrl(pictureUrls.get(i));
                        browser.add(item);
                    }

                    if (browser.size() > 0) {
                        DetailPicsActivity.jumpToThis(getActivity(), browser, position);
                    }
                }
            });
        } else {
            // Runs when the detail is null or has no picture list; the pager is disabled as well
            // as hidden.
            mViewPager.setEnabled(false);
            ViewHelper.setGone(mViewPager, true);
        }
        // The starting title matches setCurrentItem(0): "(1 / n)" when there are pictures and "(0
        // / 0)" when the list ended up empty.
        if (pictureUrls.size() == 0) {
            getActivity().setTitle("答案(0 / " + pictureUrls.size() +")");
        } else {
            getActivity().setTitle("答案(1 / " + pictureUrls.size() +")");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

}

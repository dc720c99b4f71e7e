/*
 * Supplies the pages of the homework feedback statistics pager, building two or three fragments
 * for the parent's homework and class ids. The page count comes from the parent's choice-answer
 * flag. The constructor creates every page up front, so getItem only indexes into that list.
 */
package com.zalletia.ehomework.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalletia.ehomework.fragment.teacher.ClassStudentOrderFragement;
import com.zalletia.ehomework.fragment.teacher.TeacherChoiceQuestionStatisFragement;

import java.util.ArrayList;

class ViewPageerAdapter extends FragmentPagerAdapter

{
    /**
     * Page titles by position; the array must hold at least getCount entries.
     */
    private String title[];
    private HomeworkFeedBackStaticFragment _parent;
    private ArrayList<Fragment> fragments;

    public ViewPageerAdapter(String[] title, HomeworkFeedBackStaticFragment parent, FragmentManager mgr) {
        super(mgr);
        this.title = title;
        _parent = parent;
        fragments = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            if (i == 0) {
                HomeWorkFreedBackFragment f = HomeWorkFreedBackFragment.newInstance(_parent._homeworkId, _parent._clsId);
                fragments.add(f);
            } else if (i == 1) {
                // With three pages, the second is the choice question statistics page and the
                // third is the class student order. With two pages, the second is the per-option
                // person count page.
                if (getCount() == 3) {
                    TeacherChoiceQuestionStatisFragement f = TeacherChoiceQuestionStatisFragement.newInstance(_parent._homeworkId, _parent._clsId);
                    fragments.add(f);
                } else {
                    ChoiceOptPersonCountFragment f = ChoiceOptPersonCountFragment.newInstance(_parent._homeworkId, _parent._clsId);
                    fragments.add(f);
                }
            } else if (i == 2) {
                ClassStudentOrderFragement f = ClassStudentOrderFragement.newInstance(_parent._homeworkId, _parent._clsId);
                fragments.add(f);
            }
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Re-read on every call: "Y" in any letter case gives 3 pages, and any other value gives
        // 2.
        return (_parent._choiceQuestionHasAnswer.equalsIgnoreCase("Y") ? 3 : 2);
    }

}

/*
 * Shows how many students picked each choice option and, when showDetail is true, lets each option
 * expand into rows of student names, four names per row. Each group is a ChoiceOptPersonCount. Its
 * comma-separated allRealName drives both getChildrenCount and getChild, which split it again on
 * every call. GroupViewHold binds the headers and toggles expansion through the ExpandableListView
 * passed to setListView; ChildViewHold binds the name rows. The data changes only through
 * clearData and appendData, and each of them notifies the list.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.ChoiceOptPersonCount;
import com.zalletia.ehomework.utils.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class StudentChoiceOptListAdapter extends BaseExpandableListAdapter {
    /**
     * Backing list of option groups; group positions index straight into it.
     */
    private List<ChoiceOptPersonCount> data = new ArrayList<>();
    private Context context;
    /**
     * Set once at construction from Utils.isTeacherLogin(). When it is false the arrow is hidden
     * and taps never expand or collapse a group.
     */
    private boolean showDetail;
    /**
     * Used by onClickLine to expand or collapse; setListView must be called before a header is
     * tapped while showDetail is true.
     */
    private ExpandableListView listView;

    public StudentChoiceOptListAdapter(Context context) {
        this.context = context;
        showDetail=Utils.isTeacherLogin();
    }

    public void setListView(ExpandableListView lt){
        listView=lt;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts the rows needed to show the names four at a time, rounded up. For example, 9
        // names give 9 / 4 = 2 plus 1 for the remainder, so 3 rows, while 8 names give exactly 2.
        // A null allRealName gives no rows, and split drops trailing empty strings, so "a,b,"
        // counts as 2 names.
        ChoiceOptPersonCount opt = getGroup(groupPosition);
        String all = opt.allRealName;
        int count = 0;
        if (all != null) {
            String[] name = all.split(",");
            count = name.length / 4 + (name.length % 4 > 0 ? 1 : 0);
        }
        return count;
    }

    @Override
    public ChoiceOptPersonCount getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled header keeps its tagged holder; only a fresh view inflates the layout and
        // creates a holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choice_opt_layout, parent, false);
            GroupViewHold vh = new GroupViewHold(convertView);
            convertView.setTag(vh);
        }
        GroupViewHold vh = (GroupViewHold) convertView.getTag();
        vh.bindData(groupPosition);
        // Set after bindData from the list's own isExpanded flag, so a recycled header shows the
        // arrow for its new group.
        vh.ivArrow.setImageResource(isExpanded ? R.drawable.arrow_open : R.drawable.arrow_close);
        return convertView;
    }

    @Override
    public List<String> getChild(int groupPosition, int childPosition) {
        ChoiceOptPersonCount opt = getGroup(groupPosition);
        String all = opt.allRealName;
        List<String> thisData = null;
        if (all != null) {
            String name[] = all.split(",");
            // The returned names run from childPosition * 4 to the end of the array, and
            // ChildViewHold shows only the first four. For example, with 6 names, child 1 starts
            // at index 4 and returns the fifth and sixth names. A start equal to the count gives
            // an empty list, and a null allRealName gives null.
            int startPos = childPosition * 4;
            if (startPos <= name.length) {
                thisData = new ArrayList<>();
                for (int i = startPos; i < name.length; i++) {
                    thisData.add(name[i]);
                }
            }
        }
        return thisData;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Uses the same reuse-or-inflate pattern as getGroupView, with the four-name row layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_student_name_4, parent, false);
            ChildViewHold vh = new ChildViewHold(convertView);
            convertView.setTag(vh);
        }
        ChildViewHold vh = (ChildViewHold) convertView.getTag();
        vh.bindData(groupPosition, childPosition);
        return convertView;
    }


    /**
     * Whether the child at the specified position is selectable.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The ids come straight from the positions returned by getGroupId and getChildId.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds after the existing groups; call clearData first to replace them instead.
     */
    public void appendData(List<ChoiceOptPersonCount> lt) {
        data.addAll(lt);
        notifyDataSetChanged();
    }

    /**
     * Holds one header's views; gPostion records which group it last bound so that onClickLine
     * acts on that group.
     */
    class GroupViewHold {
        @Bind(R.id.choice_opt)
        SuperRecyclerView choiceOpt;
        @Bind(R.id.tv_personCount)
        TextView tvPersonCount;
        @Bind(R.id.open_flag)
        ImageView ivArrow;

        private int gPostion;

        public GroupViewHold(View view) {
            ButterKnife.bind(this, view);
            // The option strip is disabled, and a touch listener calls onClickLine when the finger
            // lifts. It returns false, so the touch is not consumed.
            choiceOpt.setEnabled(false);
            choiceOpt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            onClickLine();
                    }

                    return false;
                }
            });
        }

        public void bindData(int gPos) {
            ChoiceOptPersonCount item = getGroup(gPos);
            if (item != null) {
                tvPersonCount.setText(String.format("%s人", item.selectionCount));
                // A new horizontal layout manager and a new adapter are set on every bind, so a
                // recycled header never keeps the previous group's options.
                LinearLayoutManager layout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                choiceOpt.setLayoutManager(layout);
                if (item.selection != null) {
                    boolean isAnswer = false;
                    // The option is marked as the answer when it has standardAnswer's letters,
                    // ignoring case and order. A null selection gets the empty adapter.
                    if (item.standardAnswer != null && ChoiceQuestionItemView.sameLetters(item.standardAnswer, item.selection)) {
                        isAnswer = true;
                    }
                    choiceOpt.setAdapter(new ChoiceOptItemAdapter(context, item.selection, isAnswer));
                } else {
                    choiceOpt.setAdapter(new ChoiceOptItemAdapter(context));
                }
                // Updated only when the group item is non-null.
                gPostion=gPos;
                ivArrow.setVisibility(showDetail?View.VISIBLE:View.GONE);
            }
        }

        @OnClick({R.id.ll_content, R.id.choice_opt})
        void onClickLine(){
            if(showDetail){
                boolean expandFlag=false;
                if(listView.isGroupExpanded(gPostion)){
                    expandFlag=false;
                }else {
                    expandFlag=true;
                }
                if(expandFlag){
                    ivArrow.setImageResource(R.drawable.arrow_open);
                    listView.expandGroup(gPostion,true);
                }else{
                    ivArrow.setImageResource(R.drawable.arrow_close);
                    listView.collapseGroup(gPostion);
                }
            }
        }
    }

    /**
     * Holds one row of up to four student names.
     */
    class ChildViewHold {
        @Bind(R.id.std_1)
        TextView std_1;
        @Bind(R.id.std_2)
        TextView std_2;
        @Bind(R.id.std_3)
        TextView std_3;
        @Bind(R.id.std_4)
        TextView std_4;
        @Bind(R.id.ll_all)
        View bkg;

        public ChildViewHold(View view) {
            ButterKnife.bind(this, view);
            // The background colour is applied once, when the holder is created, rather than on
            // each bind.
            bkg.setBackgroundColor(Color.parseColor("#f8f8f8"));
        }

        public void bindData(int gPos, int chdPos) {
            // All four cells are hidden first, so a recycled row shows no stale names. For
            // example, a last row of 2 names leaves std_3 and std_4 invisible while they keep
            // their space in the layout.
            std_1.setVisibility(View.INVISIBLE);
            std_2.setVisibility(View.INVISIBLE);
            std_3.setVisibility(View.INVISIBLE);
            std_4.setVisibility(View.INVISIBLE);
            List<String> name = getChild(gPos, chdPos);
            if (name != null) {
                // Indices past 3 match no branch, so any extra names from getChild are not shown.
                for (int i = 0; i < name.size(); i++) {
                    if (i == 0) {
                        std_1.setText(name.get(0));
                        std_1.setVisibility(View.VISIBLE);
                    }
                    if (i == 1) {
                        std_2.setText(name.get(1));
                        std_2.setVisibility(View.VISIBLE);
                    }
                    if (i == 2) {
                        std_3.setText(name.get(2));
                        std_3.setVisibility(View.VISIBLE);
                    }
                    if (i == 3) {
                        std_4.setText(name.get(3));
                        std_4.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}

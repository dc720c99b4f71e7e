/*
 * Shows one row of selection statistics: the question number, how many students picked a
 * selection, and the selection's letters in a horizontal list colored by whether they match the
 * standard answer. Tapping the row or the letters opens ChoiceOptStudentInfo for that homework,
 * class, question and selection. bindData must run before clickMe, since clickMe reads the item
 * stored there.
 */
package com.zalletia.ehomework.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.ChoiceOptPersonCount;
import com.zalletia.ehomework.ui.ChoiceOptStudentInfo;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

/**
 * 每题多个学生的选项
 */

class ChoiceOptPersonCountItemView extends RecyclerView.ViewHolder {
    @Bind(R.id.tv_choiceNo)
    TextView tvChoiceNo;
    @Bind(R.id.srl_opts)
    SuperRecyclerView srlOpts;
    @Bind(R.id.tv_personCount)
    TextView tvPersonCount;
    private ChoiceOptPersonCountAdapt _parent;
    private ChoiceOptPersonCount _item;

    public ChoiceOptPersonCountItemView(View view, ChoiceOptPersonCountAdapt adapter) {
        super(view);
        ButterKnife.bind(this, view);
        this._parent = adapter;
        srlOpts.setEnabled(false);
        // A finger lift anywhere on the nested list opens the student list; returning false leaves
        // the event to the list as well, so it can still scroll.
        srlOpts.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    clickMe();
                }
                return false;
            }
        });
    }

    public void bindData(ChoiceOptPersonCount item) {
        if (item != null) {
            this._item = item;
            if (item.puzzleNo != null) {
                tvChoiceNo.setText(item.puzzleNo);
            }
            if (item.selectionCount != null) {
                tvPersonCount.setText(item.selectionCount + "人");
            }
            // The option letters are laid out horizontally, left to right.
            LinearLayoutManager layout = new LinearLayoutManager(_parent.mContext, LinearLayoutManager.HORIZONTAL, false);
            srlOpts.setLayoutManager(layout);
            if (item.selection != null) {
                boolean isAnswer = false;
                // Compared ignoring case and order, e.g. selection "ba" against answer "AB" is
                // shown as correct.
                if (item.standardAnswer != null && ChoiceQuestionItemView.sameLetters(item.standardAnswer, item.selection)) {
                    isAnswer = true;
                }
                // Every letter in the selection gets the same color, since isAnswer is one flag
                // for the whole selection.
                srlOpts.setAdapter(new ChoiceOptItemAdapter(_parent.mContext, item.selection, isAnswer));
            } else {
                // A null selection gets an empty list, replacing any letters left from the
                // holder's previous row.
                srlOpts.setAdapter(new ChoiceOptItemAdapter(_parent.mContext));
            }
        }
    }

    /**
     * 打开选择该选项的学生列表
     */
    @OnClick({R.id.cvs_item, R.id.srl_opts})
    void clickMe() {
        // The extras name the homework, class, question number and selection for the student-list
        // screen; hwId and clsId come from the adapter, so they must be set before a row is
        // clicked.
        Intent intent = new Intent(_parent.mContext, ChoiceOptStudentInfo.class);
        intent.putExtra("pkId", _parent.hwId);
        intent.putExtra("clsId", _parent.clsId);
        intent.putExtra("order", _item.puzzleNo);
        if (_item.selection != null) {
            intent.putExtra("opt", _item.selection);
        } else {
            // The literal text "null" is sent rather than a null extra, so the receiving screen
            // always gets a string.
            intent.putExtra("opt", "null");//有些选项确实无答案.  介绍看到有null字样的
        }
        _parent.mContext.startActivity(intent);
    }
}

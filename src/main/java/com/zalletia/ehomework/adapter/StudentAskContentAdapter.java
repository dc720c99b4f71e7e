/*
 * Lists a student's questions under one heading row in a RecyclerView. The list always has one
 * more row than the stored items: position 0 is the title built from mStudentName, and each later
 * position p shows item p - 1. getItemViewType picks the row kind, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder applies the one-position offset when it reads data.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.student.StudentQuestionAskSt;

/**
 * 学生答疑的提问展示adapter
 */
public class StudentAskContentAdapter extends BaseRecyclerAdapter<StudentQuestionAskSt> {
    /**
     * Row kind codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final static int CELL_TYPE = 0;
    private final static int TITLE_TYPE = 1;


    public StudentAskContentAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CELL_TYPE)
            return new StudentAskView(mLayoutInflater.inflate(R.layout.question_content_layout, parent, false), this);
        else if (viewType == TITLE_TYPE) {
            return new TitleView(mLayoutInflater.inflate(R.layout.label_title, parent, false), this);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof StudentAskView) {
            // Question rows start at position 1, so the data index is one less; for example,
            // position 3 reads item 2.
            StudentQuestionAskSt ask = getItemData(position - 1);
            ((StudentAskView) holder).bindData(ask);
        } else if (holder instanceof TitleView) {
            ((TitleView)holder).bindData(mStudentName+"的提问");
        }
    }

    @Override
    public int getItemCount() {
        // Adds the title row, so an empty data set still yields one row.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TITLE_TYPE : CELL_TYPE;
    }

    public final class StudentAskView extends RecyclerView.ViewHolder {
        private StudentAskContentAdapter mAdater;
        @Bind(R.id.puzzle_order)
        TextView tvPuzzleOrder;
        @Bind(R.id.question_content)
        TextView tvQuestionContent;

        public StudentAskView(View item, StudentAskContentAdapter adapter) {
            super(item);
            mAdater = adapter;
            ButterKnife.bind(this, item);
        }

        public void bindData(StudentQuestionAskSt data) {
            if (data != null) {
                tvPuzzleOrder.setText(data.puzzleOrder);
                tvQuestionContent.setText(data.questionDesc);
            }
        }


    }

    public final class TitleView extends RecyclerView.ViewHolder {
        private StudentAskContentAdapter mAdater;
        @Bind(R.id.tv_title)
        TextView tvTtile;

        public TitleView(View item, StudentAskContentAdapter adapter) {
            super(item);
            mAdater = adapter;
            ButterKnife.bind(this, item);
        }

        public void bindData(String data) {
            if (data != null) {
                tvTtile.setText(data);
            }
        }

    }

    /**
     * Student name shown in the title row; it is read each time that row is bound.
     */
    public String mStudentName;

}

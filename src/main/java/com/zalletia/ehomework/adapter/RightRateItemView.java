/*
 * Row holder for the correct-rate statistics of choice questions, built by
 * ChoiceQuestionRightRateAdapter. bindData shows the question number, a colour and arrow chosen by
 * haveDescribed, and the truncated percentage. A tap opens StudentChoiceOptActivity with the
 * parent adapter's homework and class ids and this row's question ids.
 */
package com.zalletia.ehomework.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.ChoiceRightStatices;
import com.zalletia.ehomework.ui.StudentChoiceOptActivity;

class RightRateItemView extends RecyclerView.ViewHolder {
    @Bind(R.id.choice_no)
    TextView tvChoiceNo;
    @Bind(R.id.choice_status)
    TextView tvChoiceStatus;
    @Bind(R.id.right_rate)
    TextView tvRightRate;
    @Bind(R.id.choice_status_image)
    ImageView ivChoiseStatusImage;

    /**
     * Replaced only by non-null input. A null bindData keeps the previous data, and the views keep
     * their previous state.
     */
    ChoiceRightStatices _data;
    ChoiceQuestionRightRateAdapter _parent;
    public RightRateItemView(View view, ChoiceQuestionRightRateAdapter parent){
        super(view);
        ButterKnife.bind(this, view);
        _parent = parent;
    }

    public void bindData(ChoiceRightStatices data) {
        if(data != null){
            _data = data;
            if(data.puzzleNumber != null){
                tvChoiceNo.setText(data.puzzleNumber);
            }
            // Matches "Y" in any letter case. A null value or any other value takes the green
            // branch.
            if(data.haveDescribed != null && data.haveDescribed.equalsIgnoreCase("Y")){
                tvChoiceStatus.setText("详情");
                tvChoiceStatus.setTextColor(Color.parseColor("#fec141"));
                ivChoiseStatusImage.setImageResource(R.drawable.arrow_yellow);
            }else{
                tvChoiceStatus.setText("详情");
                tvChoiceStatus.setTextColor(Color.parseColor("#acdc5f"));
                ivChoiseStatusImage.setImageResource(R.drawable.arrow_green);
            }

            // Truncates the fraction, so 0.999 shows as "99%".
            String strRightRate = String.valueOf((int)(data.percent*100) + "%");
            tvRightRate.setText(strRightRate);
        }

    }

    /**
     * Unlike the click handler in QuestionStaticsAdapter, studentId is fixed to "-1" and both
     * flags are fixed to true here, rather than taken from the row.
     */
    @OnClick(R.id.cv_question_statistics)
    void itemClick(){
            Intent intent = new Intent(_parent.mContext, StudentChoiceOptActivity.class);
            intent.putExtra("workId", _parent.hwId);
            intent.putExtra("classId", _parent.clsId);
            intent.putExtra("studentId", "-1");
            intent.putExtra("puzzleId", _data.puzzleNumber);
            intent.putExtra("puzzlePkid", _data.standardAnswerPkid);
            intent.putExtra("isCommitAnswer", true);
            intent.putExtra("isAnswer", true);
            _parent.mContext.startActivity(intent);
    }
}

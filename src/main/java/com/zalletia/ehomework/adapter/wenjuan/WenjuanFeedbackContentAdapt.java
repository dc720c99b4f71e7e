/*
 * Shows one row per question in a feedback list. Each row has its number counted from 1, a single-
 * or multiple-choice label taken from the standard answer, the question picture loaded with
 * Picasso, and a nested grid of answer cells. Each row holder owns one WenjuanOptionalAdapt, which
 * it sets up once when the holder is created. On every bind the holder passes that adapter the
 * current item through setStudentFeedbackItem, so taps on the cells record choices on that item.
 * Tapping the picture opens it full screen in DetailPicsActivity.
 */
package com.zalletia.ehomework.adapter.wenjuan;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garralia.BrowserPicItem;
import com.garralia.DetailPicsActivity;
import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.BaseRecyclerAdapter;
import com.zalletia.ehomework.app.AppApiContact;
import com.zalletia.ehomework.bean.wenjuan.WenJuanContentItemSt;
import com.zalletia.ehomework.view.OptGridLayoutManager;
import com.zalletia.ehomework.view.OptionalItemDecoration;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class WenjuanFeedbackContentAdapt extends BaseRecyclerAdapter<WenJuanContentItemSt> {
    public WenjuanFeedbackContentAdapt(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vd = mLayoutInflater.inflate(R.layout.wenjuan_feedback_content_item_layout,parent,false);
        return new WenjuanFeedbackContentViewHold(vd);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof WenjuanFeedbackContentViewHold){
            WenjuanFeedbackContentViewHold vd = (WenjuanFeedbackContentViewHold)holder;
            WenJuanContentItemSt contentSt = getItemData(position);
            // The adapter position is zero-based, so the first row shows 1.
            int pos = position + 1;
            vd.bindData(contentSt,pos);
        }
    }

    class WenjuanFeedbackContentViewHold extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_number)
        TextView tvNumber;
        @Bind(R.id.tv_question_type)
        TextView tvQuestionType;
        @Bind(R.id.iv_puzzleImg)
        ImageView ivPuzzleImg;
        @Bind(R.id.rv_optional)
        RecyclerView rvOptional;
        /**
         * The item last bound to this row; clickImg reads it, so a tap always refers to the
         * question currently shown.
         */
        private WenJuanContentItemSt wenJuanContentItemSt;
        /**
         * Created once per holder and reused for every question the row shows; bindData only swaps
         * the item it displays.
         */
        private WenjuanOptionalAdapt wenjuanOptionalAdapt;


        public WenjuanFeedbackContentViewHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Stays hidden until bindData finds a non-empty answerNumber.
            rvOptional.setVisibility(View.GONE);
            // The grid manager and the spacing decoration are attached once here; doing it in
            // bindData would add another decoration on each bind.
            OptGridLayoutManager mGridLayoutManager = new OptGridLayoutManager(mContext, 5);
            rvOptional.setLayoutManager(mGridLayoutManager);
            rvOptional.addItemDecoration(new OptionalItemDecoration(rvOptional,mContext));
            wenjuanOptionalAdapt = new WenjuanOptionalAdapt(mContext);
            rvOptional.setAdapter(wenjuanOptionalAdapt);
        }

        public void bindData(WenJuanContentItemSt contentItemSt,int number){
            wenJuanContentItemSt = contentItemSt;
            tvNumber.setText(String.valueOf(number));
            // A null item updates only the number, so the label, picture and options keep whatever
            // the previous binding left.
            if (wenJuanContentItemSt != null){
                if (wenJuanContentItemSt.standardNumber == null){
                    tvQuestionType.setVisibility(View.GONE);
                }else{
                    // Only the count of standard letters matters. "A" gives one part and the
                    // single-choice label, and "A,C" gives two parts and the multiple-choice
                    // label. An empty string also splits into one part and shows the single-choice
                    // label.
                    String[] standardSp = wenJuanContentItemSt.standardNumber.split(",");
                    tvQuestionType.setText(standardSp.length == 1?"单选题":"多选题");
                    tvQuestionType.setVisibility(View.VISIBLE);
                }
                String url = AppApiContact.fileAddress(wenJuanContentItemSt.puzzleImg);
                Picasso.with(mContext).load(url).placeholder(null).into(ivPuzzleImg);
                // Margins of 20/10 dp; each scaled margin is truncated to an int, so density 1.5
                // gives 30/15 px.
                float i = mContext.getResources().getDisplayMetrics().density;
                // New FrameLayout params are copied from the current ones and then given the
                // margins, on every bind.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        rvOptional.getLayoutParams());
                lp.setMargins((int)(20*i),(int)(10*i),(int)(20*i),(int)(10*i));
                rvOptional.setLayoutParams(lp);
                // The options adapter is loaded only when there are options.
                // setStudentFeedbackItem puts it in single-choice mode for one standard letter and
                // multiple-choice mode otherwise, so taps write into this item's feedback options.
                if (wenJuanContentItemSt.answerNumber != null && wenJuanContentItemSt.answerNumber.length() > 0) {
                    wenjuanOptionalAdapt.setStudentFeedbackItem(wenJuanContentItemSt);
                    rvOptional.setVisibility(View.VISIBLE);
                }else{
                    rvOptional.setVisibility(View.GONE);
                }
            }
        }

        @OnClick(R.id.iv_puzzleImg)
        void clickImg(){
            // With no item or no picture, the tap does nothing.
            if (wenJuanContentItemSt != null && wenJuanContentItemSt.puzzleImg != null){
                List<BrowserPicItem> lp = new ArrayList<BrowserPicItem>();
                BrowserPicItem bp = new BrowserPicItem();
                bp.setPicUrl(AppApiContact.fileAddress(wenJuanContentItemSt.puzzleImg));
                lp.add(bp);
                // mContext is cast to Activity, so the adapter must be created with an Activity
                // context; the viewer opens at index 0, the only picture in the list.
                DetailPicsActivity.jumpToThis((Activity)mContext,lp,0);
            }
        }
    }
}

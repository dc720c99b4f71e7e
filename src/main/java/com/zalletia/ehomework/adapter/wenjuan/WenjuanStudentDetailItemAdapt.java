/*
 * Shows one row per WenJuanStudentDetailInfoSt with the student's name and whether feedback was
 * submitted. Rows with feedback show the feedback date and a tappable feedback view, and the other
 * rows show the no-feedback view instead. The owner sets qPkid and isLookResult on the adapter. A
 * tap on the feedback view then opens WenjuanAnserActivity with qPkid and that row's stuPkid, but
 * only while isLookResult is true.
 */
package com.zalletia.ehomework.adapter.wenjuan;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.BaseRecyclerAdapter;
import com.zalletia.ehomework.bean.wenjuan.WenJuanStudentDetailInfoSt;
import com.zalletia.ehomework.ui.wenjuan.WenjuanAnserActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WenjuanStudentDetailItemAdapt extends BaseRecyclerAdapter<WenJuanStudentDetailInfoSt> {
    /**
     * Public fields set by the owner. qPkid becomes the "pkid" extra, and isLookResult decides
     * whether a tap opens anything.
     */
    public String qPkid;
    public boolean isLookResult;

    public WenjuanStudentDetailItemAdapt(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vd = mLayoutInflater.inflate(R.layout.wenjuan_student_detail_item_layout,parent,false);
        return new WenjuanStudentDetailItemViewHolder(vd);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WenjuanStudentDetailItemViewHolder){
            WenjuanStudentDetailItemViewHolder vd = (WenjuanStudentDetailItemViewHolder)holder;
            vd.bindData(getItemData(position));
        }
    }

    class WenjuanStudentDetailItemViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_no_feedback)
        TextView tvNofeedback;
        @Bind(R.id.tv_feed_back)
        TextView tvFeedback;
        @Bind(R.id.tv_date)
        TextView tvDate;
        private WenJuanStudentDetailInfoSt wenJuanStudentDetailInfoSt;

        public WenjuanStudentDetailItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindData(WenJuanStudentDetailInfoSt wenJuanStudentDetailInfoSt1){
            wenJuanStudentDetailInfoSt = wenJuanStudentDetailInfoSt1;
            // A null item leaves the row showing whatever it showed before.
            if (wenJuanStudentDetailInfoSt != null){
                // Only "Y", in any letter case, counts as submitted; null or any other value shows
                // the no-feedback state.
                Boolean isfeedback = wenJuanStudentDetailInfoSt1.isFeedback != null && wenJuanStudentDetailInfoSt1.isFeedback.equalsIgnoreCase("Y");
                tvName.setText(wenJuanStudentDetailInfoSt1.stuRealName);
                if (isfeedback){
                    tvFeedback.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE, so the hidden views keep their space in the row.
                    tvNofeedback.setVisibility(View.INVISIBLE);
                    tvDate.setVisibility(View.VISIBLE);
                    // feedbackTime is read as epoch milliseconds and printed as year-month-day in
                    // the device's default time zone.
                    Date date = new Date(Long.valueOf(wenJuanStudentDetailInfoSt1.feedbackTime));
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    tvDate.setText(sdf.format(date));
                }else{
                    tvFeedback.setVisibility(View.INVISIBLE);
                    tvNofeedback.setVisibility(View.VISIBLE);
                    tvDate.setVisibility(View.INVISIBLE);
                }
            }
        }

        @OnClick(R.id.tv_feed_back)
        void clickFeedback(){
            // When isLookResult is false, a tap does nothing.
            if(isLookResult){
                Intent intent = new Intent(mContext,WenjuanAnserActivity.class);
                intent.putExtra("pkid",qPkid);
                intent.putExtra("stdPkid",wenJuanStudentDetailInfoSt.stuPkid);
                mContext.startActivity(intent);
            }
        }
    }
}

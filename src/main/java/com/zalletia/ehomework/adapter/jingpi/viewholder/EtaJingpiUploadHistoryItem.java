/*
 * Shows one row of an upload history, filled from either of two record types. BindDataForJingpi
 * formats a home item's createTime according to the login role and shows its read and explain
 * flags. BindDataFromPaiti parses a string timestamp and hides both flags. Both bindings fall back
 * to a fixed label when the subject is null and wrap their work in a catch that discards any
 * failure. Row clicks report the adapter position to the callback set through setOnClickListener.
 */
package com.zalletia.ehomework.adapter.jingpi.viewholder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.RecyclerItemViewClick;
import com.zalletia.ehomework.bean.jingpi.EtaJingpiStudHomeItem;
import com.zalletia.ehomework.bean.jingpi.EtaPaitiItemInfo;
import com.zalletia.ehomework.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EtaJingpiUploadHistoryItem extends RecyclerView.ViewHolder{

    @Bind(R.id.title_1)
    TextView tvTitle1;
    @Bind(R.id.title_2)
    TextView tvTtile2;
    @Bind(R.id.tv_count)
    TextView tvCount;

    @Bind(R.id.iv_read_flag)
    ImageView ivReadFlag;
    @Bind(R.id.iv_unread_flag)
    ImageView ivUnreadFlag;
    private EtaJingpiStudHomeItem item;
    private EtaPaitiItemInfo paitiItemInfo;

    private RecyclerItemViewClick cick;

    public EtaJingpiUploadHistoryItem(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the row is bound, so it
                // reflects any moves made since the last bind.
                int pos = getAdapterPosition();
                if(cick!=null)
                    cick.onClick(pos);
            }
        });
    }

    public  void BindDataForJingpi(EtaJingpiStudHomeItem item){
        this.item = item;
        if(this.item!=null)
        {
            try {
                Date date = new Date(this.item.createTime);
                // Teachers get the short month.day date in the first title and the subject in the
                // second. Other users get the reverse order, with the year included in the date.
                if(Utils.isTeacherLogin()){
                    SimpleDateFormat sdf =new java.text.SimpleDateFormat("MM.dd");
                    String d = sdf.format(date);
                    tvTitle1.setText(d);
                    tvTtile2.setText(item.subjectName==null?"语文":item.subjectName);
                    // The second title's color is set in both branches because a recycled holder
                    // may still carry the color from the other layout.
                    tvTtile2.setTextColor(Color.parseColor("#333333"));
                }else{
                    SimpleDateFormat sdf =new java.text.SimpleDateFormat("yyyy.MM.dd");
                    String d = sdf.format(date);
                    tvTitle1.setText(item.subjectName==null?"语文":item.subjectName);
                    tvTtile2.setText(d);
                    tvTtile2.setTextColor(Color.parseColor("#9a999a"));
                }

                // ivReadFlag shows when the item is explained, and ivUnreadFlag shows when it is
                // not yet read, so both can be visible at once.
                ivReadFlag.setVisibility(this.item.isExplain?View.VISIBLE:View.INVISIBLE);
                ivUnreadFlag.setVisibility(this.item.isRead?View.INVISIBLE:View.VISIBLE);
                tvCount.setText(String.format("%s张",item.picCount));
            }catch (Exception e){

            }
        }
    }

    public  void  BindDataFromPaiti(EtaPaitiItemInfo info){
        this.paitiItemInfo = info;
        if(this.paitiItemInfo!=null)
        {
            try {
                // Long.valueOf reads createTime as epoch milliseconds. A missing or non-numeric
                // createTime leaves the date text empty; the other views are still bound.
                String d = "";
                try {
                    long times = Long.valueOf(this.paitiItemInfo.createTime);
                    Date date = new Date(times);
                    SimpleDateFormat sdf =new java.text.SimpleDateFormat("yyyy.MM.dd");
                    d = sdf.format(date);
                }catch (Exception e){

                }
                tvTitle1.setText(info.subjectName==null?"语文":info.subjectName);
                tvTtile2.setText(d);
                // Both flags are hidden for paiti records. This also resets any flags left visible
                // by an earlier BindDataForJingpi call on this recycled holder.
                ivReadFlag.setVisibility(View.INVISIBLE);
                ivUnreadFlag.setVisibility(View.INVISIBLE);
                tvCount.setText(String.format("%s张",info.picCount));

            }catch (Exception e){

            }
        }
    }


    public void setOnClickListener(RecyclerItemViewClick cick){
        this.cick = cick;
    }
}

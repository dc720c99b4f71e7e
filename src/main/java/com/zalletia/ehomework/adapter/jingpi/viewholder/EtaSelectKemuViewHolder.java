/*
 * Renders one row of a selection list, either a teacher or a subject, with a check image showing
 * whether it is selected. The teacher overload fills the subject label, the name and the avatar.
 * The subject overload shows only the label and hides the name and avatar. Taps report the adapter
 * position through the callback passed to setViewClick.
 */
package com.zalletia.ehomework.adapter.jingpi.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.RecyclerItemViewClick;
import com.zalletia.ehomework.app.AppApiContact;
import com.zalletia.ehomework.app.AppApplication;
import com.zalletia.ehomework.bean.UserLoginInfo;
import com.zalletia.ehomework.bean.jingpi.EtaPaitiKemu;
import com.squareup.picasso.Picasso;

public class EtaSelectKemuViewHolder extends RecyclerView.ViewHolder{

    @Bind(R.id.tv_kemu)
    TextView tvKemu;
    @Bind(R.id.iv_select)
    ImageView ivSelect;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_icon_pic)
    ImageView ivIconPic;


    private RecyclerItemViewClick viewClick;

    public EtaSelectKemuViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(viewClick!=null)
                    viewClick.onClick(getAdapterPosition());
            }
        });
    }

    public void bindData(UserLoginInfo info,boolean isSelect){
        // A null info leaves the row's previous content in place.
        if(info!=null){
            // Looks up the subject label by teachSubject. A missing key gives null, which shows as
            // empty text.
            String name = AppApplication.getInstance().getTeacherClassNames().get(info.teachSubject);
            tvKemu.setText(name);
            tvName.setText(info.realName);
            // The avatar path is turned into a full address first, and Picasso shows the default
            // teacher image while the avatar loads.
            String url = AppApiContact.fileAddress(info.userAvatar);
            Picasso.with(itemView.getContext())
                    .load(url)
                    .placeholder(R.drawable.ic_default_teacher)
                    .into(ivIconPic);
            ivSelect.setImageResource(isSelect?R.drawable.check_sel:R.drawable.check_unsel);

        }
    }
    public void bindData(EtaPaitiKemu info,boolean isSelect){
        if(info!=null){
            tvKemu.setText(info.subjectName);
            ivSelect.setImageResource(isSelect?R.drawable.check_sel:R.drawable.check_unsel);
            // GONE takes the name and avatar out of the layout, so the row shrinks to the label
            // and the check image.
            tvName.setVisibility(View.GONE);
            ivIconPic.setVisibility(View.GONE);

        }
    }
    public void setViewClick(RecyclerItemViewClick viewClick){
        this.viewClick = viewClick;
    }
}

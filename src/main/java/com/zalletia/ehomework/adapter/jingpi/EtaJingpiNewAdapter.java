/*
 * Builds a submission screen as a single list. Position 0 is an upload button that asks the
 * listener to capture, position 1 is one row holding the whole picture strip, position 2 is a
 * fixed "choose teacher" header, and positions 3 and on show one teacher each. Picture taps and
 * deletes arrive through picOnClickItemCallback, a delete asks for confirmation first, and picture
 * changes normally refresh only row 1. currentSelect holds the adapter position of the chosen
 * teacher row, and selectTeacher and selectTeacherClass map it back to data by subtracting 3.
 */
package com.zalletia.ehomework.adapter.jingpi;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.RecyclerItemViewClick;
import com.zalletia.ehomework.adapter.jingpi.viewholder.EtaJingpiPictureViewHolder;
import com.zalletia.ehomework.adapter.jingpi.viewholder.EtaJingpiSectionHeaderViewHolder;
import com.zalletia.ehomework.adapter.jingpi.viewholder.EtaJingpiUploadViewHolder;
import com.zalletia.ehomework.adapter.jingpi.viewholder.EtaSelectKemuViewHolder;
import com.zalletia.ehomework.bean.ComplexPicture;
import com.zalletia.ehomework.bean.UserLoginInfo;

import java.util.ArrayList;

public class EtaJingpiNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected LayoutInflater layoutInflater;
    protected EtaJingpiNewListener adaterListener;
    /**
     * Pictures shown in row 1. getPictures returns this same list, so changes a caller makes to it
     * show up at the row's next bind.
     */
    protected ArrayList<ComplexPicture> pictures = new ArrayList<>();
    protected ArrayList<UserLoginInfo> data=new ArrayList<>();
    /**
     * Adapter position of the selected teacher row, not a data index; values below 3 mean no
     * teacher is chosen.
     */
    protected int currentSelect;

    private final EtaJingpiPictureAdapter.OnClickItemCallback picOnClickItemCallback = new EtaJingpiPictureAdapter.OnClickItemCallback() {
        @Override
        public void onClick(int pos) {
            // pos is an index into pictures, not an adapter position.
            ComplexPicture picture = pictures.get(pos);
            if(picture!=null && adaterListener!=null){
                adaterListener.browserPicure(pos);
            }
        }

        @Override
        public void onDelete(final int pos) {
            // Deletion runs only from the positive button, so cancelling leaves the list
            // unchanged; pos is fixed when the dialog opens.
            new AlertDialog.Builder(context)
                    .setTitle("警告")
                    .setMessage("确定要删除图片？")
                    .setNegativeButton("取消",null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deletePicuture(pos);
                        }
                    })
                    .show();

        }
    };

    public EtaJingpiNewAdapter(Context cxt){
        layoutInflater = LayoutInflater.from(cxt);
        this.context = cxt;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // viewType comes from getItemViewType: 0 is the upload button, 1 the picture strip, 2 the
        // header, and any other value a teacher row.
        if(viewType==0){
            View view = layoutInflater.inflate(R.layout.picture_upload_layout,parent,false);
            EtaJingpiUploadViewHolder vh= new EtaJingpiUploadViewHolder(view);
            vh.setItemViewClick(new RecyclerItemViewClick() {
                @Override
                public void onClick(int pos) {
                    if(adaterListener!=null){
                        adaterListener.caputre();
                    }
                }
            });
            viewHolder = vh;
        }
       else if(viewType==1){
            View view = layoutInflater.inflate(R.layout.layout_recyclerview,parent,false);
            EtaJingpiPictureViewHolder vh = new EtaJingpiPictureViewHolder(view,context);
            vh.setOnClickCallback(picOnClickItemCallback);
            viewHolder = vh;
       }
        else if(viewType==2){
            View view = layoutInflater.inflate(R.layout.header_label_layout,parent,false);
            EtaJingpiSectionHeaderViewHolder vh= new EtaJingpiSectionHeaderViewHolder(view);
            vh.setTitel("选择老师");
            viewHolder=vh;
       }
        else{
            View view = layoutInflater.inflate(R.layout.layout_select_kemu,parent,false);
           EtaSelectKemuViewHolder vh = new EtaSelectKemuViewHolder(view);
            vh.setViewClick(new RecyclerItemViewClick() {
                @Override
                public void onClick(int pos) {
                    // pos is treated as an adapter position, both by setCurrentSelect and by the
                    // selected check in onBindViewHolder.
                    setCurrentSelect(pos);
                }
            });
            viewHolder= vh;
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof  EtaJingpiPictureViewHolder){
            ((EtaJingpiPictureViewHolder) holder).setPicture(pictures);
        }
        else if(holder instanceof EtaJingpiSectionHeaderViewHolder){
            ((EtaJingpiSectionHeaderViewHolder) holder).setTitel("选择老师");
        }
        else if(holder instanceof EtaSelectKemuViewHolder){
            // Teacher rows start after the three fixed rows, so position 5 shows data[2].
            int index = position-3;
            UserLoginInfo info = data.get(index);
            ((EtaSelectKemuViewHolder) holder).bindData(info,position==currentSelect);
        }
    }

    @Override
    public int getItemViewType(int position) {
       int type=1;
       if(position==0){
           type=0;
       }
       else if(position==1){
           type=1;
       }
       else if(position==2){
        type=2;
       }
       else{
         type=3;
       }
       return type;
    }

    @Override
    public int getItemCount() {
        // Three fixed rows come before the teachers, so an empty teacher list still shows the
        // upload button, the pictures and the header.
        return data.size()+3;
    }

    /**
     * Only content is set here, not attachment. Reaching exactly five pictures triggers a full
     * refresh instead of redrawing just row 1.
     */
    public void addPicture(String url){
        ComplexPicture picture = new ComplexPicture();
        picture.content= url;
        pictures.add(picture);

        if(pictures.size()==5){
            notifyDataSetChanged();
        }
        else{
            notifyItemChanged(1);
        }
    }

    /**
     * Updates the picture in place and stores the cropped image url as its attachment. An
     * out-of-range pos throws in get before the null check is reached.
     */
    public void replacePicutre(int pos,String url,String cropPictureUrl){
        ComplexPicture complexPicture = pictures.get(pos);
        if(complexPicture!=null){
            complexPicture.content= url;
            complexPicture.attachment=cropPictureUrl;
            notifyItemChanged(1);
        }
    }

    public void deletePicuture(int pos){
        // Out-of-range positions are ignored. After a removal, only a list left with exactly five
        // pictures triggers a full refresh; otherwise only row 1 is redrawn.
        if(pos>=0 && pos<pictures.size()){
            pictures.remove(pos);

            if(pictures.size()==5){
                notifyDataSetChanged();
            }
            else{
                notifyItemChanged(1);
            }
        }
    }

    public void setAdaterListener(EtaJingpiNewListener listener){
        this.adaterListener= listener;
    }

    public void setCurrentSelect(int pos){
        // Selecting the row that is already selected does nothing.
        if(pos==currentSelect){
            return;
        }

        // Both the old and the new row are redrawn so the highlight moves. For example, choosing
        // position 4 after 3 rebinds 3 as unselected and 4 as selected.
        notifyItemChanged(currentSelect);
        currentSelect=pos;
        notifyItemChanged(currentSelect);
    }

    public void replaceTeacher(ArrayList<UserLoginInfo> teachers){
        data.clear();
        data.addAll(teachers);
        // Resetting to 0 points at the upload row, so selectTeacher returns null until a teacher
        // row is tapped.
        currentSelect = 0;
        notifyDataSetChanged();
    }

    public ComplexPicture getPicutrue(int pos){
        // Positions at or past the end return null instead of throwing.
        return pos>=pictures.size()?null:pictures.get(pos);
    }

    public ArrayList<ComplexPicture> getPictures(){
        return pictures;
    }


    public String selectTeacher(){
        // Positions 0 to 2 are the fixed rows, so there is no teacher to return. Otherwise
        // position 3 maps to data[0], and that teacher's pkId is returned as text.
        if(currentSelect<3){
            return  null;
        }
        else {
            int index = currentSelect-3;
            UserLoginInfo loginInfo = data.get(index);
            return String.valueOf(loginInfo.pkId);
        }
     }

    public String selectTeacherClass(){
        // Uses the same position mapping as selectTeacher but returns the teacher's classPkid
        // field.
        if(currentSelect<3){
            return  null;
        }
        else {
            int index = currentSelect-3;
            UserLoginInfo loginInfo = data.get(index);
            return loginInfo.classPkid;
        }
    }
}

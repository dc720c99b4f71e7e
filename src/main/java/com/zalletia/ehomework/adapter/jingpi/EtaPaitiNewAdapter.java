/*
 * Builds the photographed-question screen as one list. Position 0 is the upload button, position 1
 * a single row holding all picked pictures, position 2 a fixed subject header, and positions 3
 * onward one subject each from data. addPicture, replacePicutre and deletePicuture refresh only
 * row 1, except when the list stands at five pictures. currentSelect holds the adapter position of
 * the chosen subject, and selectKeMu maps it back to data.get(currentSelect - 3).subjectCode, so
 * rows and data stay offset by three.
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
import com.zalletia.ehomework.bean.jingpi.EtaPaitiKemu;

import java.util.ArrayList;

/***
 * 拍题
 */
public class EtaPaitiNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    protected ArrayList<EtaPaitiKemu> data = new ArrayList<>();
    protected Context context;
    protected ArrayList<ComplexPicture> pictures = new ArrayList<>();
    protected LayoutInflater layoutInflater;
    /**
     * Starts at 0, the upload row, so no subject row is marked until one is tapped, and selectKeMu
     * returns null.
     */
    protected int currentSelect;
    protected EtaJingpiNewListener adaterListener;

    public EtaPaitiNewAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder view;
        if (viewType == 0){
            View v = layoutInflater.inflate(R.layout.picture_upload_layout, parent, false);
            EtaJingpiUploadViewHolder uploadViewHolder = new EtaJingpiUploadViewHolder(v);
            view = uploadViewHolder;
            uploadViewHolder.setItemViewClick(new RecyclerItemViewClick() {
                @Override
                public void onClick(int pos) {
                    if (adaterListener != null){
                        adaterListener.caputre();
                    }
                }
            });

        } else if (viewType == 1){
            View v = layoutInflater.inflate(R.layout.layout_recyclerview, parent, false);
            EtaJingpiPictureViewHolder picData = new EtaJingpiPictureViewHolder(v, context);
            view = picData;
            picData.setOnClickCallback(picOnClickItemCallback);

        } else if (viewType == 2){
            View v = layoutInflater.inflate(R.layout.header_label_layout, parent, false);
            EtaJingpiSectionHeaderViewHolder kemuTitel = new EtaJingpiSectionHeaderViewHolder(v);
            view = kemuTitel;
            kemuTitel.setTitel("选择科目");

        } else{
            View v = layoutInflater.inflate(R.layout.layout_select_kemu, parent, false);
            EtaSelectKemuViewHolder kemu = new EtaSelectKemuViewHolder(v);
            // The pos passed here is stored directly as currentSelect, so it has to be an adapter
            // position of 3 or more for selectKeMu to read a subject.
            kemu.setViewClick(new RecyclerItemViewClick() {
                @Override
                public void onClick(int pos) {
                    setCurrentSelect(pos);
                }
            });
            view = kemu;
        }
        return view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EtaJingpiPictureViewHolder){
            EtaJingpiPictureViewHolder viewHolder = (EtaJingpiPictureViewHolder) holder;
            viewHolder.setPicture(pictures);

        } else if (holder instanceof EtaJingpiSectionHeaderViewHolder){
            EtaJingpiSectionHeaderViewHolder viewHolder = (EtaJingpiSectionHeaderViewHolder) holder;
            viewHolder.setTitel("选择科目");

        } else if (holder instanceof EtaSelectKemuViewHolder){
            EtaSelectKemuViewHolder kemu = (EtaSelectKemuViewHolder) holder;
            // Subject rows start at position 3, so position 5 shows data.get(2) and is marked
            // selected when currentSelect is 5.
            EtaPaitiKemu kemuInfo = data.get(position - 3);
            kemu.bindData(kemuInfo, position == currentSelect);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type = 3;
        if (position == 0){
            type = 0;
        } else if (position == 1){
            type = 1;
        } else if (position == 2){
            type = 2;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        // Three fixed rows come before the subjects, so an empty subject list still shows the
        // upload, pictures and header rows.
        return data.size() + 3;
    }

    /**
     * Only the path is set here; attachment stays unset until replacePicutre supplies it. Adding
     * the fifth picture refreshes the whole list, and any other count refreshes row 1 only.
     */
    public void addPicture(String path){
        ComplexPicture picture = new ComplexPicture();
        picture.content = path;
        pictures.add(picture);
        if (pictures.size() == 5){
            notifyDataSetChanged();
        }else{
            notifyItemChanged(1);
        }
    }

    /**
     * pos must lie within pictures, since ArrayList.get throws otherwise; the null check only
     * skips slots that hold null.
     */
    public void replacePicutre(int pos, String path, String remote){
        ComplexPicture picture = pictures.get(pos);
        if (picture != null){
            picture.content = path;
            picture.attachment = remote;
            notifyItemChanged(1);
        }
    }

    public void deletePicuture(int pos){
        // Positions out of range are ignored, which also covers a stale position coming back from
        // the confirm dialog.
        if (pos < 0 || pos >= pictures.size()){
            return;
        }
        pictures.remove(pos);
        // This full refresh happens only when six pictures drop to five.
        if (pictures.size() == 5){
            notifyDataSetChanged();
        }else{
            notifyItemChanged(1);
        }
    }

    public void setAdaterListener(EtaJingpiNewListener adaterListener) {
        this.adaterListener = adaterListener;
    }

    public void setCurrentSelect(int pos){
        // Both the old and the new row are refreshed, so the old one clears its mark and the new
        // one shows it.
        if (pos != currentSelect){
            notifyItemChanged(currentSelect);
            currentSelect = pos;
            notifyItemChanged(currentSelect);
        }
    }

    /**
     * Replaces the subject list but leaves currentSelect as it was, so the same row position stays
     * selected with whatever subject now sits there.
     */
    public void replaceTeacher(ArrayList<EtaPaitiKemu> teachers){
        data.clear();
        data.addAll(teachers);
        notifyDataSetChanged();
    }

    public ArrayList<ComplexPicture> getPictures() {
        return pictures;
    }

    public String selectKeMu(){
        String s = null;
        // Positions 0 to 2 are fixed rows, so a selection there means no subject, and null is
        // returned.
        if (currentSelect < 3){

        }else{
            EtaPaitiKemu info = data.get(currentSelect - 3);
            s = String.valueOf(info.subjectCode);
        }
        return s;
    }

    private final EtaJingpiPictureAdapter.OnClickItemCallback picOnClickItemCallback = new EtaJingpiPictureAdapter.OnClickItemCallback() {
        @Override
        public void onClick(int pos) {
            ComplexPicture path = pictures.get(pos);
            if (path != null && adaterListener != null){
                adaterListener.browserPicure(pos);
            }
        }

        @Override
        public void onDelete(final int pos) {
            // Deletion waits for the positive button; cancelling leaves the pictures unchanged.
            new AlertDialog.Builder(context)
                    .setTitle("警告")
                    .setMessage("确定要删除图片？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deletePicuture(pos);
                        }
                    })
                    .show();

        }
    };

    public ComplexPicture getPicutre(int pos){
        // An index at or past the end yields null; a negative index still reaches ArrayList.get,
        // which throws.
        return pos >= pictures.size() ? null : pictures.get(pos);
    }

}

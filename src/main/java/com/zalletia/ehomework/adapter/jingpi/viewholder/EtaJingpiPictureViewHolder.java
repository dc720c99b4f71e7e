/*
 * Wraps a row whose nested RecyclerView shows pictures, laid out by a PictureGridLayoutManager
 * created with 4. The constructor binds the view fields and then builds one picture adapter for
 * this holder. setPicture swaps that adapter's data and setOnClickCallback hands it the item click
 * callback, so both rely on the adapter the constructor attached.
 */
package com.zalletia.ehomework.adapter.jingpi.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.jingpi.EtaJingpiPictureAdapter;
import com.zalletia.ehomework.bean.ComplexPicture;
import com.zalletia.ehomework.view.PictureGridLayoutManager;

import java.util.ArrayList;

public class EtaJingpiPictureViewHolder extends RecyclerView.ViewHolder{

    @Bind(R.id.recycle_view)
    RecyclerView recyclerView;
    private Context context;
    private EtaJingpiPictureAdapter pictureAdapter;

    public EtaJingpiPictureViewHolder(View itemView, Context context) {
        super(itemView);
        // Binding has to run first, because recyclerView stays null until then and the next lines
        // use it.
        ButterKnife.bind(this,itemView);
        this.context = context;
        pictureAdapter = new EtaJingpiPictureAdapter(context);
        PictureGridLayoutManager layout = new PictureGridLayoutManager(context,4);
        recyclerView.setLayoutManager(layout);
        recyclerView.setAdapter(pictureAdapter);
    }

    public  void setPicture(ArrayList<ComplexPicture> picture){
        pictureAdapter.replaceData(picture);
    }

    public void setOnClickCallback(EtaJingpiPictureAdapter.OnClickItemCallback callback){
        pictureAdapter.setOnClickItemCallback(callback);
    }
}

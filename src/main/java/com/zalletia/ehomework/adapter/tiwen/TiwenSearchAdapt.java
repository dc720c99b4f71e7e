package com.zalletia.ehomework.adapter.tiwen;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.tiwen.TiwenSearchUserInfoSt;

import java.util.ArrayList;

/**
 * User search: row 0 is the search bar, the found users follow as classmate rows with the same
 * selection as TiwenClassmateAdapt. The selection outlives clean(), so picks from earlier
 * searches stay in getResult().
 */
public class TiwenSearchAdapt extends TiwenClassmateAdapt {
    private static final int TYPE_SEARCH = 2;
    /**
     * Search scope sent with the keyword: the whole school.
     */
    private static final String AREA_ALL_SCHOOL = "ALL_SCHOOL";

    private Callback callback;

    public TiwenSearchAdapt(Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Users picked before this screen opened start out selected.
     */
    public void setAlreadyResult(ArrayList<TiwenSearchUserInfoSt> already) {
        setAlreadReslut(already);
    }

    public ArrayList<TiwenSearchUserInfoSt> getResult() {
        return getSelectResult();
    }

    /**
     * Removes the listed users; the selection is kept.
     */
    public void clean() {
        clearItems();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SEARCH) {
            return new SearchViewHolder(mLayoutInflater.inflate(R.layout.tiwen_search_header_layout, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Users start at row 1, so row n shows user n - 1.
        if (position > 0) {
            super.onBindViewHolder(holder, position - 1);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_SEARCH : 0;
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        private EditText etKeyword;

        SearchViewHolder(View view) {
            super(view);
            etKeyword = (EditText) view.findViewById(R.id.et_keyword);
            view.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.search(etKeyword.getText().toString().trim(), AREA_ALL_SCHOOL);
                    }
                }
            });
        }
    }

    public interface Callback {
        void search(String keyword, String area);
    }
}

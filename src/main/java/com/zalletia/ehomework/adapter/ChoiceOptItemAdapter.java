/*
 * Shows the options of one choice answer as a row of text items taken from a comma-separated
 * string, all colored the same way by the shared isAnswer flag.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalletia.ehomework.R;

public class ChoiceOptItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context _context;
    private String[] _opt;
    public boolean isAnswer;

    public ChoiceOptItemAdapter(Context c, String opt, boolean isAnswer) {
        _context = c;
        if (opt != null) {
            // For example "A,C" yields two items, "A" and "C"; an empty string yields one empty
            // item.
            _opt = opt.split(",");
        }
        this.isAnswer = isAnswer;
    }

    public ChoiceOptItemAdapter(Context c) {
        _context = c;
    }

    public void setData(String opt, boolean isAnswer) {
        // A null opt keeps the previous options, while isAnswer is still replaced.
        if (opt != null) {
            _opt = opt.split(",");
        }
        this.isAnswer = isAnswer;
        // No refresh is posted when there are no options, so a changed isAnswer alone is not
        // redrawn until another refresh.
        if (_opt != null && _opt.length > 0) {
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(_context).inflate(R.layout.choice_opt_layout, parent, false);
        return new ChoiceOptItemView(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions come from getItemCount, which is the array length, so the index stays in
        // range.
        String option = _opt[position];
        ChoiceOptItemView v = (ChoiceOptItemView) holder;
        v.bindData(option, isAnswer);
    }

    @Override
    public int getItemCount() {
        int ret = _opt == null ? 0 : _opt.length;
        return ret;
    }
}

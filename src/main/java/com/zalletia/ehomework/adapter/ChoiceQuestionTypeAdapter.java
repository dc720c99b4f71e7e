/*
 * Lists every puzzle number so each question can be marked subjective (0), single choice (1) or
 * multiple choice (2), and turns the marks into JSON with Gson. Entries in _select are looked up
 * by puzzle number and created when a row is first bound. ChoiceQuestionTypeItemView writes the
 * chosen type into that shared entry, and select() later reads it.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.ChoiceQuestionSt;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChoiceQuestionTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Map<String, ChoiceQuestionSt> _select;
    public final Context _context;
    public final ArrayList<String> mPuzzles;

    public ChoiceQuestionTypeAdapter(Context context,
            ArrayList<String> puzzles,
            Map<String, ChoiceQuestionSt> select) {
        _context = context;
        mPuzzles = puzzles;

        // The caller's map is used directly, so entries created or changed here also show up in
        // the caller's map.
        _select = select;
        if (_select == null) {
            _select = new HashMap<>();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(_context)
           .inflate(R.layout.choice_question_type_view_layout, parent, false);
        return new ChoiceQuestionTypeItemView(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        String no = mPuzzles.get(position);

        // A row that has never been bound has no entry, so select() sends nothing for it, exactly
        // as it would for a subjective question.
        ChoiceQuestionSt st = _select.get(no);
        if (st == null) {
            st = new ChoiceQuestionSt();
            st.no = no;
            _select.put(st.no, st);
        }

        ChoiceQuestionTypeItemView item = (ChoiceQuestionTypeItemView)holder;
        item.bindChoiceData(st);
    }

    @Override
    public int getItemCount() {
        return mPuzzles.size();
    }

    // 主观题不提交
    // [
    //   { "answer": "M", "puzzleNumber": "1"},
    //   { "answer": "M,N", "puzzleNumber": "2"},
    // ]
    public String select() {
        String json = null;

        ArrayList<Map<String, String>> ret = new ArrayList<>();


        // Output order follows the map's iteration order, not mPuzzles, and any map entries whose
        // numbers are not in mPuzzles are included as well.
        for (Map.Entry<String, ChoiceQuestionSt> item : _select.entrySet()) {
            String key = item.getKey();
            ChoiceQuestionSt st = item.getValue();

            if (st.type != 0) {
                Map<String, String> choice = new HashMap<>();
                // The answer is only a placeholder whose letter count marks the kind: type 1 sends
                // "M", and any other non-zero type sends "M,N".
                if (st.type == 1) {
                    choice.put("answer", "M");
                } else {
                    choice.put("answer", "M,N");
                }
                choice.put("puzzleNumber", key);

                ret.add(choice);
            }

        }

        Gson gson = new Gson();
        json = gson.toJson(ret);

        return json;
    }
}

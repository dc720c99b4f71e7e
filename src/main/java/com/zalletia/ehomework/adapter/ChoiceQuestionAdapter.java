/*
 * Builds a RecyclerView list of answer-sheet rows, one ChoiceQuestionSt per question, and turns
 * the current choices into a JSON array with Gson. The three-argument constructor lines the rows
 * up with the puzzle list, while the two-argument one shows stored results read-only. Each row is
 * a ChoiceQuestionItemView that reads type and readOnly from this adapter and writes taps back
 * into the shared ChoiceQuestionSt objects, and select() later reads those same objects.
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
import java.util.List;
import java.util.Map;

public class ChoiceQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order; item views change these objects in place, so select() sees every tap
     * without any copying back.
     */
    private ArrayList<ChoiceQuestionSt> _select;
    private final Context _context;
    private ArrayList<String> mPuzzles;

    // type  0: 选择题模式
    //       1: 选择题类型模式
    //       2: 只读结果模式
    public int type;
    public boolean readOnly;

    public ChoiceQuestionAdapter(Context context,
            ArrayList<String> puzzles,
            ArrayList<ChoiceQuestionSt> select) {
        _context = context;

        mPuzzles = puzzles;
        // Example: puzzles ["1","2"] with select holding only "2" gives a new empty row for "1"
        // and reuses the existing object for "2"; any select entries whose numbers are not in
        // puzzles are dropped.
        if ((puzzles != null) && (puzzles.size() > 0)) {
            _select = new ArrayList<>();

            for (int i = 0; i < puzzles.size(); ++i) {
                ChoiceQuestionSt item = getItem(puzzles.get(i), select);
                if (item == null) {
                    item = new ChoiceQuestionSt();
                    item.no = puzzles.get(i);
                }
                _select.add(item);
            }
        } else if (select != null) {
            _select = select;
        } else {
            _select = new ArrayList<>();
        }

        // Without puzzles the type becomes 1; otherwise it keeps its default 0 unless the caller
        // assigns it.
        if ((puzzles == null) || (puzzles.size() == 0)) {
            type = 1;
        }
    }

    public ChoiceQuestionAdapter(Context context, ArrayList<ChoiceQuestionSt> select) {
        _context = context;

        _select = select;
        if (_select == null) {
            _select = new ArrayList<>();
        }

        // readOnly makes onBindViewHolder use bindResult and makes the item views ignore taps.
        readOnly = true;
        type = 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(_context)
           .inflate(R.layout.choice_question_view_layout, parent, false);
        return new ChoiceQuestionItemView(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ChoiceQuestionItemView item = (ChoiceQuestionItemView)holder;
        ChoiceQuestionSt st = _select.get(position);
        if (readOnly) {
            item.bindResult(st);
        } else {
            item.bindChoiceData(st);
        }

    }

    @Override
    public int getItemCount() {
        return _select.size();
    }

    // select
    // [
    //   {"answer": "A,B", "puzzleNumber": "1"},
    //   {"answer": "C,D", "puzzleNumber": "2"},
    // ]
    public String select() {
        String json = null;

        List<Map<String, String>> ret = new ArrayList<>();


        for (ChoiceQuestionSt item : _select) {
            String key = item.no;
            ChoiceQuestionSt st = item;

            Map<String, String> choice = new HashMap<>();
            // In type 0 an unanswered row is left out entirely; in other types it is still sent,
            // with a single space as the answer.
            if (type == 0) {
                if ((st.choice != null)&&(st.choice.length() > 0)) {
                    choice.put("answer", st.choice);
                } else {
                    continue;  /// 不对答案的情况，不提交。
                }
            } else {
                if ((st.choice != null)&&(st.choice.length() > 0)) {
                    choice.put("answer", st.choice);
                } else {
                    choice.put("answer", " ");  /// 不进行选择的题目,提交" "。
                }
            }

            choice.put("puzzleNumber", key);

            ret.add(choice);
        }

        Gson gson = new Gson();
        json = gson.toJson(ret);

        return json;
    }

    // 内部函数
    protected ChoiceQuestionSt getItem(String no, ArrayList<ChoiceQuestionSt> list) {
        // Returns the first entry whose number matches while ignoring case, or null when the list
        // is null or has no match.
        if (list != null) {
            for (ChoiceQuestionSt item : list) {
                if (item.no.equalsIgnoreCase(no)) {
                    return item;
                }
            }
        }
        return null;
    }
}

/*
 * Shows one answer-sheet row with four option views A to D, a question-type label and a
 * correct/wrong flag. It works in two modes chosen by the owning adapter. In the editing mode,
 * taps change both the option backgrounds and the comma-separated choice string on the bound
 * ChoiceQuestionSt. In the read-only mode, bindResult compares choice with answer, colours each
 * option and picks the flag icon. _itemMap and _itemReverMap translate between letters and view
 * ids in both directions, so every step that reads or writes the choice string goes through them.
 */
package com.zalletia.ehomework.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.ChoiceQuestionSt;
import com.zalletia.ehomework.utils.Utils;
import com.zalletia.ehomework.utils.ViewHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class ChoiceQuestionItemView extends RecyclerView.ViewHolder {
    @Bind(R.id.tv_choiceNo)
    TextView _tvChoiceNo;
    @Bind(R.id.tv_choiceType)
    TextView _tvChoiceType;

    @Bind(R.id.iv_rightFlag)
    ImageView ivRightFlag;
    @Bind(R.id.ll_content)
    LinearLayout llContent;

    @OnClick({
            R.id.choice_a,
            R.id.choice_b,
            R.id.choice_c,
            R.id.choice_d
    })
    public void clickMe(View view) {
        // Read-only rows ignore taps, so stored results cannot be changed.
        if (_parent.readOnly) {
            return;
        }

        int id = view.getId();
        // When both the adapter and the question are in single-select mode, a tap first clears all
        // options and the stored choice, so at most one letter remains. Otherwise a tap toggles
        // the option, and isSelect reads the current state from the choice string.
        if ((_parent.type == 1) && (_item.type == 1)) {
            ///[单选] 只能选择一个。
            reset();
            _item.choice = null;

            setSelectState(id);
            appendValue(id);
        } else {
            if (isSelect(id)) {
                setNormalState(id);
                clearValue(id);
            } else {
                setSelectState(id);
                appendValue(id);
            }
        }

        // In type 0 the label follows how many letters are chosen, for example choice "A,C" splits
        // into 2 parts and shows the multiple-choice label with the tinted background.
        if (_parent.type == 0) {
            if ((_item.choice != null)&&(_item.choice.length() > 0)) {
                String[] choice = _item.choice.split(",");

                setQuestionType(choice.length);
            } else {
                setQuestionType(0);
            }
        }
    }

    private ChoiceQuestionSt _item;
    private final ChoiceQuestionAdapter _parent;
    /**
     * Maps letters A to D to option ids; _itemReverMap holds the reverse direction.
     */
    private HashMap<String, Integer>  _itemMap = new HashMap<>();
    private HashMap<Integer, String>  _itemReverMap = new HashMap<>();

    ChoiceQuestionItemView(View view, ChoiceQuestionAdapter parent) {
        super(view);
        _parent = parent;

        ButterKnife.bind(this, view);

        _itemMap.put("A", R.id.choice_a);
        _itemMap.put("B", R.id.choice_b);
        _itemMap.put("C", R.id.choice_c);
        _itemMap.put("D", R.id.choice_d);

        _itemReverMap.put(R.id.choice_a, "A");
        _itemReverMap.put(R.id.choice_b, "B");
        _itemReverMap.put(R.id.choice_c, "C");
        _itemReverMap.put(R.id.choice_d, "D");

        // The flag stays hidden until bindResult shows it.
        ViewHelper.setGone(ivRightFlag, true);
    }

    public void bindChoiceData(ChoiceQuestionSt st) {
        String no = st.no;
        _tvChoiceNo.setText(no);
        _item = st;
        // Recycled holders keep the previous row's backgrounds, so everything is cleared before
        // the new state is painted.
        reset();

        // In type 1 the label shows the question's stored type; in other modes it is worked out
        // from the number of chosen letters.
        if (_parent.type == 1) {
            setQuestionType(st.type);
        } else {
            if ((st.choice != null) && (st.choice.length() > 0)) {
                String[] items = st.choice.split(",");
                for (String s: items) {
                    // Letters are upper-cased before lookup, so a stored "a" still highlights
                    // option A; unknown letters are skipped but are still counted in items.length.
                    Integer value = _itemMap.get(s.toUpperCase());
                    if (value != null) {
                        int resouce = value.intValue();
                        setSelectState(resouce);
                    }
                }

                setQuestionType(items.length);
            } else {
                setQuestionType(0);
            }
        }
    }

    public void bindResult(ChoiceQuestionSt st) {
        String no = st.no;
        _tvChoiceNo.setText(no);
        _item = st;
        // setQuestionType only changes the label text and the background, so calling it before
        // reset does not affect the option colours.
        setQuestionType(_item.type);
        reset();

        ViewHelper.setGone(ivRightFlag, false);
        // For a teacher, a question with an answer but no choice at all gets the wrong icon
        // immediately, and no option is coloured.
        if (Utils.isTeacherLogin()&&(_item.choice == null)&&(_item.answer != null)) {
            // 教师端查看未作答的题目时，显示错误标志。
            ivRightFlag.setImageResource(R.drawable.icon_wrong);
        } else {
            // 正确与否的标志
            // 0  没有设置
            // 1  正确，显示
            // 2  正常，显示
            // 3  错误，显示
            int right = 0;

            // Worked cases: answer "A", choice "A" colours A as right and sets right to 1. Answer
            // "A,B", choice "A" gives A the no-select background and B the right background,
            // leaving right at 0, which becomes 2. Answer "A", choice "A,B" gives A the no-select
            // background and B the wrong background, which sets right to 3.
            for (Map.Entry<String,Integer> entry: _itemMap.entrySet()) {
                String key = entry.getKey();
                int resource = entry.getValue();

                boolean bAnswer = false;
                boolean bChoice = false;
                // contains() is a substring test, so "A,B" counts both A and B as part of the
                // answer.
                if ((_item.answer != null) && (_item.answer.contains(key))) {
                    /// 是正确答案。
                    bAnswer = true;
                }
                if ((_item.choice != null) && (_item.choice.contains(key))) {
                    /// 是选择。
                    bChoice = true;
                }

                if (bAnswer) {
                    // A correct letter shows the right background either when the whole choice
                    // matches the answer or when the student did not pick that letter.
                    if (sameLetters(_item.answer, _item.choice) || !bChoice) {
                        setRightState(resource);

                        if (bChoice && (right == 0)) {
                            right = 1;
                        }
                    } else if (bAnswer && bChoice){
                        setNoSelectState(resource);
                    }
                } else {
                    if (bChoice) {
                        setWrongState(resource);

                        if (right == 0) {
                            right = 3;
                        }
                    }
                }
            }

            // An empty, blank (the answer sheet's " ") or missing choice always ends as wrong, whatever the loop set.
            if ((_item.choice == null) || (_item.choice.trim().length() == 0)) {
                right = 3;
            }

            // 0 means no letter settled the result, which happens for a partially correct choice,
            // and it falls back to the "normal" icon.
            if (right == 0) {
                right = 2;
            }
            // Without a stored answer there is nothing to compare against, so the flag is hidden
            // whatever right holds.
            if (_item.answer == null) {
                // 未设定正确答案。因此不显示
                ViewHelper.setGone(ivRightFlag, true);
            } else {
                /// 正确
                if (right == 1)
                    ivRightFlag.setImageResource(R.drawable.icon_right);

                /// 正常
                if (right == 2)
                    ivRightFlag.setImageResource(R.drawable.icon_right2);

                // 错误。
                if (right == 3)
                    ivRightFlag.setImageResource(R.drawable.icon_wrong);
            }
        }
    }

    /**
     * Reads the selection from the choice string rather than from the option backgrounds, so the
     * stored data is what counts.
     */
    public boolean isSelect(int resouce) {
        ChoiceQuestionSt st = _item;

        if ((st.choice != null)&&(st.choice.length() > 0)) {
            String[] items = st.choice.split(",");
            for (String s: items) {
                Integer value = _itemMap.get(s.toUpperCase());
                if (value != null) {
                    if (value.intValue() == resouce) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Adds letters in tap order: with "A" stored, tapping C gives "A,C", and tapping A first from
     * empty gives "A".
     */
    public void appendValue(int resouce) {
        String value = _itemReverMap.get(resouce);
        if (value != null) {
            if ((_item.choice != null)&&(_item.choice.length() > 0)){
                _item.choice = _item.choice + "," + value;
            } else {
                _item.choice = value;
            }
        }
    }

    /**
     * Removes the tapped letter while ignoring case, for example "A,C" minus A gives "C"; removing
     * the last letter leaves choice null, not an empty string.
     */
    public void clearValue(int resouce) {
        String value = _itemReverMap.get(resouce);
        if ((value != null) && (_item.choice != null)&&(_item.choice.length() > 0)) {
            String ret = null;
            String[] items = _item.choice.split(",");
            for (String s : items) {
                if (!value.equalsIgnoreCase(s)) {
                    if (ret == null) {
                        ret = s;
                    } else {
                        ret = ret + "," + s;
                    }
                }
            }

            _item.choice = ret;
        }
    }

    /**
     * length is the number of chosen letters or a stored type: 1 gives the single-choice label,
     * more than 1 the multiple-choice label, and 0 or less the subjective label.
     */
    public void setQuestionType(int length) {
        String type = "主观题";
        if (length == 1) {
            type = "单选题";
        } else if (length > 1) {
            type = "多选题";
        }

        // 是主观对答案时
        if (_parent.type == 0) {
            if (length > 0) {
                llContent.setBackgroundColor(Color.parseColor("#f3fee2"));
            } else {
                llContent.setBackgroundColor(Color.WHITE);
            }
        }
        _tvChoiceType.setText(type);
    }

    public void reset() {
        // Resets only the four option backgrounds; the stored choice string is not touched.
        for(Iterator<Map.Entry<Integer, String>> it = _itemReverMap.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, String> entry = it.next();

            Integer key = entry.getKey();
            setNormalState(key.intValue());
        }
    }

    // 内部函数
    static boolean sameLetters(String answer, String choice) {
        // Compares the letters as sorted character arrays, commas included, so "A,B" and "B,A"
        // both become ",AB" and match, while "A,B" and "AB" do not; answer must not be null.
        if (choice == null) {
            return false;
        }
        char[] a = answer.toUpperCase().toCharArray();
        char[] b = choice.toUpperCase().toCharArray();
        Arrays.sort(a);
        Arrays.sort(b);
        return Arrays.equals(a, b);
    }

    private void setSelectState(int resource) {
        TextView tv = (TextView)itemView.findViewById(resource);
        if (Utils.isTeacherLogin()) {
            tv.setBackgroundResource(R.drawable.choice_teacher);
        } else {
            tv.setBackgroundResource(R.drawable.choice_student);
        }
    }

    private void setNormalState(int resource) {
        TextView tv = (TextView)itemView.findViewById(resource);
        tv.setBackgroundResource(R.drawable.choice_normal);
    }

    private void setWrongState(int resouce) {
        TextView tv = (TextView)itemView.findViewById(resouce);
        tv.setBackgroundResource(R.drawable.choice_wrong);
    }

    private void setNoSelectState(int resouce) {
        TextView tv = (TextView)itemView.findViewById(resouce);
        tv.setBackgroundResource(R.drawable.no_choice_wrongbg);
    }

    /**
     * A correct option uses the same drawable as a teacher's selection.
     */
    private void setRightState(int resouce) {
        TextView tv = (TextView)itemView.findViewById(resouce);
        tv.setBackgroundResource(R.drawable.choice_teacher);
    }
}

/*
 * Fills a RecyclerView with the lettered answer cells of one question and changes its behaviour by
 * type: teacher view, teacher edit, student single or multiple choice, or a student's graded
 * result. Each setter stores a question, and splitItem parses its comma-separated option and
 * standard-answer strings into answerNumber and standAnswer. onBindViewHolder then picks each
 * cell's look from those lists, the question's stored feedback or the student's answer. Taps reach
 * cickContent through the holder and, depending on type, edit standAnswer, write the question's
 * feedback options, or are ignored.
 */
package com.zalletia.ehomework.adapter.wenjuan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.wenjuan.WenJuanContentItemSt;
import com.zalletia.ehomework.bean.wenjuan.WenJuanContentStudentSubmitSt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WenjuanOptionalAdapt extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Stays 0 until a setter runs. With 0, onBindViewHolder binds nothing and taps change no data.
     */
    private int type = 0;//1老师查看 2 老师修改 3学生答卷单选 4学生答卷多选 5学生查看答案反馈
    /**
     * Rebuilt by splitItem and changed in place by selectChange in edit mode, so getStandAnswer
     * returns the list that taps are editing.
     */
    private ArrayList<String> standAnswer = new ArrayList<String>();
    /**
     * Backs every cell: getItemCount and getItemData read it, and the add, remove and clear
     * methods change it and call notifyDataSetChanged.
     */
    private ArrayList<String> answerNumber = new ArrayList<String>();
    private WenJuanContentItemSt wenJuanContentItemSt;

    /**
     * Set only by setShowResult: -1 means no standard answer, 0 all correct, 1 correct but some
     * letters missed, and 2 an extra or wrong letter or no answer.
     */
    private int resultType = -1;
    /**
     * The student's chosen letters, filled only by setShowResult.
     */
    private ArrayList<String> studentAnswer = new ArrayList<String>();

    public WenjuanOptionalAdapt(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setContentItem(WenJuanContentItemSt contentItemSt,boolean isTeacher){
        this.wenJuanContentItemSt = contentItemSt;
        // A teacher gets type 2, where taps toggle letters in the standard answer; anyone else
        // gets type 1, where taps do nothing.
        type = isTeacher?2:1;
        splitItem();
    }


    public void setContentTypeTeacher(){
        // Sets up four blank options A to D in edit mode. answerNumber is replaced by a new list
        // rather than cleared, and no notify call is made here.
        type = 2;
        String[] answerSt = new String[]{"A","B","C","D"};
        answerNumber = new ArrayList<String>(java.util.Arrays.asList(answerSt));
    }

    public void setStudentFeedbackItem(WenJuanContentItemSt contentItemSt){
        wenJuanContentItemSt = contentItemSt;
        splitItem();
        // The count is taken after splitItem has rebuilt standAnswer. One standard letter gives
        // single choice (type 3), and zero or several letters give multiple choice (type 4).
        if (standAnswer.size() == 1) {
            type = 3;
        } else {
            type = 4;
        }
    }

    public void setShowResult(WenJuanContentStudentSubmitSt contentItemSt){
        // The submit item is assignable to the shared field, so splitItem reloads the cells and
        // the standard answer before grading starts.
        wenJuanContentItemSt = contentItemSt;
        splitItem();
        type = 5;//5学生查看答案反馈
        studentAnswer.clear();
        if (contentItemSt.answer != null) {
            String[] split = contentItemSt.answer.split(",");
            studentAnswer.addAll(java.util.Arrays.asList(split));
        }
        resultType = 0;
        // Grading runs in order: size comparison, then the no-answer override, then a scan for
        // letters outside the standard. With standard A,B, answer A gives 1 and A,B,C gives 2. A,C
        // passes the size check as 0, and the scan then turns it into 2.
        if (standAnswer.size() == 0) {
            resultType = -1;
        }else if (studentAnswer.size() > standAnswer.size()) {
            //学生选多了
            resultType = 2;
        }else if (standAnswer.size() > studentAnswer.size()) {
            //学生选少了
            resultType = 1;
        }
        // A null answer leaves studentAnswer empty; the size check set 1 for that case, and this
        // changes it to 2.
        if (standAnswer.size() > 0 && studentAnswer.size() == 0){
            resultType = 2;
        }
        //有选错情况
        if (resultType != -1 && resultType != 2){
            for (String st : studentAnswer){
                if (!standAnswer.contains(st)){
                    resultType = 2;
                    break;
                }
            }
        }
    }

    public int resultType(){
        return resultType;
    }

    private void splitItem(){
        // A null item leaves the cells and standard answer from the previous load untouched.
        if (wenJuanContentItemSt != null){
            // answerNumber is comma-separated. For example, "A,B,C,D" gives four cells; null or
            // empty gives none.
            String answers = wenJuanContentItemSt.answerNumber;
            String[] answerSt = answers == null || answers.length() == 0 ? new String[0] : answers.split(",");
            List<String> apList = Arrays.asList(answerSt);
            // An item without standardNumber has no standard answer (a reused row keeps none).
            standAnswer = new ArrayList<String>();
            if (wenJuanContentItemSt.standardNumber != null && wenJuanContentItemSt.standardNumber.length() > 0) {
                String[] stList = wenJuanContentItemSt.standardNumber.split(",");
                standAnswer = new ArrayList<String>(java.util.Arrays.asList(stList));
            }
            // Clearing before adding means a repeated call with the same item gives the same
            // cells, not duplicates.
            clearItems();
            addItems(apList);
        }
    }

    @Override
    public ContentItemViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        View vd = mLayoutInflater.inflate(R.layout.wenjuan_option_item_layout,parent,false);
        return new ContentItemViewHold(vd);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Null for a position outside the list; bind and bindResult then leave the cell's text and
        // background as they were.
        String data = getItemData(position);
        if (holder instanceof ContentItemViewHold){
            // In types 1 and 2 a cell is marked when its letter is in the standard answer. In
            // types 3 and 4 it is marked when the question's stored feedback already holds the
            // letter.
            if (type == 1){
                //1老师查看
                ((ContentItemViewHold) holder).bind(data,standAnswer != null && standAnswer.contains(data));
            }else if (type == 2){
                //2 老师修改
                ((ContentItemViewHold) holder).bind(data,standAnswer.contains(data));
            }else if (type == 3 || type ==4){
                //3学生答卷单选 4学生答卷多选
                ((ContentItemViewHold) holder).bind(data, wenJuanContentItemSt.haveSelectFeedback(data));
            }else if (type == 5){
                // Worked example with standard A,B and answer A, giving resultType 1. A is chosen
                // and standard but the result is not 0, so it gets 1. B is unchosen but standard,
                // so it gets 0. C gets 3. A chosen letter outside the standard always gets 2.
                boolean indStander = standAnswer.contains(data);
                boolean isSelect = studentAnswer.contains(data);
                //0正确，1漏选,2选错,3未选择
                int bindType = 0;
                if (!indStander && isSelect){
                    bindType = 2;
                }else if (isSelect && resultType != 0){
                    if (indStander){
                        bindType = 1;
                    }
                }else if (indStander){
                    bindType = 0;
                }else{
                    bindType = 3;
                }
                ((ContentItemViewHold) holder).bindResult(data,bindType);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (answerNumber != null) return answerNumber.size();
        return 0;
    }

    //移除所有
    public void clearItems(){
        answerNumber.clear();
        notifyDataSetChanged();
    }

    //添加一个
    public void addItem(String string){
        answerNumber.add(string);
        notifyDataSetChanged();
    }

    //添加集合
    public void addItems(List<String> strings){
        answerNumber.addAll(strings);
        notifyDataSetChanged();
    }

    //获取对应的数据
    public String getItemData(int pos){
        if (pos < answerNumber.size() && pos >= 0) return answerNumber.get(pos);
        return null;
    }


    public ArrayList<String> getAnswerNumber() {
        return answerNumber;
    }

    public ArrayList<String> getStandAnswer() {
        return standAnswer;
    }

    public void addChar() {
        // The next letter follows the current count: with cells A to D, 65 + 4 gives 'E'. No limit
        // is checked here; canAdd reports whether fewer than 10 cells exist, which allows letters
        // up to J.
        char c = (char) (65 + answerNumber.size());
        addItem(String.format("%c",c));
    }

    public void removeChar() {
        // Only the last letter is removed, so the remaining letters still run on from A.
        if (answerNumber.size() > 0) {
            answerNumber.remove(answerNumber.size() - 1);
            notifyDataSetChanged();
        }
    }

    public boolean canReduce() {
        return answerNumber.size() != 0;
    }

    public boolean canAdd() {
        return answerNumber.size() < 10;

    }

    private void selectChange(String data, boolean isSelect){
        // Toggles the letter in the standard answer; the contains checks keep each letter in the
        // list at most once.
        if (isSelect){
            if (!standAnswer.contains(data)) standAnswer.add(data);
        }else {
            if (standAnswer.contains(data)) standAnswer.remove(data);
        }
    }

    private void studentSubmitSelect(String string,boolean isSelect){
        // In single choice the stored feedback is emptied first, so after the add only the tapped
        // letter remains.
        if (type == 3) {
            wenJuanContentItemSt.clearnFeedbackOption();
        }
        if (isSelect){
            wenJuanContentItemSt.addFeedbackOption(string);
        }else{
            wenJuanContentItemSt.removeFeedbackOption(string);
        }
        // Only single choice redraws every cell, which removes the highlight from the previously
        // chosen cell. In multiple choice only the tapped cell changes, through its own
        // setBackground.
        if (type == 3) notifyDataSetChanged();
    }

    class ContentItemViewHold extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_content)
        TextView tvContent;
        /**
         * The letter and selected state of this cell, set by bind and flipped by taps.
         */
        private String string;
        private boolean select;

        public ContentItemViewHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bind(String string,boolean isSelect){
            this.string = string;
            // A null letter changes neither the text, the selected state nor the background.
            if (string != null){
                tvContent.setText(string);
                this.select = isSelect;
                setBackground();
            }
        }

        //0正确，1漏选,2选错,3未选择
        public void bindResult(String string,int bindType){
            this.string = string;
            if (string != null){
                tvContent.setText(string);
                // The value 3 from onBindViewHolder (letter neither chosen nor standard) falls to
                // the default branch.
                switch (bindType){
                    case 0:
                        tvContent.setBackgroundResource(R.drawable.choice_teacher);
                        break;
                    case 1:
                        tvContent.setBackgroundResource(R.drawable.no_choice_wrongbg);
                        break;
                    case 2:
                        tvContent.setBackgroundResource(R.drawable.choice_wrong);
                        break;
                    case -1:
                        tvContent.setBackgroundResource(R.drawable.choice_student);
                        break;
                    default:
                        tvContent.setBackgroundResource(R.drawable.choice_normal);
                        break;
                }

            }
        }

        @OnClick(R.id.tv_content)
        void cickContent(){
            // The teacher view and graded-result modes ignore taps.
            if (type == 1 || type == 5) return;
            if (type == 2){
                select = !select;
                selectChange(string,select);
            }
            if (type == 3){
                // In single choice a tap always selects, so tapping the chosen cell again does not
                // clear it.
                select = true;
                studentSubmitSelect(string,select);
            }
            if (type == 4){
                select = !select;
                studentSubmitSelect(string,select);
            }
            setBackground();
        }

        /**
         * Types 1 and 2 use the teacher highlight and types 3 and 4 the student one. Any
         * unselected cell gets the normal background, while a selected cell in any other type
         * keeps its previous background.
         */
        private void setBackground(){
            if (type == 2 || type == 1){
                if (select){
                    tvContent.setBackgroundResource(R.drawable.choice_teacher);
                }
            }else if (type == 3 || type == 4) {
                if (select) {
                    tvContent.setBackgroundResource(R.drawable.choice_student);
                }
            }
            if (!select){
                tvContent.setBackgroundResource(R.drawable.choice_normal);
            }
        }
    }
}

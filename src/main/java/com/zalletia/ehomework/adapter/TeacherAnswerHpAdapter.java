/*
 * Shows a teacher's homework list in a RecyclerView where each class attached to a homework is its
 * own row, flattening the nested HomeworkFeedbackWithClass list and its ClassFeedbackSt children
 * into row positions. getItemCount, getHomework and getClass walk the same list in the same order,
 * so one position maps to a homework and, when there is one, a class. The holder uses showTime and
 * showHomework to hide the date header and homework block on rows that repeat the row above, and
 * its buttons start other screens with ids from the bound row. Deletion is confirmed in a dialog
 * and handed to the Callback set from outside.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.ClassFeedbackSt;
import com.zalletia.ehomework.bean.HomeworkFeedbackWithClass;
import com.zalletia.ehomework.ui.AddHomeWorkActivity;
import com.zalletia.ehomework.ui.HomeWorkFreedBackActivity;
import com.zalletia.ehomework.ui.QuestionStatisticsActivity;
import com.zalletia.ehomework.ui.StudentsDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TeacherAnswerHpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The row count is recomputed from this list on every call and never cached, so each change to
     * it goes through a method below that sends the matching notify.
     */
    private List<HomeworkFeedbackWithClass> homework = new ArrayList<>();
    /**
     * Stays null until setCallback is called; in that case the dialog's confirm button does
     * nothing.
     */
    private Callback callback;

    public TeacherAnswerHpAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and holder, so viewType is ignored.
        View contentView = LayoutInflater.from(context).inflate(R.layout.teahcer_answer_homepage_item, parent, false);
        return new TeacherAnswerHpAdapterViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TeacherAnswerHpAdapterViewHolder) {
            ((TeacherAnswerHpAdapterViewHolder) holder).bindData(position);
        }
    }

    @Override
    public int getItemCount() {
        // For example, one homework with 3 classes and one with null children give 4 rows; a
        // homework with an empty, non-null children list adds no row at all.
        int count = 0;
        for (HomeworkFeedbackWithClass hw : homework) {
            if (hw.children != null) {
                count += hw.children.size();
            }else {
                count ++;
                Log.i("wraning", "getItemCount: empty");
            }
        }
        return count;
    }

    // Each class of a homework is one row; a homework without classes takes a single row.
    public HomeworkFeedbackWithClass getHomework(int position) {
        // With children sizes 2 and 3, count becomes 2 and then 5: position 1 is below 2 and
        // returns the first homework, position 4 returns the second, and position 5 or more
        // returns null.
        HomeworkFeedbackWithClass hfwc = null;
        int count = 0;
        Iterator<HomeworkFeedbackWithClass> iterator = homework.iterator();
        while (iterator.hasNext()) {
            hfwc = iterator.next();
            if (hfwc.children != null) {
                count += hfwc.children.size();
            } else {
                count++;
            }
            if (position < count) {
                return hfwc;
            }
        }
        return null;
    }

    // Returns null for a row that belongs to a homework without classes.
    public ClassFeedbackSt getClass(int position) {
        ClassFeedbackSt st = null;
        // count is the position of the row being examined; with children sizes 2 and 3, position 3
        // passes rows 0 and 1 of the first homework and returns the second class of the second.
        int count = 0;
        Iterator<HomeworkFeedbackWithClass> iterator = homework.iterator();
        while (iterator.hasNext()) {
            HomeworkFeedbackWithClass hw = iterator.next();
            if (hw.children != null) {
                Iterator<ClassFeedbackSt> iterator1 = hw.children.iterator();
                while (iterator1.hasNext()) {
                    st = iterator1.next();
                    if (count == position) {
                        return st;
                    }
                    count++;
                }
            } else {
                if (count == position) {
                    return null;
                }
                count++;
            }
        }
        // A position past the last row also gives null, the same result as a row of a homework
        // without classes.
        return null;
    }

    /**
     * The date header shows on the first row and wherever createTime differs, ignoring case, from
     * the row above; rows of one homework share it, and two neighbouring homeworks with the same
     * createTime also share one header.
     */
    public boolean showTime(int position) {
        if (position == 0) {
            return true;
        } else {
            HomeworkFeedbackWithClass current = getHomework(position);
            HomeworkFeedbackWithClass last = getHomework(position - 1);
            if (current.createTime.equalsIgnoreCase(last.createTime)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * The homework block shows on the first row, on a row without a class, after a row without a
     * class, and where homeworkPkid differs from the class above, so consecutive classes of one
     * homework show it once.
     */
    public boolean showHomework(int position) {
        if (position == 0) {
            return true;
        } else {
            ClassFeedbackSt current = getClass(position);
            if (current == null) {
                return true;
            }
            ClassFeedbackSt last = getClass(position - 1);
            if (last == null) {
                return true;
            }
            if (current.homeworkPkid.equalsIgnoreCase(last.homeworkPkid)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public void replaceHomework(List<HomeworkFeedbackWithClass> lt) {
        // The entries are copied into the held list, so later adds or removes on lt do not reach
        // the adapter; a full refresh follows because any row may have changed.
        this.homework.clear();
        this.homework.addAll(lt);
        notifyDataSetChanged();
    }

    public void appendHomework(List<HomeworkFeedbackWithClass> lt) {
        if (lt == null || lt.size() == 0) {
            return;
        }
        // pos is the first new row: the row count before the append, not a homework index.
        int pos = getItemCount();
        this.homework.addAll(lt);
        // The inserted count is a row difference: with 4 rows before and new homeworks of 2 and 1
        // classes, this calls notifyItemRangeInserted(4, 3).
        notifyItemRangeInserted(pos, getItemCount() - pos);
    }

    public void clearHomework() {
        this.homework.clear();
        notifyDataSetChanged();
    }

    /**
     * Not static, so it reaches the adapter's context, callback and row-mapping methods directly.
     */
    class TeacherAnswerHpAdapterViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.ll_homework)
        LinearLayout llHomework;
        @Bind(R.id.tv_homework_name)
        TextView tvHomeworkName;
        @Bind(R.id.tv_class_name)
        TextView tvClassName;
        @Bind(R.id.tv_feed_back)
        TextView tvFeedBack;
        @Bind(R.id.ll_class)
        LinearLayout llClass;
        @Bind(R.id.ll_action)
        LinearLayout llAction;
        /**
         * Set in bindData and read by the click handlers, so each handler acts on the row last
         * bound to this holder.
         */
        private HomeworkFeedbackWithClass homework;
        private ClassFeedbackSt classInfo;

        public TeacherAnswerHpAdapterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(int position) {
            // Header and block visibility depend on the neighbouring row, so both are reset on
            // every bind of a recycled holder.
            boolean showtime = showTime(position);
            boolean showClass = showHomework(position);
            tvTitle.setVisibility(showtime ? View.VISIBLE : View.GONE);
            llHomework.setVisibility(showClass ? View.VISIBLE : View.GONE);
            homework = getHomework(position);
            // Qualified with the outer class because a bare getClass inside the holder resolves to
            // Object.getClass, which takes no argument.
            classInfo = TeacherAnswerHpAdapter.this.getClass(position);
            tvTitle.setText(homework.createTime);
            tvHomeworkName.setText(homework.name);
            // A homework without classes has no class to show, so the class name, its time and the
            // per-class buttons are hidden.
            if (classInfo == null) {
                llAction.setVisibility(View.GONE);
                llClass.setVisibility(View.GONE);
            } else {
                llAction.setVisibility(View.VISIBLE);
                llClass.setVisibility(View.VISIBLE);
                tvClassName.setText(classInfo.name);
                tvFeedBack.setText(classInfo.createTime);
            }
        }

        @OnClick(R.id.ll_homework)
        void editWork() {
            // Editing needs only the homework, so this works on rows with or without a class.
            if (homework != null) {
                Intent intent = new Intent(context, AddHomeWorkActivity.class);
                intent.putExtra("id", String.valueOf(homework.homeworkPkid));
                context.startActivity(intent);
            }
        }

        @OnClick(R.id.tv_statics)
        void statistics() {
            if (homework != null) {
                Intent intent = new Intent(context, QuestionStatisticsActivity.class);
                intent.putExtra("workId", homework.homeworkPkid);
                // Unlike btnQuestion, this sends the fixed classId "-1" instead of a row's class,
                // so it also runs on rows without a class.
                intent.putExtra("classId", "-1");
                intent.putExtra("title", homework.name);
                intent.putExtra("percent", 0.5d);
                intent.putExtra("isCommitAnswer", true);
                context.startActivity(intent);
            }
        }

        @OnClick(R.id.btn_feed_back)
        void btnFeedback() {
            // Per-class screens need both homework and class; the check keeps a handler from
            // reading a null classInfo.
            if (homework != null && classInfo != null) {
                Intent intent = new Intent(context, HomeWorkFreedBackActivity.class);
                intent.putExtra("workId", homework.homeworkPkid);
                intent.putExtra("classId", String.valueOf(classInfo.classPkid));
                intent.putExtra("title", homework.name);
                intent.putExtra("haveSelectPuzzle", homework.haveSelectPuzzle);
                // The flag is "Y" only when haveSelectPuzzle is non-null and haveStandardAnswer
                // equals "Y" ignoring case; any other case sends "N".
                if (homework.haveSelectPuzzle != null && homework.haveStandardAnswer != null && homework.haveStandardAnswer.equalsIgnoreCase("Y")) {
                    intent.putExtra("choiceQuestionHasStanderAnswer", "Y");
                } else {
                    intent.putExtra("choiceQuestionHasStanderAnswer", "N");
                }
                context.startActivity(intent);
            }
        }

        @OnClick(R.id.btn_question)
        void btnQuestion() {
            if (homework != null && classInfo != null) {
                Intent intent = new Intent(context, QuestionStatisticsActivity.class);
                intent.putExtra("workId", homework.homeworkPkid);
                intent.putExtra("classId", String.valueOf(classInfo.classPkid));
                intent.putExtra("title", homework.name);
                intent.putExtra("percent", 0.5d);
                intent.putExtra("isCommitAnswer", true);
                context.startActivity(intent);
            }
        }

        @OnClick(R.id.btn_student)
        void btnStudent() {
            if (homework != null && classInfo != null) {
                Intent intent = new Intent(context, StudentsDetailActivity.class);
                intent.putExtra("workId", homework.homeworkPkid);
                intent.putExtra("classId", String.valueOf(classInfo.classPkid));
                intent.putExtra("title", homework.name);
                // This screen receives 0.6, where the two statistics screens above receive 0.5.
                intent.putExtra("percent", 0.6d);
                context.startActivity(intent);
            }
        }

        @OnLongClick(R.id.ll_homework)
        boolean pressDelete() {
            new AlertDialog.Builder(context)
                    .setTitle("警告")
                    .setMessage("确定要删除作业")
                    .setCancelable(true)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (callback != null) {
                                callback.delete(homework);
                            }
                        }
                    }).show();
            return true;
        }
    }

    public void addHomework(HomeworkFeedbackWithClass hw) {
        // The new homework's rows, one per class, follow the rows already present.
        int pos = getItemCount();
        this.homework.add(hw);
        // A homework with null children inserts one row, one with an empty children list inserts
        // none.
        notifyItemRangeInserted(pos, getItemCount() - pos);
    }

    public void deleteHomework(HomeworkFeedbackWithClass hw) {
        // List.remove drops only the first entry equal to hw; a full refresh follows because the
        // removed rows can sit anywhere.
        this.homework.remove(hw);
        notifyDataSetChanged();
    }

    /**
     * Receives a homework whose deletion was confirmed in the long-press dialog.
     */
    public interface Callback {
        void delete(HomeworkFeedbackWithClass homework);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}

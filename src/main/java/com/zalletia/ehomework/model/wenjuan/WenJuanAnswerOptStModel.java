/*
 * Response model whose data holds one row per student answer to a questionnaire option.
 * toChoiceOptPersonCount folds runs of rows that share the same answer into per-option summaries
 * with the joined student names and a count. The parceling carries only the BaseModel fields.
 */
package com.zalletia.ehomework.model.wenjuan;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalletia.ehomework.bean.ChoiceOptPersonCount;
import com.zalletia.ehomework.model.BaseModel;

import java.util.ArrayList;

public class WenJuanAnswerOptStModel extends BaseModel {


    public ArrayList<WenJuanAnswerOptSt> data;

    /**
     * 转换多选数据到单选数据
     * 转换成单选数据
     */
    public ArrayList<ChoiceOptPersonCount> toChoiceOptPersonCount() {
        //创建输出
        ArrayList<ChoiceOptPersonCount> outList = new ArrayList<>();
        //当前数据选项
        WenJuanAnswerOptSt lastOpt = null;
        //选项学生关联记录缓存
        ArrayList<String> studs = new ArrayList<>();

        // data must be non-null, and rows are grouped only when they are adjacent: answers A, A,
        // B, A give three groups, A(2), B(1), A(1), so the same option appears twice unless the
        // list is already ordered by answer.
        for (WenJuanAnswerOptSt item : this.data) {

            //第一条
            if (lastOpt == null) {
                // The first row only opens a group and has nothing to compare against, so the loop
                // skips to the next row.
                lastOpt = item;
                studs.add(item.stuRealName);
                continue;
            }
            //选项变更
            if (!lastOpt.answer.equalsIgnoreCase(item.answer)) {
                //保存收集的选项
                ChoiceOptPersonCount saveSt = new ChoiceOptPersonCount();
                // Reached when the current answer differs from the previous one, ignoring case.
                // The names collected so far are joined with commas and counted; for example, s1
                // and s2 give allRealName "s1,s2" and selectionCount "2".
                saveSt.allRealName = TextUtils.join(",", studs);
                // The label comes from the previous row, because the current row already belongs
                // to the next group.
                saveSt.selection = lastOpt.answer;
                saveSt.selectionCount = String.valueOf(studs.size());
                //添加到结果集
                outList.add(saveSt);
                //清空
                studs.clear();
                //添加当前
                studs.add(item.stuRealName);
            } else {
                //累加
                studs.add(item.stuRealName);
            }
            //记录选项
            lastOpt = item;
        }

        //最后提交
        if (lastOpt != null) {
            //保存收集的选项
            ChoiceOptPersonCount saveSt = new ChoiceOptPersonCount();
            // The last group is never flushed inside the loop, so it is emitted here. lastOpt
            // stays null only when data is empty, and in that case an empty list is returned.
            saveSt.allRealName = TextUtils.join(",", studs);
            saveSt.selection = lastOpt.answer;
            saveSt.selectionCount = String.valueOf(studs.size());
            //添加到结果集
            outList.add(saveSt);
        }

        // Example: rows (A, s1), (a, s2), (B, s3) give [A: "s1,s2", 2] and [B: "s3", 1], because
        // "a" matches "A" and the label is taken from the first row of the run.
        return outList;
    }

    /**
     * 问卷选项问答
     */
    public class WenJuanAnswerOptSt {


        /**
         * 选项名称
         */
        public String answer;
        /**
         * 回答同学的名称
         */
        public String stuRealName;
    }

    public WenJuanAnswerOptStModel() {
    }

    protected WenJuanAnswerOptStModel(Parcel in) {
        super(in);
    }

    public static Parcelable.Creator<WenJuanAnswerOptStModel> CREATOR = new Parcelable.Creator<WenJuanAnswerOptStModel>() {
        @Override
        public WenJuanAnswerOptStModel createFromParcel(Parcel source) {
            // Only the BaseModel fields cross a parcel; data is not Parcelable and stays null.
            return new WenJuanAnswerOptStModel(source);
        }

        @Override
        public WenJuanAnswerOptStModel[] newArray(int size) {
            return new WenJuanAnswerOptStModel[size];
        }
    };
}

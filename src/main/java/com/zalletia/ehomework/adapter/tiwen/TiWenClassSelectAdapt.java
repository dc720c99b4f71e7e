/*
 * Lists classes for the user to pick one, marking with tvFlag the row whose pkid matches current.
 * Tapping an unmarked row passes its class to setCurrent. setCurrent notifies ClassChangeCallback
 * and rebinds the whole list, which clears the old mark. Selection is matched by pkid, not by
 * object identity.
 */
package com.zalletia.ehomework.adapter.tiwen;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.BaseRecyclerAdapter;
import com.zalletia.ehomework.bean.StudentClassInfo;

public class TiWenClassSelectAdapt extends BaseRecyclerAdapter<StudentClassInfo> {

    public TiWenClassSelectAdapt(Context context) {
        super(context);
    }

    @Override
    public ClassSelectViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.tiwen_class_info_layout, parent, false);
        return new ClassSelectViewHold(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StudentClassInfo classInfo = getItemData(position);
        // current must be set before the first bind, because current.pkid is read for every row.
        if (holder instanceof ClassSelectViewHold) {
            ((ClassSelectViewHold) holder).bindData(classInfo, classInfo.pkid == current.pkid);
        }
    }

    /**
     * Stays null until setCurrent receives a non-null item.
     */
    private StudentClassInfo current;

    public void setCurrent(StudentClassInfo item) {
        // A null item is ignored. An item with the same pkid as current triggers neither the
        // callback nor a refresh. The callback runs before the list is redrawn.
        if (item != null) {
            if (current == null || current.pkid != item.pkid) {
                current = item;
                if(classChangeCallback!=null){
                    classChangeCallback.classChange(current);
                }
                notifyDataSetChanged();
            }
        }
    }

    public StudentClassInfo getCurrent(){
        return current;
    }

    public interface ClassChangeCallback {
        void classChange(StudentClassInfo info);
    }

    private ClassChangeCallback classChangeCallback;

    public void setClassChangeCallback(ClassChangeCallback callback){
        classChangeCallback = callback;
    }
    /**
     * A non-static inner class, so contentClick can call the enclosing adapter's setCurrent.
     */
    class ClassSelectViewHold extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_flag)
        TextView tvFlag;
        @Bind(R.id.tv_title)
        TextView tvTitle;

        /**
         * The class bound last and whether its row is marked; contentClick reads both.
         */
        private StudentClassInfo classInfo;
        private boolean select;

        public ClassSelectViewHold(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(StudentClassInfo classInfo, boolean select) {
            // A null item leaves the holder showing what it bound before.
            if (classInfo != null) {
                this.classInfo = classInfo;
                tvTitle.setText(classInfo.className);
                setSelectFlag(select);
            }
        }

        private void setSelectFlag(boolean selectFlag) {
            select = selectFlag;
            // INVISIBLE rather than GONE, so the flag keeps its space in the row.
            tvFlag.setVisibility(selectFlag ? View.VISIBLE : View.INVISIBLE);
        }

        @OnClick(R.id.ll_content)
        void contentClick() {
            // Taps on the row that is already marked are ignored. The mark is set here right away,
            // and the refresh that setCurrent triggers rebinds it the same way.
            if (!select) {
                setCurrent(classInfo);
                setSelectFlag(true);
            }
        }


    }
}

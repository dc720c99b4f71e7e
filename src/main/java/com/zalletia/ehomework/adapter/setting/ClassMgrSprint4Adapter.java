/*
 * Fills a RecyclerView with StudentClassInfo rows that show the school, the class name, an invite
 * code for teachers and a joined-or-pending status icon. Each holder keeps a reference back to its
 * adapter for two jobs. A long press opens a context menu and records that row's layout position,
 * which deletePosition later returns. A tap on the content row reaches the OnItemClick listener
 * only when a teacher is logged in.
 */
package com.zalletia.ehomework.adapter.setting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.adapter.BaseSingleSelectStatusAdapter;
import com.zalletia.ehomework.bean.StudentClassInfo;
import com.zalletia.ehomework.utils.Utils;

public class ClassMgrSprint4Adapter extends BaseSingleSelectStatusAdapter<StudentClassInfo> {
    public ClassMgrSprint4Adapter(Context context) {
        super(context);
    }

    @Override
    public ClassMgrItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the holder's view itself. Passing
        // this gives the holder access to setDeletePosition and mItemClick.
        return new ClassMgrItemView(mLayoutInflater.inflate(
                R.layout.fragment_class_mgr, parent, false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClassMgrItemView view = (ClassMgrItemView) holder;
        // bindData does nothing for a null item, so the recycled row keeps the content it last
        // showed.
        StudentClassInfo studentClass = getItemData(position);
        view.bindData(studentClass);
    }

    /**
     * A static nested class holds no implicit adapter reference, so mAdapter supplies it
     * explicitly.
     */
    static class ClassMgrItemView extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
        private ClassMgrSprint4Adapter mAdapter;

        @Bind(R.id.tv_school)
        TextView tvSchool;
        @Bind(R.id.tv_class_name)
        TextView tvClassName;
        @Bind(R.id.iv_status)
        ImageView ivStatus;
        @Bind(R.id.et_invitCode)
        TextView tvInvitCode;

        public ClassMgrItemView(View v, ClassMgrSprint4Adapter adapter) {
            super(v);
            mAdapter = adapter;

            ButterKnife.bind(this, v);
            // With this listener, a long press anywhere on the row opens the menu that
            // onCreateContextMenu builds.
            v.setOnCreateContextMenuListener(this);
        }

        public void bindData(StudentClassInfo info) {
            if (info != null) {
                tvClassName.setText(info.className);
                tvSchool.setText(info.schoolName);
                // Teachers see the invite code. For anyone else the view is hidden with GONE, so
                // it takes no space.
                if (Utils.isTeacherLogin()) {
                    tvInvitCode.setText(String.format("邀请码:%s",info.inviteCode));
                } else {
                    tvInvitCode.setVisibility(View.GONE);
                }
                // A status of "2" shows the joined icon, and every other value shows the pending
                // icon. status must not be null, because equalsIgnoreCase is called on it.
                if (info.status.equalsIgnoreCase("2")) {
                    ivStatus.setImageResource(R.drawable.icon_yijiaru);
                } else {
                    ivStatus.setImageResource(R.drawable.icon_daishenhe);
                }
            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v,
                                        ContextMenu.ContextMenuInfo menuInfo) {
            // The position is recorded while the menu is being built. The item-selected handler
            // receives no row information, so it relies on this value, which stays until the next
            // long press.
            menu.add(0, 0, 0, "退出"); // groupId, itemId, order, title
            mAdapter.setDeletePosition(getLayoutPosition());
        }

        @OnClick(R.id.ll_content)
        void clickItem() {
            // Taps do nothing for non-teachers or when no listener is set. The position passed is
            // the row's current layout position.
            if (Utils.isTeacherLogin() && mAdapter.mItemClick != null) {
                mAdapter.mItemClick.onItemClick(getLayoutPosition());
            }
        }
    }

    /**
     * Layout position of the last row whose context menu was opened. It is 0 until the first long
     * press.
     */
    private int mDeletePosition;
    private OnItemClick mItemClick;

    public void setDeletePosition(int position) {
        mDeletePosition = position;
    }

    public int deletePosition() {
        return mDeletePosition;
    }

    public void setOnItemClick(OnItemClick itemClick) {
        mItemClick = itemClick;
    }

    /**
     * Receives the layout position of the tapped row, and only for teacher logins.
     */
    public interface OnItemClick {
        void onItemClick(int position);
    }
}

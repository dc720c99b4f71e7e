/*
 * Lists MessageInfo items as rows with a type icon, title, send time and content, and opens a
 * matching screen when a row is tapped. The type letters S, A and B choose the title and icon, and
 * read state picks between two icons; any other type is shown as a system message. A tap parses
 * the JSON in msgParam with Gson into a PushParam, then by type starts an activity with extras
 * taken from it. A long press builds a one-item delete menu and records that row's position here,
 * where the host reads it back through getOptionMenuPosition.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.zalletia.ehomework.bean.MessageInfo;
import com.zalletia.ehomework.bean.PushParam;
import com.zalletia.ehomework.log.LogUtils;
import com.zalletia.ehomework.ui.AddHomeWorkActivity;
import com.zalletia.ehomework.ui.QuestionStatisticsActivity;
import com.zalletia.ehomework.ui.student.StudentQuestionAnswerListActivity;
import com.zalletia.ehomework.ui.teacher.TeacherAnswerHomeActivity;
import com.zalletia.ehomework.utils.StringHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class MessageInfoAdapter extends BaseRecyclerAdapter<MessageInfo> {

    /**
     * Position of the row whose context menu was last built; -1 until a menu has been created.
     */
    private int mOptionMenuPosition = -1;

    public MessageInfoAdapter(Context context) {
        super(context);
    }

    public int getOptionMenuPosition() {
        return mOptionMenuPosition;
    }

    public void setOptionMenuPosition(int menuPosition) {
        mOptionMenuPosition = menuPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the adapter lets the holder reach its context, its items and the menu position.
        return new MessageInfoItemViewHolder(mLayoutInflater.inflate(R.layout.item_message_info, parent,
                false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MessageInfoItemViewHolder) {
            ((MessageInfoItemViewHolder) holder).bindViewData(getItemData(position));
        }
    }

    static class MessageInfoItemViewHolder extends RecyclerView.ViewHolder implements View
            .OnCreateContextMenuListener {

        @Bind(R.id.iv_msg_type)
        ImageView mIvMsgType;
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_date)
        TextView mTvDate;
        @Bind(R.id.tv_message)
        TextView mTvMessage;

        MessageInfoAdapter mAdapter;

        MessageInfoItemViewHolder(View itemView, MessageInfoAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mAdapter = adapter;
            // Registering the holder as the row's context-menu listener makes a long press on the
            // row call onCreateContextMenu.
            itemView.setOnCreateContextMenuListener(this);
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            // The one entry uses group 0, id 0 and order 0, so a menu selection handler can
            // identify it by item id 0.
            menu.add(0, 0, 0, R.string.delete);
            // The position is stored as the menu opens, so whatever handles the chosen entry can
            // tell which row it came from.
            mAdapter.setOptionMenuPosition(getPosition());
        }

        public void bindViewData(MessageInfo messageInfo) {
            if (messageInfo != null) {
                mTvDate.setText(messageInfo.sendTime);
                mTvMessage.setText(messageInfo.content);
                // equalsIgnoreCase lets "s" match like "S". A null msgType matches no branch,
                // because the literal is the receiver, and falls to the system style.
                if ("S".equalsIgnoreCase(messageInfo.msgType)) {
                    mTvTitle.setText(R.string.system_message);
                    // Read and unread states use separate drawables; for example, a read S message
                    // gets icon_sys_msg_read and an unread one gets ic_sys_msg.
                    mIvMsgType.setImageResource(messageInfo.isRead() ? R.drawable.icon_sys_msg_read : R.drawable
                            .ic_sys_msg);
                } else if ("A".equalsIgnoreCase(messageInfo.msgType)) {
                    mTvTitle.setText(R.string.question_message);
                    mIvMsgType.setImageResource(messageInfo.isRead() ? R.drawable.icon_answer_msg_read : R
                            .drawable.ic_question_msg);
                } else if ("B".equalsIgnoreCase(messageInfo.msgType)) {
                    mTvTitle.setText(R.string.answer_message);
                    mIvMsgType.setImageResource(messageInfo.isRead() ? R.drawable.icon_question_msg_read : R
                            .drawable.ic_answer_msg);
                }
                else {
                    mTvTitle.setText(R.string.system_message);
                    mIvMsgType.setImageResource(messageInfo.isRead() ? R.drawable.icon_sys_msg_read : R.drawable
                            .ic_sys_msg);
                }
            }
        }


        @OnClick(R.id.ll_message)
        void onMessageDetail() {
            // The item is fetched by the holder's current position at click time; rows with no
            // item or an empty msgParam do nothing.
            MessageInfo messageInfo = mAdapter.getItemData(getPosition());
            if(messageInfo != null && StringHelper.notEmpty(messageInfo.msgParam)) {

                PushParam pushParam = null;
                try {
                    // Malformed JSON raises JsonSyntaxException, which is printed and leaves
                    // pushParam null, so no screen opens.
                    pushParam = new Gson().fromJson(messageInfo.msgParam, PushParam.class);
                    LogUtils.d("onMessageDetail", "pushParam = " + pushParam.toJson());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if(pushParam != null) {
                    Intent startIntent = null;
                    // Type S opens nothing; A, B, C and D each start one activity. Every extra is
                    // added only when its source field is non-empty, so otherwise the activity
                    // starts without it.
                    switch (messageInfo.msgType) {
                        case "S":
                            break;
                        case "A":
                            /* 教师主页 */
                            startIntent = new Intent(mAdapter.mContext, TeacherAnswerHomeActivity.class);
                            // For A, the value sent under "id" comes from the push parameter's
                            // date field.
                            if(StringHelper.notEmpty(pushParam.date))
                                startIntent.putExtra("id", pushParam.date);
                            mAdapter.mContext.startActivity(startIntent);
                            break;
                        case "B":
                            /* 教师答复列表 */
                            startIntent = new Intent(mAdapter.mContext, StudentQuestionAnswerListActivity.class);
                            // For B, the title is sent only together with the work id, so a title
                            // without a dailyWorkId is dropped.
                            if(StringHelper.notEmpty(pushParam.dailyWorkId)) {
                                startIntent.putExtra("workId", pushParam.dailyWorkId);
                                if(StringHelper.notEmpty(pushParam.title))
                                    startIntent.putExtra("title", pushParam.title);
                            }
                            mAdapter.mContext.startActivity(startIntent);
                            break;
                        case "C":
                            // C sends dailyWorkId under the key "id", while B and D send it under
                            // "workId".
                            startIntent = new Intent(mAdapter.mContext, AddHomeWorkActivity.class);
                            if(StringHelper.notEmpty(pushParam.dailyWorkId))
                                startIntent.putExtra("id", pushParam.dailyWorkId);
                            mAdapter.mContext.startActivity(startIntent);

                            break;
                        case "D":
                            /* 作业统计 */
                            startIntent = new Intent(mAdapter.mContext, QuestionStatisticsActivity.class);
                            // As in B, classId is added only when a dailyWorkId is present.
                            if(StringHelper.notEmpty(pushParam.dailyWorkId)) {
                                startIntent.putExtra("workId", pushParam.dailyWorkId);
                                if(StringHelper.notEmpty(pushParam.classId))
                                    startIntent.putExtra("classId", pushParam.classId);
                            }
                            mAdapter.mContext.startActivity(startIntent);
                            break;
                    }
                }
            }
        }
    }
}

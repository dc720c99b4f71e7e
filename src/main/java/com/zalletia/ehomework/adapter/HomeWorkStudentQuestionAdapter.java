/*
 * Feeds a RecyclerView for one homework discussion. A flat list of entries is drawn as text,
 * picture or voice rows, each in a teacher layout or a _LEFT layout for any other sender. In
 * choice mode a block of option-statistics rows, two options per row, comes before the entries.
 * Positions are translated through choiceCount, so every insert, removal and lookup offsets by the
 * option rows only while showType is SHOW_TYE_CHOICE. The nested holders call back into the
 * adapter for their entry, the shared voice player, the owner's listeners and the row that opened
 * a context menu.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.garralia.PicEditItemInfo;
import com.zalletia.ehomework.R;
import com.zalletia.ehomework.app.AppApiContact;
import com.zalletia.ehomework.bean.ChoiceOptPersonCount;
import com.zalletia.ehomework.bean.DisscussionsContentItemSt;
import com.zalletia.ehomework.player.PlayerMusicHelper;
import com.zalletia.ehomework.ui.ChoiceOptSelectPersonActivity;
import com.zalletia.ehomework.ui.PictureDetailActivity;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.Utils;
import com.zalletia.ehomework.utils.ViewHelper;
import com.zalletia.ehomework.view.CircleImageView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

public class HomeWorkStudentQuestionAdapter extends BaseRecyclerAdapter<DisscussionsContentItemSt> {
    /**
     * Single player shared by every voice row. It is null until the first play and created by
     * onPlayVoice. It is replaced when another recording is started while this one is playing.
     */
    private PlayerMusicHelper mPlayerMusicHelper;
    /**
     * Layout position of the row whose context menu was created last, and -1 until any menu has
     * been created. Text rows record it on every menu, picture and voice rows only when they offer
     * delete.
     */
    private int mOptionMenuPosition = -1;
    private boolean isCanDelete;
    private boolean isAnswer = false;
    /**
     * Relative path of the question picture. A null or empty value makes the question row's image
     * button start adding a picture instead of showing one.
     */
    private String mQuestionPicture;
    private QuestionPicture uploadPictureCall;
    private AtLisenter atLisenter;
    private ShowPictureCallback showPictureCallback;
    /**
     * Flat list of option counts. Option row r shows entry 2r on the left and entry 2r+1 on the
     * right.
     */
    private ArrayList<ChoiceOptPersonCount> mChoiceOptStatics = new ArrayList<>();

    /**
     * ChoiceOptItemView.clickMe sends these as the workId, classId and puzzleId extras, so the
     * owner must assign them before a teacher taps an option row.
     */
    public String clsId;
    public String hwId;
    public String puzzleOrder;

    public enum SHOW_TYPE {
        SHOW_TYPE_ASK,
        SHOW_TYE_CHOICE
    }

    /**
     * The ordinals of these constants are the view-type ints, so getItemViewType and
     * onCreateViewHolder stay in step only while both compare through ordinal().
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_QUESTION,
        ITEM_TYPE_ANSWER_TEXT,
        ITEM_TYPE_ANSWER_TEXT_LEFT,
        ITEM_TYPE_ANSWER_PICTURE,
        ITEM_TYPE_ANSWER_PICTURE_LEFT,
        ITEM_TYPE_ANSWER_VOICE,
        ITEM_TYPE_ANSWER_VOICE_LEFT,
        ITEM_TYPE_CHOICE_OPT,
        ITEM_TYPE_QUESTION_PIC
    }

    /**
     * Assigning this directly does not notify the RecyclerView, even though it changes
     * getItemCount and every position mapping.
     */
    public SHOW_TYPE showType = SHOW_TYPE.SHOW_TYPE_ASK;

    public HomeWorkStudentQuestionAdapter(Context context) {
        super(context);
    }

    /**
     * Only a change of value triggers the refresh, which starts at position choiceCount() and
     * spans as many rows as there are entries.
     */
    public void setIsAnswer(boolean _isAnswer) {
        if (isAnswer != _isAnswer) {
            isAnswer = _isAnswer;
            notifyItemRangeChanged(choiceCount(), mDataList.size());
        }
    }

    public PlayerMusicHelper getPlayerMusicHelper() {
        return mPlayerMusicHelper;
    }

    public void setIsCanDelete(boolean _isCanDelete) {
        isCanDelete = _isCanDelete;
    }

    public int getOptionMenuPosition() {
        return mOptionMenuPosition;
    }

    public void setOptionMenuPosition(int optionMenuPosition) {
        if (showType == SHOW_TYPE.SHOW_TYPE_ASK) {
            mOptionMenuPosition = optionMenuPosition;

        } else {
            mOptionMenuPosition = optionMenuPosition;
        }
    }

    public void clearAllQuestionAnswer() {

    }

    /**
     * Clear and insert each send their own notifications, so the RecyclerView sees the old option
     * rows removed and then the new ones inserted.
     */
    public void replaceChoiceOpt(ArrayList<ChoiceOptPersonCount> opt) {
        clearChoiseOpt();
        insertChoiceOpt(opt);
    }

    /**
     * Null or empty input is ignored. Outside choice mode the list grows without any notification,
     * since option rows are not shown then.
     */
    public void insertChoiceOpt(ArrayList<ChoiceOptPersonCount> opt) {
        if (opt != null && opt.size() > 0) {
            // oldRows is taken before addAll because new options can fill the empty right slot of
            // the last old row. For example, 3 options give rows 0 and 1, with row 1 holding only
            // option 2. Adding 2 more gives 5 options and 3 rows, so rows 0-1 are rebound and one
            // row is inserted at 2.
            int oldRows = choiceCount();
            mChoiceOptStatics.addAll(opt);
            if (showType == SHOW_TYPE.SHOW_TYE_CHOICE) {
                notifyItemRangeChanged(0, oldRows);
                notifyItemRangeInserted(oldRows, choiceCount() - oldRows);
            }
        }
    }


    public void clearChoiseOpt() {
        if (mChoiceOptStatics != null && mChoiceOptStatics.size() > 0) {
            // The row count is read before clear because choiceCount drops to 0 afterwards. In ask
            // mode no option rows are on screen, so only the list is emptied.
            int oldRows = choiceCount();
            mChoiceOptStatics.clear();
            if (showType == SHOW_TYPE.SHOW_TYE_CHOICE) {
                notifyItemRangeRemoved(0, oldRows);
            }
        }
    }

    /**
     * Rows needed at two options per row, rounded up: 5 options give 2 + 1 = 3 rows, 4 give 2, and
     * 0 give 0.
     */
    public int choiceCount() {
        int count = mChoiceOptStatics.size() / 2;
        count = count + (mChoiceOptStatics.size() % 2);
        return count;
    }

    /**
     * Maps an option row and side to an index in the flat list, so row 2 right gives index 5. It
     * returns null when the index is out of range, which is how the right slot of the last row
     * comes back empty for an odd option count.
     */
    public ChoiceOptPersonCount choiceItem(int pos, boolean isLeft) {
        int item = pos * 2;
        if (!isLeft) {
            item++;
        }
        if (item >= 0 && item < mChoiceOptStatics.size()) {
            return mChoiceOptStatics.get(item);
        }
        return null;
    }

    /**
     * The whole list is redrawn because the question row works out its picture state from this
     * value at bind time.
     */
    public void setQuestionPicture(String pic) {
        mQuestionPicture = pic;
        notifyDataSetChanged();
    }

    public void setUploadPictureCall(QuestionPicture call) {
        uploadPictureCall = call;
    }


    public void setAtLisenter(AtLisenter at) {
        atLisenter = at;
    }


    public void setShowPictureCallback(ShowPictureCallback callback) {
        showPictureCallback = callback;
    }

    /**
     * Appends the entries; in choice mode the inserted range follows the option rows. Null or
     * empty input does nothing.
     */
    public void addAllQuestionAnswers(ArrayList<DisscussionsContentItemSt> allQuestionAnswers) {
        if (allQuestionAnswers != null && allQuestionAnswers.size() > 0) {
            // start is read before addAll so it points at the first new row. With 4 options (2
            // rows) and 3 entries, adding 2 entries inserts at positions 5 and 6.
            int start = mDataList.size();
            if (showType == SHOW_TYPE.SHOW_TYE_CHOICE) {
                start += choiceCount();
            }
            mDataList.addAll(allQuestionAnswers);
            notifyItemRangeInserted(start, allQuestionAnswers.size());
        }
    }

    public int getQuestionAnswerCount() {
        return mDataList.size();
    }

    /**
     * In choice mode the count covers the option rows and the entries after them.
     */
    @Override
    public int getItemCount() {
        if (showType == SHOW_TYPE.SHOW_TYE_CHOICE) {
            return choiceCount() + getQuestionAnswerCount();
        } else {
            return getQuestionAnswerCount();
        }
    }

    @Override
    public void clearItems() {
        // Size is read before clearing so the removal notice covers every removed row, which in
        // choice mode follow the option rows.
        int size = mDataList.size();
        if (size > 0) {
            mDataList.clear();
            notifyItemRangeRemoved(showType == SHOW_TYPE.SHOW_TYE_CHOICE ? choiceCount() : 0, size);
        }
    }

    /**
     * Converts an adapter position to an entry index by skipping the option rows in choice mode.
     * With 3 option rows, position 4 maps to entry 1, while positions 0-2 give a negative index
     * and return null, as does any index past the end.
     */
    public DisscussionsContentItemSt getQuestionAnswer(int position) {
        int _index = position;
        if (showType == SHOW_TYPE.SHOW_TYE_CHOICE) {
            _index = position - choiceCount();
        }
        if (_index >= 0 && _index < mDataList.size()) {
            return mDataList.get(_index);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Option rows come first, so in choice mode any position below choiceCount is an option
        // row.
        if (position < choiceCount() && showType == SHOW_TYPE.SHOW_TYE_CHOICE) {
            return ITEM_TYPE.ITEM_TYPE_CHOICE_OPT.ordinal();
        }
        // Entries split three ways: text, audio, and everything else drawn as a picture.
        // fromTeacher picks the plain type; any other sender gets the _LEFT type with its own
        // layout.
        DisscussionsContentItemSt data = getQuestionAnswer(position);
        if (data != null) {
            if (data.isAnswerText()) {
                if (data.fromTeacher()) {
                    return ITEM_TYPE.ITEM_TYPE_ANSWER_TEXT.ordinal();
                } else {
                    return ITEM_TYPE.ITEM_TYPE_ANSWER_TEXT_LEFT.ordinal();
                }
            } else if (data.isAudio()) {
                if (data.fromTeacher()) {
                    return ITEM_TYPE.ITEM_TYPE_ANSWER_VOICE.ordinal();
                } else {
                    return ITEM_TYPE.ITEM_TYPE_ANSWER_VOICE_LEFT.ordinal();
                }

            } else {
                if (data.fromTeacher()) {
                    return ITEM_TYPE.ITEM_TYPE_ANSWER_PICTURE.ordinal();
                } else {
                    return ITEM_TYPE.ITEM_TYPE_ANSWER_PICTURE_LEFT.ordinal();
                }

            }
        }
        // Reached only when no entry exists at this position, and the base class then decides the
        // type.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type maps to its own layout. The voice holder gets direction 1 for teacher rows and
        // 2 for others, which it later hands to the player. An unrecognised type yields null.
        if (viewType == ITEM_TYPE.ITEM_TYPE_ANSWER_TEXT.ordinal()) {
            return new TextItemViewHolder(mLayoutInflater.inflate(R.layout.item_home_work_answer_text, parent, false), this);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_ANSWER_PICTURE.ordinal()) {
            return new PictureItemViewHolder(mLayoutInflater.inflate(R.layout.item_home_work_answer_picture, parent, false), this);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_ANSWER_VOICE.ordinal()) {
            return new VoiceItemViewHolder(mLayoutInflater.inflate(R.layout.item_home_work_answer_voice, parent, false), this, 1);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_CHOICE_OPT.ordinal()) {
            return new ChoiceOptItemView(mLayoutInflater.inflate(R.layout.choice_opt_statistics_layout, parent, false), this);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_QUESTION_PIC.ordinal()) {
            return new QuestionPictureView(mLayoutInflater.inflate(R.layout.question_answer_pic_layout, parent, false), this);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_ANSWER_PICTURE_LEFT.ordinal()) {
            return new PictureItemViewHolder(mLayoutInflater.inflate(R.layout.item_home_work_sutdent_question_picture, parent, false), this);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_ANSWER_TEXT_LEFT.ordinal()) {
            return new TextItemViewHolder(mLayoutInflater.inflate(R.layout.item_home_work_student_question, parent, false), this);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_ANSWER_VOICE_LEFT.ordinal()) {
            return new VoiceItemViewHolder(mLayoutInflater.inflate(R.layout.item_home_work_question_voice, parent, false), this, 2);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder aholder, int position) {
        // Dispatch is by holder class rather than view type, so both layouts of a kind share one
        // bind path.
        if (aholder instanceof TextItemViewHolder) {
            ((TextItemViewHolder) aholder).bindViewData(getQuestionAnswer(position));
        } else if (aholder instanceof PictureItemViewHolder) {
            ((PictureItemViewHolder) aholder).bindViewData(getQuestionAnswer(position));
        } else if (aholder instanceof VoiceItemViewHolder) {
            ((VoiceItemViewHolder) aholder).bindViewData(getQuestionAnswer(position));
        } else if (aholder instanceof ChoiceOptItemView) {
            // The position goes to choiceItem unchanged because option rows start at position 0.
            ChoiceOptPersonCount left = choiceItem(position, true);
            ChoiceOptPersonCount right = choiceItem(position, false);
            ((ChoiceOptItemView) aholder).bindData(left, right);
        } else if (aholder instanceof QuestionPictureView) {
            boolean haveQuestionPicture = false;
            if (mQuestionPicture != null && mQuestionPicture.length() > 0) {
                haveQuestionPicture = true;
            }
            ((QuestionPictureView) aholder).bindHavePicture(haveQuestionPicture);
        }
    }


    /**
     * Holder for text entries in both text layouts. It binds the avatar, sender name, message and
     * at-label, and offers a context menu on the whole row.
     */
    static class TextItemViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
        @Bind(R.id.civ_avatar) CircleImageView mCivAvatar;
        @Bind(R.id.tv_msg) TextView mTvMsg;
        @Bind(R.id.tv_user_name) TextView mTvUserName;
        @Bind(R.id.tv_reciver)
        TextView tvRevicer;
        HomeWorkStudentQuestionAdapter mAdapter;
        /**
         * Copied from the entry on every bind, so the context menu follows the row's current entry
         * after recycling.
         */
        private boolean bCanDelete;

        TextItemViewHolder(View itemView, HomeWorkStudentQuestionAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mAdapter = adapter;
            // The menu listener sits on the whole row view, unlike the picture and voice holders,
            // which attach it to their content container.
            itemView.setOnCreateContextMenuListener(this);
        }


        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            // Item id 0 is delete and id 1 is copy; deletable rows get both, others get copy only.
            // Each title is replaced with a black SpannableString from getBlackMenuString.
            if (bCanDelete) {
                MenuItem it = menu.add(0, 0, 0, R.string.delete);
                it.setTitle(mAdapter.getBlackMenuString("删除"));
                it = menu.add(0, 1, 0, "复制");
                it.setTitle(mAdapter.getBlackMenuString("复制"));
            } else {
                MenuItem it = menu.add(0, 1, 0, "复制");
                it.setTitle(mAdapter.getBlackMenuString("复制"));
            }
            // The position is recorded on every menu, so getOptionMenuPosition names this row
            // while its menu is open.
            mAdapter.setOptionMenuPosition(getLayoutPosition());
        }

        public void bindViewData(DisscussionsContentItemSt data) {
            if (data != null) {
                int resouce = R.drawable.ic_default_teacher;
                if (!data.fromTeacher()) {
                    resouce = R.drawable.ic_default_student;
                }

                // With a head path, Picasso loads the avatar using the sender's default image as
                // placeholder and error image. Without one, any pending request on this recycled
                // view is cancelled first, so a late result cannot replace the default.
                if (StringHelper.notEmpty(data.sendUserHeadSculpturePath)) {
                    String full = AppApiContact.fileAddress(data.sendUserHeadSculpturePath);
                    Picasso.with(mAdapter.mContext)
                            .load(full)
                            .placeholder(resouce)
                            .error(resouce)
                            .into(mCivAvatar);
                } else {
                    Picasso.with(mAdapter.mContext).cancelRequest(mCivAvatar);
                    mCivAvatar.setImageResource(resouce);
                }

                mTvUserName.setText(data.sendUserRealName);
                mTvMsg.setText(data.content);
                bCanDelete = data.canDelete();

                // The at-label's visibility follows whether getAtInfo returned null, and its text
                // is set either way.
                String at = data.getAtInfo();
                ViewHelper.setGone(tvRevicer, at == null);

                tvRevicer.setText(at);
            }
        }

        /**
         * Hands the entry to atLisenter and consumes the press. With no listener it returns false
         * and the press is not consumed. The entry passed on may be null if the position no longer
         * holds one.
         */
        @OnLongClick(R.id.civ_avatar)
        boolean pressAvatar() {
            boolean handler = false;
            if (mAdapter.atLisenter != null) {
                DisscussionsContentItemSt data = mAdapter.getQuestionAnswer(getLayoutPosition());
                mAdapter.atLisenter.onAt(data);
                handler = true;
            }
            return handler;
        }
    }

    /**
     * Holder for picture entries. The avatar and sender are bound as in the text holder, and the
     * picture is fitted into a 100 dp box. Tapping the picture passes it to showPictureCallback,
     * and a long press opens the container's delete menu.
     */
    static class PictureItemViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
        @Bind(R.id.civ_avatar) CircleImageView mCivAvatar;
        @Bind(R.id.iv_answer_picture) ImageView mIvAnswerPicture;
        @Bind(R.id.tv_user_name) TextView mTvUserName;
        @Bind(R.id.ll_answer_picture) LinearLayout mLlAnswerPicture;
        @Bind(R.id.tv_reciver)
        TextView tvRevicer;

        HomeWorkStudentQuestionAdapter mAdapter;
        /**
         * Width cap for the picture in pixels, from Utils.dip2px for 100 dp.
         */
        int IMAGE_MAX_WIDTH;
        /**
         * Reused for every bound picture. It falls back to a WRAP_CONTENT instance when the view
         * had no params.
         */
        private ViewGroup.LayoutParams mLayoutParams;
        private boolean bCanDelete;

        PictureItemViewHolder(View itemView, HomeWorkStudentQuestionAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mAdapter = adapter;
            mLlAnswerPicture.setOnCreateContextMenuListener(this);
            IMAGE_MAX_WIDTH = Utils.dip2px(mAdapter.mContext, 100);
            mLayoutParams = mIvAnswerPicture.getLayoutParams();
            mIvAnswerPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mLayoutParams == null) {
                mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                        .WRAP_CONTENT);
            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            // Only delete (id 0) is offered, and the position is recorded only when deletion is
            // allowed. Otherwise no item is added and mOptionMenuPosition keeps its earlier value.
            if(bCanDelete){
                MenuItem it = menu.add(0, 0, 0, R.string.delete);
                it.setTitle(mAdapter.getBlackMenuString("删除"));
                mAdapter.setOptionMenuPosition(getLayoutPosition());
            }
        }

        public void bindViewData(DisscussionsContentItemSt data) {
            if (data != null) {
                int resouce = R.drawable.ic_default_teacher;
                if (!data.fromTeacher()) {
                    resouce = R.drawable.ic_default_student;
                }
                if (StringHelper.notEmpty(data.sendUserHeadSculpturePath)) {
                    String full = AppApiContact.fileAddress(data.sendUserHeadSculpturePath);
                    Picasso.with(mAdapter.mContext)
                            .load(full)
                            .placeholder(resouce)
                            .error(resouce)
                            .into(mCivAvatar);
                } else {
                    Picasso.with(mAdapter.mContext).cancelRequest(mCivAvatar);
                    mCivAvatar.setImageResource(resouce);
                }
                mTvUserName.setText(data.sendUserRealName);
                // The picture goes to imageTarget rather than straight into the view, so
                // onBitmapLoaded can size the view from the bitmap first. An empty path cancels
                // any pending load on that target and shows the default picture.
                if (StringHelper.notEmpty(data.content)) {
                    String full = AppApiContact.fileAddress(data.content);
                    Picasso.with(mAdapter.mContext)
                            .load(full)
                            .placeholder(R.drawable.ic_default_picture)
                            .error(R.drawable.ic_default_picture)
                            .into(imageTarget);
                } else {
                    Picasso.with(mAdapter.mContext).cancelRequest(imageTarget);
                    mIvAnswerPicture.setImageResource(R.drawable.ic_default_picture);
                }

                bCanDelete = data.canDelete();
                String at = data.getAtInfo();
                ViewHelper.setGone(tvRevicer, at == null);
                tvRevicer.setText(at);
            }
        }

        @OnClick(R.id.iv_answer_picture)
        void onPictureDetail() {
            DisscussionsContentItemSt data = mAdapter.getQuestionAnswer(getLayoutPosition());
            if (data != null && StringHelper.notEmpty(data.content)) {
                // The viewer receives a one-item list holding the full URL, the attachment and the
                // raw content path.
                ArrayList<PicEditItemInfo> itmes = new ArrayList<>();
                PicEditItemInfo item = new PicEditItemInfo();
                item.url = AppApiContact.fileAddress(data.content);
                item.attachment = data.attachment;
                item.orignUrl = data.content;
                itmes.add(item);
                if (mAdapter.showPictureCallback != null) {
                    mAdapter.showPictureCallback.showPicture(itmes);
                }
            }

        }

        /**
         * Held in a field because Picasso keeps only a weak reference to a Target, so a target
         * created inline at the call could be collected before the bitmap arrives.
         */
        private Target imageTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                if (bitmap != null) {
                    // Width is capped at IMAGE_MAX_WIDTH with the height scaled by the same
                    // factor, and then the height alone is capped at 100 dp. If 100 dp is 300 px,
                    // a 400x300 bitmap becomes 300x225, while a 200x600 one stays 200 wide and is
                    // cut to 300 high, with CENTER_CROP trimming the rest.
                    int imageWidth = bitmap.getWidth();
                    int imageHeight = bitmap.getHeight();
                    float scale = 1f;
                    if (imageWidth > IMAGE_MAX_WIDTH) {
                        scale = (float) IMAGE_MAX_WIDTH / imageWidth;
                        imageWidth = IMAGE_MAX_WIDTH;
                    }
                    // The compound assignment truncates the float product back to int.
                    imageHeight *= scale;
                    if (imageHeight > Utils.dip2px(mAdapter.mContext, 100)) {
                        imageHeight = Utils.dip2px(mAdapter.mContext, 100);
                    }
                    mLayoutParams.width = imageWidth;
                    mLayoutParams.height = imageHeight;
                    mIvAnswerPicture.setLayoutParams(mLayoutParams);
                    mIvAnswerPicture.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                mIvAnswerPicture.setImageDrawable(errorDrawable);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                mIvAnswerPicture.setImageDrawable(placeHolderDrawable);
            }
        };

        /**
         * Shows the container's context menu, which runs onCreateContextMenu. The return value
         * tells Android whether a menu appeared.
         */
        @OnLongClick(R.id.iv_answer_picture)
        boolean onPictureDelete() {
            return mLlAnswerPicture.showContextMenu();
        }

        /**
         * Same contract as in the text holder: returns true only when atLisenter is set.
         */
        @OnLongClick(R.id.civ_avatar)
        boolean pressAvatar() {
            boolean ret = false;
            if (mAdapter.atLisenter != null) {
                DisscussionsContentItemSt dataitem = mAdapter.getQuestionAnswer(getLayoutPosition());
                mAdapter.atLisenter.onAt(dataitem);
                ret = true;
            }
            return ret;
        }
    }

    /**
     * Holder for voice entries. It shows the sender and the track-length label, widens the bubble
     * with the recording length, and plays or pauses the recording through the adapter's shared
     * player.
     */
    static class VoiceItemViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
        @Bind(R.id.civ_avatar) CircleImageView mCivAvatar;
        @Bind(R.id.tv_user_name) TextView mTvUserName;
        @Bind(R.id.tv_voice) TextView mTvVoice;
        @Bind(R.id.iv_voice) ImageView mIvVoice;
        @Bind(R.id.ll_voice) LinearLayout mLlAnswerVoice;
        @Bind(R.id.tv_reciver)
        TextView tvRevicer;

        HomeWorkStudentQuestionAdapter mAdapter;
        int VOICE_MAX_WIDTH;
        int VOICE_MIN_WIDTH;
        /**
         * Direction value passed to playOnlineMusic: 1 for teacher rows and 2 for others, as set
         * by onCreateViewHolder.
         */
        private int fangxiang;
        private LinearLayout.LayoutParams mLayoutParams;
        private boolean bCanDelete;

        VoiceItemViewHolder(View itemView, HomeWorkStudentQuestionAdapter adatper, int _fangxiang) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mAdapter = adatper;
            mLlAnswerVoice.setOnCreateContextMenuListener(this);
            // This cast requires ll_voice's parent to be a LinearLayout. A null value is replaced
            // by a WRAP_CONTENT instance.
            mLayoutParams = (LinearLayout.LayoutParams) mLlAnswerVoice.getLayoutParams();
            // The bubble width in pixels ranges from VOICE_MIN_WIDTH (120 dp) to VOICE_MAX_WIDTH
            // (250 dp).
            VOICE_MAX_WIDTH = Utils.dip2px(mAdapter.mContext, 250);
            VOICE_MIN_WIDTH = Utils.dip2px(mAdapter.mContext, 120);
            if (mLayoutParams == null) {
                mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                        .LayoutParams.WRAP_CONTENT);
            }
            fangxiang = _fangxiang;
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            if(bCanDelete){
                MenuItem it = menu.add(0, 0, 0, R.string.delete);
                it.setTitle(mAdapter.getBlackMenuString("删除"));
                mAdapter.setOptionMenuPosition(getLayoutPosition());
            }
        }

        public void bindViewData(DisscussionsContentItemSt data) {
            if (data != null) {
                int resouce = R.drawable.ic_default_teacher;
                if (!data.fromTeacher()) {
                    resouce = R.drawable.ic_default_student;
                }
                if (StringHelper.notEmpty(data.sendUserHeadSculpturePath)) {
                    String full = AppApiContact.fileAddress(data.sendUserHeadSculpturePath);
                    Picasso.with(mAdapter.mContext)
                            .load(full)
                            .placeholder(resouce)
                            .error(resouce)
                            .into(mCivAvatar);
                } else {
                    Picasso.with(mAdapter.mContext).cancelRequest(mCivAvatar);
                    mCivAvatar.setImageResource(resouce);
                }

                mTvUserName.setText(data.sendUserRealName);
                mTvVoice.setText(data.trackLength);
                // Lengths up to 5 use the minimum width; beyond that each unit adds 5 px, capped
                // at the maximum. If 120 dp is 360 px, a length of 20 gives 360 + 15 * 5 = 435 px.
                // A negative length sets fresh WRAP_CONTENT params, leaving mLayoutParams
                // untouched for the next bind.
                long time = data.getVoiceLength();
                if (time >= 0) {
                    if (time <= 5) {
                        mLayoutParams.width = VOICE_MIN_WIDTH;
                        mLlAnswerVoice.setLayoutParams(mLayoutParams);
                    } else {
                        // The cast applies to (time - 5) alone, so the multiplication by 5 is done
                        // in int.
                        int width = VOICE_MIN_WIDTH + (int) (time - 5) * 5;
                        if (width > VOICE_MAX_WIDTH) width = VOICE_MAX_WIDTH;
                        mLayoutParams.width = width;
                        mLlAnswerVoice.setLayoutParams(mLayoutParams);
                    }
                } else {
                    mLlAnswerVoice.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup
                            .LayoutParams.WRAP_CONTENT));
                }


                bCanDelete = data.canDelete();

                String at = data.getAtInfo();
                ViewHelper.setGone(tvRevicer, at == null);

                tvRevicer.setText(at);

            }
        }

        @OnClick(R.id.ll_voice)
        void onPlayVoice() {
            // A tap on the recording already loaded (URLs compared ignoring case) toggles between
            // pause and restart. For another URL the player is stopped and dropped only if it is
            // playing. A paused player is reused for the new URL, and a new one is created when
            // none exists.
            DisscussionsContentItemSt data = mAdapter.getQuestionAnswer(getLayoutPosition());
            if (data != null && StringHelper.notEmpty(data.content)) {
                String url = AppApiContact.fileAddress(data.content);
                if (mAdapter.mPlayerMusicHelper != null && mAdapter.mPlayerMusicHelper.playPath.equalsIgnoreCase(url)) {
                    if (mAdapter.mPlayerMusicHelper.isPlaying()) {
                        mAdapter.mPlayerMusicHelper.pauseMusic();
                    } else {
                        mAdapter.mPlayerMusicHelper.restartMusic();
                    }
                } else {
                    if (mAdapter.mPlayerMusicHelper != null && mAdapter.mPlayerMusicHelper.isPlaying()) {
                        mAdapter.mPlayerMusicHelper.stopMusic();
                        mAdapter.mPlayerMusicHelper = null;
                    }

                    if (mAdapter.mPlayerMusicHelper == null) {
                        mAdapter.mPlayerMusicHelper = new PlayerMusicHelper();
                    }
                    mAdapter.mPlayerMusicHelper.playOnlineMusic(url, mIvVoice, fangxiang);
                }

            }
        }

        /**
         * A long press opens the container's context menu, which offers delete only for deletable
         * entries.
         */
        @OnLongClick(R.id.ll_voice)
        boolean onVoiceDelete() {
            return mLlAnswerVoice.showContextMenu();
        }


        /**
         * Same contract as the other holders: returns true only when atLisenter is set.
         */
        @OnLongClick(R.id.civ_avatar)
        boolean pressAvatar() {
            boolean ret = false;
            if (mAdapter.atLisenter != null) {
                DisscussionsContentItemSt dataitem = mAdapter.getQuestionAnswer(getLayoutPosition());
                mAdapter.atLisenter.onAt(dataitem);
                ret = true;
            }
            return ret;
        }
    }

    /**
     * Holder for one option row. Each side shows one option's selection in its own horizontal list
     * beside its selectionCount label. For a teacher, tapping a side opens
     * ChoiceOptSelectPersonActivity for that option.
     */
    static class ChoiceOptItemView extends RecyclerView.ViewHolder {
        @Bind(R.id.srl_left) SuperRecyclerView srlLeft;
        @Bind(R.id.srl_right) SuperRecyclerView srlRight;
        @Bind(R.id.tv_left_person) TextView tvLeftPerson;
        @Bind(R.id.tv_right_person) TextView tvRightPerson;
        @Bind(R.id.ivRigtArrow) ImageView ivRightArrow;
        @Bind(R.id.ivLeftArrow) ImageView ivLeftArrow;
        private HomeWorkStudentQuestionAdapter _parent;
        private ChoiceOptPersonCount _left;
        private ChoiceOptPersonCount _right;
        /**
         * Each row holder owns its own pair of item adapters, created once in the constructor and
         * refilled by bindData.
         */
        private ChoiceOptItemAdapter _leftAdapter;
        private ChoiceOptItemAdapter _rigthAdapter;


        public ChoiceOptItemView(View itemView, HomeWorkStudentQuestionAdapter adapter) {
            super(itemView);
            _parent = adapter;
            ButterKnife.bind(this, itemView);
            srlLeft.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, android.view.MotionEvent event) {
                    // Only ACTION_UP triggers clickMe, and returning false lets the inner list
                    // still receive the events and scroll. An UP that ends a drag also counts.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        clickMe(true);
                    }
                    return false;
                }
            });

            srlRight.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, android.view.MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        clickMe(false);
                    }
                    return false;
                }
            });

            srlLeft.setLayoutManager(new LinearLayoutManager(_parent.mContext, LinearLayoutManager.HORIZONTAL, false));
            srlRight.setLayoutManager(new LinearLayoutManager(_parent.mContext, LinearLayoutManager.HORIZONTAL, false));
            if (_leftAdapter == null) {
                _leftAdapter = new ChoiceOptItemAdapter(_parent.mContext);
            }
            srlLeft.setAdapter(_leftAdapter);
            if (_rigthAdapter == null) {
                _rigthAdapter = new ChoiceOptItemAdapter(_parent.mContext);
            }
            srlRight.setAdapter(_rigthAdapter);
        }

        /**
         * An option is marked correct when its selection has standardAnswer's letters, ignoring
         * case and order. A missing count shows an empty label.
         */
        public void bindData(ChoiceOptPersonCount left, ChoiceOptPersonCount right) {
            _right = right;
            _left = left;
            if (_left != null && _left.selection != null) {
                _leftAdapter.setData(_left.selection, ChoiceQuestionItemView.sameLetters(_left.selection, _left.standardAnswer));
                if (_left.selectionCount != null && _left.selectionCount.length() > 0) {
                    tvLeftPerson.setText(_left.selectionCount + "人");
                } else {
                    tvLeftPerson.setText("");
                }
            } else {
                tvLeftPerson.setText("");
            }

            // The right side is empty on the last row of an odd option count. It is then made
            // INVISIBLE rather than GONE, so the row keeps its layout space. The right arrow shows
            // only for a teacher.
            if (_right != null && _right.selection != null) {
                if (Utils.isTeacherLogin()) {
                    ivRightArrow.setVisibility(View.VISIBLE);
                } else {
                    ivRightArrow.setVisibility(View.INVISIBLE);
                }
                srlRight.setVisibility(View.VISIBLE);
                _rigthAdapter.setData(_right.selection, ChoiceQuestionItemView.sameLetters(_right.selection, _right.standardAnswer));
                if (_right.selectionCount != null && _right.selectionCount.length() > 0) {
                    tvRightPerson.setText(_right.selectionCount + "人");
                } else {
                    tvRightPerson.setText("");
                }
            } else {
                tvRightPerson.setText("");
                ivRightArrow.setVisibility(View.INVISIBLE);
                srlRight.setVisibility(View.INVISIBLE);
            }

            if (!Utils.isTeacherLogin()) {
                ViewHelper.setHide(ivLeftArrow, true);
            } else {
                ViewHelper.setHide(ivLeftArrow, false);
            }
        }

        @OnClick(R.id.ll_left)
        void clickLL() {
            clickMe(true);
        }

        @OnClick(R.id.ll_right)
        void clicklR() {
            clickMe(false);
        }

        /**
         * Acts only for a teacher and only on a side that has a selection. hwId, clsId and
         * puzzleOrder are read from the adapter at tap time and sent alongside the selection as
         * opts.
         */
        public void clickMe(boolean isLeft) {
            ChoiceOptPersonCount data = isLeft ? _left : _right;
            if (data != null && data.selection != null && Utils.isTeacherLogin()) {
                Intent intent = new Intent(_parent.mContext, ChoiceOptSelectPersonActivity.class);
                intent.putExtra("workId", _parent.hwId);
                intent.putExtra("classId", _parent.clsId);
                intent.putExtra("puzzleId", _parent.puzzleOrder);
                intent.putExtra("opts", data.selection);
                _parent.mContext.startActivity(intent);
            }
        }
    }

    /**
     * Holder for the question-picture row. Its image button shows the stored question picture or
     * starts adding one, and its camera button adds a picture.
     */
    static class QuestionPictureView extends RecyclerView.ViewHolder {
        @Bind(R.id.showQuesition) ImageView showQuestion;
        @Bind(R.id.clickCamerQuestion) Button clickCamerQuestion;
        private HomeWorkStudentQuestionAdapter _parent;

        public QuestionPictureView(View itemView, HomeWorkStudentQuestionAdapter adapter) {
            super(itemView);
            _parent = adapter;
            ButterKnife.bind(this, itemView);
            // The camera button is hidden for non-teachers at creation, and bindHavePicture sets
            // its state again on every bind.
            ViewHelper.setGone(clickCamerQuestion, !Utils.isTeacherLogin());
        }

        void bindHavePicture(boolean havePicture) {
            if (havePicture) {
                showQuestion.setImageResource(R.drawable.bt_chakantimu);
            } else {
                showQuestion.setImageResource(R.drawable.bt_paiti);
            }

            // A teacher sees the camera button only once a picture exists, since without one the
            // image button itself starts the upload through showQuestionPic.
            if (Utils.isTeacherLogin()) {
                ViewHelper.setGone(clickCamerQuestion, !havePicture);
            } else {
                ViewHelper.setGone(clickCamerQuestion, true);
            }


        }

        @OnClick(R.id.showQuesition)
        void showQuestionPic() {
            // With a picture, its full URL opens PictureDetailActivity. Without one, the tap falls
            // through to carmerQuestion, so the owner's upload callback runs.
            if (_parent.mQuestionPicture != null && _parent.mQuestionPicture.length() > 0) {
                String full = AppApiContact.fileAddress(_parent.mQuestionPicture);
                Intent intent = new Intent(_parent.mContext, PictureDetailActivity.class);
                intent.putExtra("pictureUrl", full);
                _parent.mContext.startActivity(intent);
            } else {
                carmerQuestion();
            }
        }

        @OnClick(R.id.clickCamerQuestion)
        void carmerQuestion() {
            // Does nothing when no QuestionPicture callback has been set.
            if (_parent.uploadPictureCall != null) {
                _parent.uploadPictureCall.addPicture();
            }
        }
    }

    /**
     * Set through setUploadPictureCall. addPicture is invoked from either button of the
     * question-picture row.
     */
    public interface QuestionPicture {
        public void addPicture();
    }

    /**
     * Receives the entry whose avatar was long-pressed. The argument can be null when the row's
     * position no longer maps to an entry.
     */
    public interface AtLisenter {
        public void onAt(DisscussionsContentItemSt dataitem);
    }


    /**
     * Receives the one-item list built by onPictureDetail.
     */
    public interface ShowPictureCallback {
        public void showPicture(ArrayList<PicEditItemInfo> array);
    }

    /**
     * Every context-menu title in this adapter passes through here. The black span covers the
     * string from index 0 to its full length.
     */
    private SpannableString getBlackMenuString(String str) {
        SpannableString ret = new SpannableString(str);
        ret.setSpan(new ForegroundColorSpan(Color.BLACK), 0, ret.length(), 0);
        return ret;
    }
}

/*
 * Full-screen viewer for the picture named by the "pictureUrl" extra. Picasso loads it from the
 * network, or from a local file when "isLocalPictureUrl" is true, and the bitmap reaches the
 * zoomable TouchImageView through a Target. A missing URL or file shows the default picture. When
 * "isUpdateQuestionPicture" is true, a replace button posts "replacePicture" on EventBus and
 * closes the screen.
 */
package com.zalletia.ehomework.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.base.BaseActionBarActivity;
import com.zalletia.ehomework.log.LogUtils;
import com.zalletia.ehomework.utils.FileHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ViewHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.touchgallery.TouchView.TouchImageView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 图片详情
 */
public class PictureDetailActivity extends BaseActionBarActivity {

    @Bind(R.id.iv_picture)
    TouchImageView mIvPicture;
    @Bind(R.id.tv_replace)

    TextView mTvReplace;

    /**
     * This Target is kept in a field because Picasso holds Targets only weakly; a local one could
     * be collected before loading ends, and the image would never appear.
     */
    private Target mImageTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // MATRIX scale type lets the touch view scale and pan the bitmap through its image
            // matrix.
            mIvPicture.setScaleType(ImageView.ScaleType.MATRIX);
            mIvPicture.setImageBitmap(bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            // The error drawable, ic_default_picture here, is fitted to the centre instead of
            // being zoomed.
            mIvPicture.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mIvPicture.setImageDrawable(errorDrawable);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_detail);
        // Binding must come after setContentView so the views exist for lookup.
        ButterKnife.bind(this);

        String pictureUrl = getIntent().getStringExtra("pictureUrl");
        LogUtils.d(TAG, "PictureDetailActivity --> pictureUrl = " + pictureUrl);
        boolean isLocalPath = getIntent().getBooleanExtra("isLocalPictureUrl", false);
        if (StringHelper.notEmpty(pictureUrl)) {
            if (!isLocalPath) {
                Picasso.with(this).load(pictureUrl)
                        .placeholder(R.drawable.ic_default_picture)
                        .error(R.drawable.ic_default_picture)
                        .into(mImageTarget);
            } else { //从本地读取
                // An absent file skips Picasso and shows the default picture directly.
                if (FileHelper.isFileExists(pictureUrl)) {


                    Picasso.with(this).load(new File(pictureUrl))
                            .placeholder(R.drawable.ic_default_picture)
                            .error(R.drawable.ic_default_picture)
                            .into(mImageTarget);

                } else {
                    mIvPicture.setImageResource(R.drawable.ic_default_picture);

                }
            }

        } else {
            mIvPicture.setImageResource(R.drawable.ic_default_picture);
        }

        //允许替换题目图片时才显示替换按钮
        boolean isReplace = getIntent().getBooleanExtra("isUpdateQuestionPicture", false);
        ViewHelper.setGone(mTvReplace, !isReplace);
    }

    @OnClick(R.id.tv_replace)
    void onReplacePicture() {
        // Subscribers on the default bus that take String events receive "replacePicture".
        EventBus.getDefault().post("replacePicture");
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        // onPageStart and onPageEnd record this screen as a page under TAG, alongside the session
        // calls.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }
}

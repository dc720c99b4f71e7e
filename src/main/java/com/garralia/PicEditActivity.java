/*
 * Shows one picture from a list passed in the launching Intent, loads it with Picasso into an
 * ImageEditView, and lets the user pick an edit operator from a sliding right-hand panel, undo,
 * hide the overlay, page between pictures and attach recorded audio notes. Sending writes the
 * edited bitmap to a JPEG and returns the current item's URL and the editor's JSON as the activity
 * result. The editor state is written to the "editPicture" preferences on pause and read back on
 * resume, gated by needSaveStatus, isSave and isRecover. An audio note flows from the editor
 * callback that adds a DVAudioView, through the press-and-hold touch listener that records, to a
 * delayed stop, an upload and the server path stored back into that view.
 */
package com.garralia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.app.AppContact;
import com.zalletia.ehomework.model.UploadFileModel;
import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.UploadFileController;
import com.zalletia.ehomework.player.PlayerMusicHelper;
import com.zalletia.ehomework.player.RecorderAudioHelper;
import com.zalletia.ehomework.utils.FileHelper;
import com.zalletia.ehomework.utils.ProgressDialogHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.zalletia.ehomework.utils.ToastHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

import retrofit.RetrofitError;

public class PicEditActivity extends Activity {
    /**
     * Values for the "titleType" extra; onCreate compares against the literal 1, so 1 gives the
     * send label and any other value the save label.
     */
    public static int title_send = 1;
    public static int title_save = 2;

    /**
     * Extra keys of the result Intent built in sendImageContent.
     */
    public static String Image_File_Path = "Image_File_Path";
    public static String Image_Attach = "Image_Attach";

    private ImageEditView editImage;
    private ImageView Menu;
    private RelativeLayout Right;

    private RelativeLayout imageContent;

    // 按鈕选择
    private ImageView btZW;
    private ImageView btWt;
    private ImageView btBj;
    private ImageView btCx;
    private ImageView btYy;
    /**
     * The operator button drawn as selected; setCurrentSelect clears the previous one, so at most
     * one is marked at a time.
     */
    private ImageView currentSelect;

    // 左边
    private ImageButton btClean;
    private ImageButton btLast;
    private ImageButton btNext;

    private RelativeLayout content;
    private ProgressBar progressBar;

    //title
    private ImageView ivBack;

    private TextView tvSend;

    /**
     * Index into items of the picture on screen; goShowNext and goShowLast change it before
     * showItem runs, while showItem itself only assigns it for an in-range index.
     */
    private int mPos;
    private TextView tvFrom;
    private String from;

    private int titleType = 1; //1.发送，2。保存

    private ArrayList<PicEditItemInfo> items;

    private TextView tvFirst;

    private Handler mHandler = new Handler();

    /**
     * Set while an upload is in flight so uploadFile ignores a second request; the upload listener
     * clears it on success and on failure.
     */
    private boolean isLoading = false;

    private boolean isSendPicture = false;

    /**
     * Cleared when leaving by back or by sending, so onPause stops writing editor state and
     * onResume stops restoring it.
     */
    protected boolean needSaveStatus = true;

    /**
     * Set by the first write in onPause and never reset here, so the state is stored at most once
     * per activity instance.
     */
    protected boolean isSave = false;

    /**
     * True means nothing is left to restore; onCreate sets it on a fresh launch, so only a
     * recreated activity restores in its first onResume.
     */
    protected boolean isRecover = false;

    /**
     * Hides the first-use recording hint; buttonCLick posts it 10 seconds after showing the hint.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            tvFirst.setVisibility(View.INVISIBLE);
        }
    };

   @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView(R.layout.activity_pic_edit);

       // Dim-screen wake lock taken on each press of the record panel and released on up or
       // cancel, keeping the screen on while recording.
       mWakeLock = ((PowerManager) getSystemService(
               Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
               "ework");

        // The launching Intent must carry extras; a missing "pos" gives 0 and a missing
        // "titleType" gives 1.
        mPos = getIntent().getExtras().getInt("pos");
        items = getIntent().getExtras().getParcelableArrayList("items");
       titleType = getIntent().getExtras().getInt("titleType", 1);

       tvFirst = (TextView) findViewById(R.id.first_warning);
        tvFirst.setVisibility(View.INVISIBLE);

        tvSend = (TextView) findViewById(R.id.tv_send);
        tvSend.setOnClickListener(send);
       if (titleType == 1) {
           tvSend.setText("发送");
       } else {
           tvSend.setText("保存");
       }
       // Replaces the label's background with the rounded green shape from setSendBtnStyle.
       setSendBtnStyle(tvSend);
       tvFrom = (TextView) findViewById(R.id.tv_from);
        ivBack = (ImageView) findViewById(R.id.back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling saving before clearing keeps the onPause that follows finish() from
                // writing the state back.
                needSaveStatus = false;
                clearSave();
                finish();
            }
        });

        audioView = (RelativeLayout) findViewById(R.id.ll_mic_audio);
        recordAudio = (ImageView) findViewById(R.id.iv_record);
        // With the image not clickable, touches over it are not consumed there and reach the
        // panel's listener, which tests the touch point against the image bounds itself.
        recordAudio.setClickable(false);
        audioView.setOnTouchListener(record);
        rlCancelWarning = (RelativeLayout) findViewById(R.id.rl_cancel_warning);
        rlCancelWarning.setVisibility(View.INVISIBLE);

        content = (RelativeLayout) findViewById(R.id.content);
        editImage = (ImageEditView) findViewById(R.id.edit_image);
        progressBar = (ProgressBar) findViewById(R.id.photo_progress_bar);
        imageContent = (RelativeLayout) findViewById(R.id.image_content);

        // Lets the editor add, move and remove overlay views inside imageContent.
        editImage.setOperCallback(imageEditCallback);

        Menu = (ImageView) findViewById(R.id.menu_btn);
        // setButtonStyle also attaches buttonCLick; the next line replaces it, so the menu button
        // only toggles the panel.
        setButtonStyle(Menu, R.drawable.arrow_sq, R.drawable.arrow_zk);
        Menu.setOnClickListener(openCloseMenu);

        Right = (RelativeLayout) findViewById(R.id.right);

        // These must run before setCurrentSelect and checkMore, which read the buttons they look
        // up.
        setRightImage();
        setLeftImage();

        checkMore();

        // Marks btZW as selected on screen only; no operator is passed to the editor here.
        setCurrentSelect(btZW);

        showItem(mPos);

       Handler checkAudio = new Handler();
       // Checks the recording permission one second after creation and shows a toast if it is
       // missing.
       checkAudio.postDelayed(checkAudioRunnalbe, 1000);

       // On a fresh launch any state left by an earlier session is wiped and restoring is skipped;
       // after recreation isRecover stays false so onResume restores what onPause stored.
       if (savedInstanceState == null) {
           isRecover = true;
           clearSave();
       }
    }

    @Override
    protected void onPause() {
        super.onPause();
       if (needSaveStatus && !isSave) {
           isSave = true;
           // The editor's state is stored as JSON text under "saveStatus"; a failure to write is
           // ignored.
           JSONObject jsonObject = editImage.saveStatus();
           String json = jsonObject.toString();
           try {
               SharedPreferences sharedPreferences = getSharedPreferences("editPicture", Activity.MODE_PRIVATE);
               SharedPreferences.Editor editor = sharedPreferences.edit();
               editor.putString("saveStatus", json);
               editor.apply();
           } catch (Exception e) {

           }
       }

    }

    @Override
    protected void onResume() {
        super.onResume();
       if (needSaveStatus && !isRecover) {
           isRecover = true;
           SharedPreferences sharedPreferences = getSharedPreferences("editPicture", Activity.MODE_PRIVATE);
           String json = sharedPreferences.getString("saveStatus", "");
           // Text that fails to parse yields null, and then nothing is restored.
           JSONObject object = jsonObjectFromString(json);
           if (object != null) {
               editImage.recover(object);
           }


       }
    }

    /**
     * Overwrites the stored state rather than removing the key, so onResume finds text that does
     * not parse and skips restoring.
     */
    protected void clearSave() {
        SharedPreferences sharedPreferences = getSharedPreferences("editPicture", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("saveStatus", "");
        editor.apply();

    }

    /**
     * Returns true until writeProfile has stored false, so the recording hint appears once while
     * these preferences survive.
     */
    private boolean readProfile() {
        SharedPreferences sharedPreferences = getSharedPreferences("editPicture", Activity.MODE_PRIVATE);
        boolean first = sharedPreferences.getBoolean("first", true);
        return first;
    }

    private void writeProfile() {
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("editPicture", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("first", false);
            editor.apply();
        } catch (Exception e) {

        }
    }

    /**
     * Throws if items is null or mPos is out of range.
     */
    protected PicEditItemInfo currentItem() {
        return items.get(mPos);
    }

    /**
     * Resets the editor before anything else, so an out-of-range index leaves a blank editor; with
     * 3 items, showItem(3) only resets. For a valid index the picture loads asynchronously while
     * the stored attachment JSON is applied at once, and mPos is updated last.
     */
    protected void showItem(int item) {
       editImage.reset();
       if (items != null && items.size() > item) {
           PicEditItemInfo picEditItemInfo = items.get(item);
           loadImage(picEditItemInfo);
           if (picEditItemInfo.attachment != null) {
               editImage.fromJson(jsonObjectFromString(picEditItemInfo.attachment));
           }
           if (picEditItemInfo.from != null) {
               tvFrom.setVisibility(View.VISIBLE);
               // The source label appears only when the item has a from value.
               tvFrom.setText(String.format("来自: %s", picEditItemInfo.from));
           } else {
               tvFrom.setVisibility(View.INVISIBLE);
           }

           mPos = item;
       }
    }

    /**
     * Safe only while btNext is visible: checkMore hides it on the last item, e.g. with 3 items
     * and mPos 1 this moves to 2 and hides btNext.
     */
    protected void goShowNext() {
        showItem(++mPos);
        checkMore();
    }

    protected void goShowLast() {
        showItem(--mPos);
        checkMore();
    }

    /**
     * Any exception while parsing yields null instead of propagating, so callers test for null.
     */
    protected JSONObject jsonObjectFromString(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * The path extra carries the current item's orignUrl; the annotation JSON goes under
     * Image_Attach. Saving is disabled and cleared before finishing so onPause does not store it
     * again.
     */
    protected void sendImageContent(String image_File_Path, String image_Attach) {
        PicEditItemInfo itemInfo = currentItem();
        Intent intent = new Intent();
        intent.putExtra(Image_File_Path, itemInfo.orignUrl);
        intent.putExtra(Image_Attach, image_Attach);
        setResult(RESULT_OK, intent);
        needSaveStatus = false;
        clearSave();
        finish();

    }

    /**
     * Called instead of paging when the editor reports changes; empty here and protected, so a
     * subclass can override them.
     */
    protected void next(String image_File_Path,String image_Attach) {

    }

    protected void last(String image_File_Path, String image_Attach) {

    }


    /**
     * Kept in a field because Picasso holds a Target only weakly, so a local one could be
     * collected before the load finishes. On failure only the spinner is hidden and the editor
     * keeps whatever it had.
     */
    private Target mImageTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            editImage.setImageBitmap(bitmap);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            progressBar.setVisibility(View.VISIBLE);
        }
    };

    private void loadImage(PicEditItemInfo pic) {
        // With a Target, the placeholder and error drawables are handed to onPrepareLoad and
        // onBitmapFailed rather than drawn into the editor.
        Picasso.with(this).load(pic.url).placeholder(R.drawable.ic_default_picture).error(R.drawable.ic_default_picture).into(mImageTarget);
    }

    private final View.OnClickListener openCloseMenu = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Toggles the button's selected state and slides the panel to match; closing while the
            // audio operator is active switches back to the btZW operator.
            v.setSelected(!v.isSelected());
            setCloseMenu(v.isSelected());
            if (!v.isSelected() && btYy.isSelected()) {
                buttonCLick.onClick(btZW);
            }
        }
    };

    private void setCloseMenu(boolean bOpen) {
        // Panel width is 60 dp rounded to pixels; at density 2.0 this is (int)(120 + 0.5) = 120,
        // so an opening slide moves 120 px right and ends with a right margin of -120, and a
        // closing slide moves 120 px left and ends with margin 0.
        int menu_width = (int)(60 * getResources().getDisplayMetrics().density + 0.5);
        int offset = bOpen? menu_width : -1 * menu_width;
        int rightMargin = bOpen?(offset * -1):0;

        TranslateAnimation ta = new TranslateAnimation(0.0f,offset,0.0f,0.0f);
        ta.setDuration(200);
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A translate animation does not move the view's layout, so the end position is
                // made permanent through the margin, and a zero-distance animation replaces the
                // finished one on the view.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) Right.getLayoutParams();
                lp.setMargins(0, 0, rightMargin,0);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                Right.setLayoutParams(lp);
                TranslateAnimation anim = new TranslateAnimation(0.0f,0.0f,0.0f,0.0f);
                Right.setAnimation(anim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        Right.startAnimation(ta);
    }





    /**
     * Each button gets buttonCLick through setButtonStyle; btCx then has it replaced by
     * cancelOper, so undo does not change the selected operator.
     */
    private void setRightImage() {
        btZW = (ImageView) findViewById(R.id.btn_move);
        setButtonStyle(btZW, R.drawable.bt_zs_unselected, R.drawable.bt_zs_selected);

        btWt = (ImageView) findViewById(R.id.iv_btWt);
        setButtonStyle(btWt, R.drawable.bt_wt_unselected, R.drawable.bt_wt_selected);

        btBj = (ImageView) findViewById(R.id.iv_bj);
        setButtonStyle(btBj, R.drawable.bt_bj_unselected, R.drawable.bt_bj_selected);

        btCx = (ImageView) findViewById(R.id.iv_cx);
        setButtonStyle(btCx, R.drawable.bt_cx_unselected, R.drawable.bt_cx_selected);
        btCx.setOnClickListener(cancelOper);

        btYy = (ImageView) findViewById(R.id.iv_yy);
        setButtonStyle(btYy, R.drawable.bt_yy_unselected, R.drawable.bt_yy_selected);

    }

    private final View.OnClickListener buttonCLick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Maps each operator button to the editor's operator; btCx and the menu button never
            // arrive here because their listeners are replaced.
            if (v == btZW) {
                editImage.setOperator(ImageEditView.draw_move);
            } else if (v == btBj) {
                editImage.setOperator(ImageEditView.draw_bihua);
            } else if (v == btWt) {
                editImage.setOperator(ImageEditView.draw_wenhao);
            } else if (v == btYy) {
                editImage.setOperator(ImageEditView.draw_yuyin);
                //弹出录音警告
                if (!Menu.isSelected()) {
                    openCloseMenu.onClick(Menu);
                }
                 // On the first use only, the hint is shown and hidden 10 seconds later by
                 // runnable.
                 boolean isFirst = readProfile();
                if (isFirst) {
                    writeProfile();
                    tvFirst.setVisibility(View.VISIBLE);
                    Handler handler = new Handler();
                    handler.postDelayed(runnable, 10000);
                }

            }
            setCurrentSelect((ImageView)v);
        }
    };

    private final View.OnClickListener cancelOper = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Asks the editor to undo its last operation.
            if (v == btCx) {
                editImage.cancelLast();
            }
        }
    };

    private ImageEditView.Callback imageEditCallback = new ImageEditView.Callback() {
        @Override
        public void addImageView(DrawView v, PointF pt, RectF from) {
            // The point and the image rectangle are given to the view first; getPosition then
            // yields the top-left margins used to place it inside imageContent.
            v.setPositionRate(pt, from);
            PointF position = v.getPosition(from);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins((int)position.x,(int)position.y,0,0);
            imageContent.addView(v,lp);
        }

        @Override
        public void addAudioView(DrawView v, PointF pt, RectF from) {
            // Only audio views are accepted; the record panel is shown and the view is remembered
            // as currentAudio for the touch listener and the upload.
            if (v instanceof DVAudioView) {
                addImageView(v, pt, from);
                showRecordAudio();
                currentAudio = (DVAudioView) v;
            }
        }

        @Override
        public void addHistoryView(DrawView v, RectF from) {
            PointF position = v.getPosition(from);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins((int)position.x,(int)position.y,0,0);
            imageContent.addView(v,lp);
        }

        @Override
        public void updatePosition(DrawView v, RectF from) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
            PointF position = v.getPosition(from);
            lp.setMargins((int)position.x,(int)position.y,0,0);
            v.setLayoutParams(lp);
        }

        @Override
        public void removeView(View view) {
            imageContent.removeView(view);
        }
    };

    private void setLeftImage() {
        btClean = (ImageButton) findViewById(R.id.clean);
        // setButtonStyle attaches buttonCLick, which the next line replaces with cleanScreen.
        setButtonStyle(btClean, R.drawable.bt_jy, R.drawable.bt_qxjy);
        btClean.setOnClickListener(cleanScreen);

        btLast = (ImageButton) findViewById(R.id.last);
        btNext =(ImageButton) findViewById(R.id.next);

        btLast.setOnClickListener(lastImage);
        btNext.setOnClickListener(nextImage);
    }

    private final View.OnClickListener lastImage = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == btLast) {
                // With changes in the editor the picture is saved and handed to the last hook
                // instead of paging.
                if (editImage.isChange()) {
                    String image = newImagePath();
                    String info = newImageAttach();
                    last(image, info);
                } else {
                    goShowLast();
                }

            }
        }
    };

    private final View.OnClickListener nextImage = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == btNext) {
                // Same rule as lastImage, using the next hook.
                if (editImage.isChange()) {
                    String image = newImagePath();
                    String info = newImageAttach();
                    next(image, info);
                } else {
                    goShowNext();
                }

            }
        }
    };

    private final View.OnClickListener cleanScreen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == btClean) {
                // Selected hides the overlay container; the picture in the editor stays visible.
                v.setSelected(!v.isSelected());
                imageContent.setVisibility(v.isSelected()?View.INVISIBLE:View.VISIBLE);
            }
        }
    };

    private final View.OnClickListener send = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            send();
        }
    };

    /**
     * With 3 items, mPos 0 shows only next, mPos 1 shows both and mPos 2 shows only last; with
     * fewer than 2 items both are hidden.
     */
    private void checkMore() {
        if (items != null && items.size() > 1) {
            if (mPos > 0) {
                btLast.setVisibility(View.VISIBLE);
            } else {
                btLast.setVisibility(View.INVISIBLE);
            }
            if (mPos < items.size() - 1) {
                btNext.setVisibility(View.VISIBLE);
            } else {
                btNext.setVisibility(View.INVISIBLE);
            }
        } else {
            btLast.setVisibility(View.INVISIBLE);
            btNext.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Writes the editor's bitmap as a quality-100 JPEG into a timestamped file and returns its
     * path, or null when there is no bitmap or any step throws. Names have one-second resolution,
     * so two saves within the same second share a file and the second overwrites it.
     */
    protected String newImagePath() {
        String path = null;
        Bitmap bitmap = editImage.getImageDrawable();
        if (bitmap != null) {
            File file = getOutputMediaFile(1);
            try {
                file.createNewFile();
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG , 100, out);
                out.flush();
                out.close();
                path = file.getPath();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return  path;
    }

    protected String newImageAttach() {
        JSONObject jsonObject = editImage.toJson();
        // The annotations as JSON text from the editor.
        return jsonObject.toString();
    }

    private void send() {
        String filePath = newImagePath();
        String json = newImageAttach();
        // The activity finishes only when the image file was written; otherwise it stays open and
        // nothing is returned.
        if (filePath != null) {
            sendImageContent(filePath, json);
        }
    }

    /**
     * Returns null when the directory cannot be created or the type is neither 1
     * (IMG_yyyyMMdd_HHmmss.jpg) nor 2 (VID_yyyyMMdd_HHmmss.mp4); this class only asks for type 1.
     */
    private static File getOutputMediaFile(int type){
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.

        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "eta");
        // This location works best if you want the created images to be shared
        // between applications and persist after your app has been uninstalled.

        // Create the storage directory if it does not exist
        if (! mediaStorageDir.exists()){
            if (! mediaStorageDir.mkdirs()){
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile = null;
        if (type == 1) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                    "IMG_"+ timeStamp + ".jpg");
        } else if(type == 2) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                    "VID_"+ timeStamp + ".mp4");
        }

        return mediaFile;
    }

    /**
     * Accepts null, which leaves no button selected.
     */
    private void setCurrentSelect(ImageView iv) {
        if (currentSelect != null) {
            currentSelect.setSelected(false);
        }
        currentSelect = iv;
        if (currentSelect != null) {
            currentSelect.setSelected(true);
        }
    }

    private PowerManager.WakeLock mWakeLock;
    private RelativeLayout audioView;
    private ImageView recordAudio;
    private RelativeLayout rlCancelWarning;
    /**
     * Whether the current press began inside the record image; later events only record or cancel
     * when it did.
     */
    private boolean touchRecord;

    private void showRecordAudio() {
        audioView.setVisibility(View.VISIBLE);
    }

    /**
     * The audio view awaiting a recording and its upload; set by addAudioView and cleared once the
     * upload stores its path or the recording is dropped.
     */
    private DVAudioView currentAudio;



    /**
     * Closes the panel if open, hides the record panel, returns to the btZW operator, then stops
     * and uploads; exceptions from stopping are ignored.
     */
    private void recordAudioSuccess() {
        if (Menu.isSelected()) {
            openCloseMenu.onClick(Menu);
        }
        audioView.setVisibility(View.INVISIBLE);
        buttonCLick.onClick(btZW);
        try {
            stopRecorderAudio(true);
        } catch (Exception e) {

        }

    }

    private final View.OnTouchListener record = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Relies on currentAudio, set by addAudioView, which is also the only code here that
            // shows this panel.
            boolean bHandle = true;
            float x = event.getX();
            float y = event.getY();
            // A gesture the system cancels ends as a release outside the button.
            boolean isIn = event.getAction() != MotionEvent.ACTION_CANCEL && isInRecordButton(x, y);
            // The wake lock is taken on every down and released on up or cancel only if still held.
            // A press that starts outside the button never records.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchRecord = isIn;
                mWakeLock.acquire();
                if (touchRecord) {
                    rlCancelWarning.setVisibility(View.VISIBLE);
                    currentAudio.setMsg("正在录音");
                    startRecorderAudio();
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Moving outside the image only changes the message; recording continues until
                // release.
                if (touchRecord && !isIn) {
                    currentAudio.setMsg("取消录音");
                } else if (touchRecord) {
                    currentAudio.setMsg("正在录音");
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Release inside keeps and uploads the recording; a press that began inside but
                // ended outside discards it and leaves the audio view waiting for a new try; a
                // press that began outside drops the audio view altogether.
                if (touchRecord && isIn) {
                    recordAudioSuccess();
                } else if (touchRecord) {
                    cancelRecord();
                    currentAudio.setMsg("等待录音");
                    rlCancelWarning.setVisibility(View.INVISIBLE);
                } else {
                    cancelRecord();
                    editImage.cancelAudioRecord(currentAudio);
                    audioView.setVisibility(View.INVISIBLE);
                    imageEditCallback.removeView(currentAudio);
                    currentAudio = null;
                }
                if (mWakeLock.isHeld()) mWakeLock.release();
            }
            return bHandle;
        }
    };

    /**
     * The touch point is in the panel's coordinates and is compared with the image's bounds inside
     * it; with left 100 and right 180, x from 100 to 180 counts as inside, edges included.
     */
    private boolean isInRecordButton(float ptX, float ptY) {
        float x = recordAudio.getX();
        float y = recordAudio.getY();
        float width = recordAudio.getWidth();
        float height = recordAudio.getHeight();
        boolean in = ptX >= x && ptX <= recordAudio.getRight();
        in = in && ptY >= y && ptY <= recordAudio.getBottom();
        return in;
    }

    /**
     * Pressed or selected shows the highlight drawable; the first matching state wins, so the
     * empty state set must come last as the fallback. The click listener set here is buttonCLick,
     * which callers may replace.
     */
    private void setButtonStyle(View btn,int normal,int highlight) {
        Drawable normalDrawable = getResources().getDrawable(normal);
        Drawable hDrawable = getResources().getDrawable(highlight);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed},hDrawable);
        states.addState(new int[]{android.R.attr.state_selected},hDrawable);
        states.addState(new int[]{}, normalDrawable);
        btn.setBackground(states);
        btn.setOnClickListener(buttonCLick);
    }

    /**
     * The disabled state shows the second drawable and every other state the first.
     */
    private void setLeftButtonStyle(View btn,int normal,int disable) {
        Drawable normalDrawable = getDrawable(normal);
        Drawable disableDrawable = getDrawable(disable);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{-android.R.attr.state_enabled},disableDrawable);
        states.addState(new int[]{}, normalDrawable);
        btn.setBackground(states);
        btn.setOnClickListener(buttonCLick);
    }

    /**
     * Rounded rectangle with a 16 dp corner radius converted to pixels.
     */
    private void setSendBtnStyle(View view) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(Color.parseColor("#a0cf53"));
        gd.setCornerRadius(16 * getResources().getDisplayMetrics().density);
        view.setBackground(gd);
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {

        }
    };


    /**
     * Duration read from the recorded file before uploading and stored with the server path.
     */
    private String mAudioTimeLength; // 音频时间
    /**
     * The recorder is created on first use; the previous recording file is deleted before a new
     * path named by the current millisecond is chosen, so only the latest recording stays on disk.
     */
    private void startRecorderAudio() {
        if (mRecorderAudioHelper == null) {
            mRecorderAudioHelper = new RecorderAudioHelper();
        }
        if (FileHelper.isFileExists(mAudioPath)) FileHelper.deleteFile(mAudioPath);
        mAudioPath = AppContact.FILE_DATA_AUDIO_PATH + System.currentTimeMillis() + ".mp3";
        mRecorderAudioHelper.startRecorderAudio(mAudioPath);
    }

    /**
     * 停止录音
     *
     * @param isUpload 是否上传
     */
    private void stopRecorderAudio(boolean isUpload) {
        mRecorderAudioHelper.stopRecord();
        if (isUpload) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean successful = mRecorderAudioHelper.finishRecord();
                    if (successful) {
                        if (FileHelper.isFileExists(mAudioPath)) {
                            mAudioTimeLength = PlayerMusicHelper.getMusicInfoTime(mAudioPath);
                            uploadFile(mAudioPath);
                        } else {
                            ToastHelper.showAlert(PicEditActivity.this,"录音失败，请稍后重试");
                        }
                    } else {
                        cancelRecord();
                        editImage.cancelAudioRecord(currentAudio);
                        audioView.setVisibility(View.INVISIBLE);
                        imageEditCallback.removeView(currentAudio);
                        currentAudio = null;
                        Log.d("recod failed", "run: ");
                        ToastHelper.showAlert(PicEditActivity.this,"录音失败，请稍后重试");
                    }
                }
            }, 300);
        }
    }

    /**
     * 取消录音
     */
    private void cancelRecord() {
        try {
            stopRecorderAudio(false);
        } catch (Exception e) {
        }
    }

    /**
     * 录音文件
     */
    private String mAudioPath;
    private RecorderAudioHelper mRecorderAudioHelper;
    protected UploadFileController mUploadFileController;

    /**
     * isLoading is cleared and the dialog dismissed before any check, so every outcome allows a
     * new upload. Only a reply with a non-empty filepath fills currentAudio and clears it; every
     * other reply keeps the view and shows a failure toast.
     */
    private UiDisplayListener<UploadFileModel> onUploadFileUiListener = new UiDisplayListener<UploadFileModel>() {
        @Override
        public void onSuccessDisplay(UploadFileModel data) {
            isLoading = false;
            ProgressDialogHelper.dismissProgress();
            if (data != null) {
                if (data.isSuccess()) {
                    if (data.data != null && StringHelper.notEmpty(data.data.filepath)) {
                        currentAudio.setAudioInfo(data.data.filepath, mAudioTimeLength);
                        currentAudio.genViewContent();
                        currentAudio = null;
                    } else {
                        ToastHelper.showAlert(PicEditActivity.this, "上传失败");
                    }
                } else {
                    ToastHelper.showAlert(PicEditActivity.this, "上传失败");
                }
            } else {
                ToastHelper.showAlert(PicEditActivity.this, "上传失败");
            }
        }

        @Override
        public void onFailDisplay(RetrofitError retrofitError) {
            isLoading = false;
            ProgressDialogHelper.dismissProgress();
            ToastHelper.showAlert(PicEditActivity.this, "上传失败");

        }
    };

    /**
     * The controller is created on first use with the shared listener; a call made while an upload
     * is in flight is dropped.
     */
    private void uploadFile(String filePath) {
        if (!isLoading) {
            if (mUploadFileController == null)
                mUploadFileController = new UploadFileController(onUploadFileUiListener);
            ProgressDialogHelper.showProgress(this);
            isLoading = true;
            currentAudio.setMsg("正在保存");
            mUploadFileController.uploadAudioFile(filePath, "DISS_V");
        }

    }

    @Override
    public  void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Only reports a missing recording permission with a toast; recording is not blocked here.
     */
    private Runnable checkAudioRunnalbe = new Runnable() {
        @Override
        public void run() {
            boolean hasPermission = RecorderAudioHelper.isHasPermission();
            if (!hasPermission) {
                ToastHelper.showAlert(PicEditActivity.this, "请允许壹塔使用录音设备(设置-录音-壹塔-允许)");
                Log.d("audio check failed", "run: ");
            }
        }
    };


}

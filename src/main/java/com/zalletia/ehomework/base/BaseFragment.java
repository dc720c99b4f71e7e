/*
 * Base class for the app's fragments: it inflates the layout a subclass names through
 * getLayoutResId, binds views with ButterKnife, and gives subclasses shared helpers. The
 * preferences helper fetched in onCreate is the shared state. saveUserInfo writes the logged-in
 * user's fields to it, and studentClassId and userPkid read them back, so onCreate must have run
 * and saveUserInfo must have been called before those reads give meaningful values. Other helpers
 * hide the soft keyboard, measure the content area, show a pick-or-take photo dialog that calls
 * two overridable hooks, and toggle password visibility.
 */
package com.zalletia.ehomework.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.StudentClassInfo;
import com.zalletia.ehomework.bean.UserLoginInfo;
import com.zalletia.ehomework.utils.SharedPreferencesHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public abstract class BaseFragment extends Fragment {

    /**
     * Simple name of the runtime subclass, not of BaseFragment, so each fragment gets its own tag.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Set in onCreate; every preference read and write below goes through it, so none of them work
     * before onCreate.
     */
    protected SharedPreferencesHelper mSharedPreferencesHelper;

    /**
     * Layout resource each subclass must supply; onCreateView inflates it.
     */
    protected abstract int getLayoutResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSharedPreferencesHelper = SharedPreferencesHelper.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the container only supplies layout params and the
        // system adds the view itself.
        View rootView = inflater.inflate(getLayoutResId(), container, false);
        // Binds the subclass's annotated fields to views in this root, so they can be used from
        // onViewCreated on.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the ButterKnife bindings made in onCreateView.
        ButterKnife.unbind(this);
    }

    // 获取第一个班级信息，进行班级查询
    public String studentClassId(){
        // Reads the class list that saveUserInfo stored as JSON and returns the pkid of its first
        // entry as a string. It returns null when the key holds an empty string or the list is
        // empty. Example: stored [{pkid:12},{pkid:7}] gives "12".
        String classes = mSharedPreferencesHelper.getString("classes");
        if (StringHelper.notEmpty(classes)){
            ArrayList<StudentClassInfo> clasess = new Gson().fromJson(classes, new TypeToken<ArrayList<StudentClassInfo> >(){}.getType());
            if (clasess.size() > 0){
                StudentClassInfo info = clasess.get(0);
                return String.valueOf(info.pkid);
            }
        }
        return null;
    }


    /**
     * Writes the login response into preferences; each string key gets "" instead of a missing
     * value when the source field is empty.
     */
    public void saveUserInfo(UserLoginInfo data) {
        // loginName falls back to the mobile phone, then to "". For example, an empty loginName
        // with a phone set stores the phone as loginName.
        if(StringHelper.notEmpty(data.loginName)) {
            mSharedPreferencesHelper.putString("loginName", data.loginName);
        }else if (StringHelper.notEmpty(data.mobilePhone)){
            mSharedPreferencesHelper.putString("loginName", data.mobilePhone);
        }else{
            mSharedPreferencesHelper.putString("loginName", "");
        }


        if (StringHelper.notEmpty(data.mobilePhone)) {
            mSharedPreferencesHelper.putString("phone", data.mobilePhone);
        }else{
            mSharedPreferencesHelper.putString("phone", "");
        }

        if (StringHelper.notEmpty(data.userAvatar)) {
            mSharedPreferencesHelper.putString("userAvatar", data.userAvatar);
        }else{
            mSharedPreferencesHelper.putString("userAvatar", "");
        }

        if (StringHelper.notEmpty(data.token)) {
            mSharedPreferencesHelper.putString("session", data.token);
        }else{
            mSharedPreferencesHelper.putString("session", "");
        }

        // A teacher needs setting when there are no classes or no teaching subject, so two classes
        // with an empty subject still store isNeedSetting true.
        if (data.isTeacher()){
            if (data.classes != null && data.classes.size() > 0){
                mSharedPreferencesHelper.putString("classes", new Gson().toJson(data.classes));
            }else{
                mSharedPreferencesHelper.putString("classes", "");
            }

            if (StringHelper.notEmpty(data.teachSubject)){
                mSharedPreferencesHelper.putString("teachSubject", data.teachSubject);
            }else{
                mSharedPreferencesHelper.putString("teachSubject", "");
            }

            mSharedPreferencesHelper.putBoolean("isNeedSetting", (data.classes == null || data.classes.size() <= 0 || !StringHelper.notEmpty(data.teachSubject)));
        }else{
            // A student needs setting only when no classes came back; the classes JSON written
            // here is what studentClassId reads.
            if (data.classes != null && data.classes.size() > 0){
                mSharedPreferencesHelper.putString("classes", new Gson().toJson(data.classes));
                mSharedPreferencesHelper.putBoolean("isNeedSetting", false);
            }else{
                mSharedPreferencesHelper.putString("classes", "");
                mSharedPreferencesHelper.putBoolean("isNeedSetting", true);
            }
        }
        mSharedPreferencesHelper.putBoolean("isTeacherLogin", data.isTeacher());
        mSharedPreferencesHelper.putBoolean("isManage", data.isManage());

        // pkId is stored as a string; userPkid returns this value.
        mSharedPreferencesHelper.putString("loginId", String.valueOf(data.pkId));
        mSharedPreferencesHelper.putString("loginUserRealName", data.realName != null ? data.realName : "");
    }

    protected String userPkid(){
        return mSharedPreferencesHelper.getString("loginId");
    }

    //获取内容区域的绘制矩形
    protected Rect visibleContent(){
        Rect outRect = new Rect();
        // Takes the drawing rectangle of the window's content view, in that view's own
        // coordinates; this needs the fragment to be attached, since getActivity is used.
        getActivity().getWindow().findViewById(Window.ID_ANDROID_CONTENT).getDrawingRect(outRect);
        return outRect;
    }

    //软键盘隐藏
    protected void hideSoftKeybord(View v) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the token of whichever view currently has focus in the
        // activity; when no view has focus, nothing is hidden.
        View focus = getActivity().getCurrentFocus();
        if (imm != null && imm.isActive() && focus != null){
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Hooks that subclasses override; the dialog in onDialogPickPhoto calls them.
     */
    protected void onTakePhoto(){}

    protected void onPickPhoto(){}

    public void onDialogPickPhoto() {
        String[] item = getActivity().getResources().getStringArray(R.array.dialog_titles);
        new AlertDialog.Builder(getActivity()).setTitle("上传图片")
                .setItems(item, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 of the dialog_titles array picks a photo and index 1 takes one; any
                // other index does nothing.
                switch (which) {
                    case 0:
                        onPickPhoto();
                        break;
                    case 1:
                        onTakePhoto();
                        break;
                }
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /** Shows the password in editText, or hides it again, and flips the eye icon to match. */
    protected void togglePwd(EditText editText, ImageView eye) {
        // A null tag means the password is hidden. While it is shown, the tag holds the original
        // eye drawable so the else branch can restore it.
        if (eye.getTag() == null) {
            eye.setTag(eye.getDrawable());
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            eye.setImageResource(R.drawable.ic_login_pwd_eye_selected);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            eye.setImageDrawable((Drawable) eye.getTag());
            eye.setTag(null);
        }
        // Moves the cursor to the end after the input type change, so typing continues after the
        // last character.
        editText.setSelection(editText.length());
    }
}

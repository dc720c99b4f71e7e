/*
 * Shows a full-screen camera preview through a GL image-processing pipeline, where the camera
 * input feeds either an adaptive-threshold filter or the screen endpoint directly. On the shutter
 * button, a one-shot bitmap output is attached to the end of whichever chain is active, one frame
 * is rendered into it, and the frame is rotated, saved as JPEG and media-scanned. After the scan,
 * the activity returns the file's uri and path with RESULT_OK. The filter on/off choice is stored
 * in shared preferences, and intent extras supply the save path and a rotation flag. Tap-to-focus
 * is gated by a flag that stays cleared while an autofocus request is pending.
 */
package com.bririro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import project.android.imageprocessing.FastImageProcessingPipeline;
import project.android.imageprocessing.FastImageProcessingView;
import project.android.imageprocessing.filter.colour.AdaptiveThresholdFilter;
import project.android.imageprocessing.input.CameraPreviewInput;
import project.android.imageprocessing.output.BitmapOutput;
import project.android.imageprocessing.output.ScreenEndpoint;

public class CameraActivity extends Activity {

    /**
     * Select the IMG_/.jpg or VID_/.mp4 naming in getOutputMediaFile; any other value yields null.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;


    /**
     * Intent extra key for the rotation flag: when false, the controls are left unrotated, the
     * message label is hidden and the captured frame is saved without the -90 degree turn.
     */
    public static String camera_roate = "camera_roate";



    /**
     * Preference key for the stored filter state; the same key with "_set" appended records
     * whether a state has ever been stored.
     */
    public static String camera_filte = "camera_filte";

    private FastImageProcessingPipeline mPipeline;

    private CustomerCamera mCamera;
    private ScreenEndpoint screenEndpoint;

    @Bind(R.id.surfaceView)
    FastImageProcessingView glSurfaceView;
    private CameraHelper camera;

    /**
     * Created on the first enable and kept afterwards, so later enables reuse the same object and
     * its link to the screen endpoint.
     */
    private AdaptiveThresholdFilter filter;

    @Bind(R.id.switch_open)
    ImageView switchOpen;
    /**
     * Also decides which pipeline node the capture output is attached to and detached from.
     */
    private Boolean filterOpen=true;

    private Boolean lightOn=false;
    @Bind(R.id.cancel_1)
    TextView cancel1;
    @Bind(R.id.message_label)
    TextView tvMessageLabel;

    private String capturePicPath;
    @Bind(R.id.btn_take_picture)
    ImageView takePicture;

    private SharedPreferencesHelper sharedPreferencesHelper;
    @Bind(R.id.light_switch_open)
    ImageView lightSwitch;
    private boolean roate=true;
    /**
     * False while an autofocus request is pending, so onTouchEvent ignores new taps; focusOnTouch
     * clears it and onAutoFocus or a focus failure sets it back.
     */
    private boolean canFouceM=true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The pipeline, camera input and screen endpoint must exist before setFilterOn runs below,
        // because it rewires them.
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_carmera_layout);
        ButterKnife.bind(this);

        mPipeline = new FastImageProcessingPipeline();
        glSurfaceView.setPipeline(mPipeline);

        mCamera = new CustomerCamera(glSurfaceView);
        mPipeline.addRootRenderer(mCamera);
        screenEndpoint = new ScreenEndpoint(mPipeline);

        // The launching intent must carry extras. A missing path string leaves capturePicPath
        // null, which makes takePicture1 fall back to a timestamped file under Pictures/eta.
        capturePicPath = getIntent().getExtras().getString("capturePicutruePath");
        // Bundle.getBoolean gives false when the key is absent, so such a launch takes the
        // unrotated layout.
        roate=getIntent().getExtras().getBoolean(camera_roate);
        if(!roate){
            takePicture.setRotation(0);
            lightSwitch.setRotation(0);
            cancel1.setRotation(0);
            tvMessageLabel.setVisibility(View.GONE);
        }

        sharedPreferencesHelper = SharedPreferencesHelper.getInstance();
        // On the first launch the "_set" marker is false, so the marker is written and the filter
        // starts on. setFilterOn then stores filterOpen, which is still true at that point.
        boolean setOpenFilter = sharedPreferencesHelper.getBoolean(String.format("%s_set", camera_filte));
        if(setOpenFilter){
            filterOpen= sharedPreferencesHelper.getBoolean(camera_filte);
            setFilterOn(filterOpen);

        }else{
            sharedPreferencesHelper.putBoolean(String.format("%s_set", camera_filte),true);

            setFilterOn(true);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus){
            final float centerX = glSurfaceView.getWidth();
            final float centerY = glSurfaceView.getHeight();
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // The preview input is resumed after the activity and paused before it.
        mCamera.onResume();
    }

    @Override
    protected void onPause() {
        mCamera.onPause();
        super.onPause();
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a press-down starts a focus, and only when no earlier focus request is still
        // pending; every event is still passed to super.
        if(event.getAction()==MotionEvent.ACTION_DOWN&&canFouceM){

            mCamera.focusOnTouch(event);
        }
        return super.onTouchEvent(event);
    }

    @OnClick(R.id.btn_take_picture)
    void capturePicture(){
        takePicture1();

    }


    /**
     * Builds a fresh BitmapOutput and hangs it off the current tail of the chain, then asks for a
     * render; the rendered frame arrives in bitmapCreated on the output's callback.
     */
    protected void takePicture1() {
        BitmapOutput bitmapOutput = new BitmapOutput(new BitmapOutput.BitmapOutputCallback() {

            @Override
            public void bitmapCreated(final Bitmap bitmap, final BitmapOutput output) {

                // Detaching mirrors the attach choice made below, so the output receives a single
                // frame and is not rendered again.
                if(filterOpen&&filter!=null){
                    filter.removeTarget(output);
                }else{
                    mCamera.removeTarget(output);
                }Matrix matrix = new Matrix();
                // Rotating -90 degrees about the centre, with the render size already swapped,
                // gives the saved image the same orientation as the sensor preview.
                if(roate)
                matrix.setRotate(-90, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
                else
                matrix.setRotate(0, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
                Bitmap bitmap1;
                try{
                     bitmap1=Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
                }catch(OutOfMemoryError error){
                    return ;
                }


                if(bitmap1==null){
                    return ;
                }
                File pictureFile;
                // A caller-supplied path is used as is. Otherwise the file becomes
                // Pictures/eta/<current millis>.jpg, and its parent directory is created if
                // needed.
                if(capturePicPath!=null){
                    pictureFile=new File(capturePicPath);
                }else{
                     File outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                     pictureFile = new File(outputDir, "eta/" + System.currentTimeMillis() + ".jpg");
                    pictureFile.getParentFile().mkdirs();
                }

                try {
                    FileOutputStream fos = new FileOutputStream(pictureFile);
                    // Quality 100 is the highest JPEG setting.
                    bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.close();
                    // The result is set and the activity finished only in the scan callback, so
                    // the caller gets the MediaStore uri. If the file cannot be written, no result
                    // is set and the activity stays open.
                    MediaScannerConnection.scanFile(CameraActivity.this, new String[] {pictureFile.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                            Intent intent=new Intent();
                                intent.putExtra("uri",uri);
                                intent.putExtra("path",path);
                                setResult(RESULT_OK, intent);
                                CameraActivity.this.finish();
                            }
                        });

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            
        });
        // Height and width are passed swapped to match the 90 degree display turn: a 1280x720
        // preview renders as 720x1280, and the -90 degree rotation brings the saved image back to
        // 1280x720.
        Camera.Size sz=mCamera.getPreviewSize();
        bitmapOutput.setRenderSize(sz.height,sz.width);
        if(filterOpen&&filter!=null){
            filter.addTarget(bitmapOutput);
        }else{
            mCamera.addTarget(bitmapOutput);
        }
        // This render produces the frame that triggers bitmapCreated.
        glSurfaceView.requestRender();
    }

    /** Create a file for saving an image or video */
    private static File getOutputMediaFile(int type){
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.
        File mediaStorageDir=null;
        mediaStorageDir= new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "eta");

        // Create the storage directory if it does not exist
        if (! mediaStorageDir.exists()){
            if (! mediaStorageDir.mkdirs()){
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile=null;
        // Names use the current second, e.g. IMG_yyyyMMdd_HHmmss.jpg, so two calls within the same
        // second return the same file.
        if (type == MEDIA_TYPE_IMAGE){
            mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                    "IMG_"+ timeStamp + ".jpg");
        } else if(type == MEDIA_TYPE_VIDEO) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                    "VID_"+ timeStamp + ".mp4");
        } else {
            return null;
        }

        return mediaFile;
    }


    @OnClick(R.id.switch_open)
    void siwtchFilter(){
        // setFilterOn persists the new value as well as rewiring the pipeline.
        filterOpen=!filterOpen;
        setFilterOn(filterOpen);
    }

    @OnClick(R.id.light_switch_open)
    void lightOn(){
        // The on state shows the light_unselected drawable and the off state shows light_selected;
        // the torch is switched to match.
        lightOn=!lightOn;
        if(lightOn){
            lightSwitch.setImageResource(R.drawable.light_unselected);
        }else{
            lightSwitch.setImageResource(R.drawable.light_selected);
        }
        mCamera.openLight(lightOn);
    }
    @OnClick(R.id.cancel_1)
    void cancelCapture(){
        finish();
    }

    /**
     * Rendering is paused while nodes are moved and restarted afterwards. Enabling detaches the
     * screen endpoint from the camera and routes camera → filter → screen. Disabling detaches the
     * filter, queues it in addFilterToDestroy and reconnects the camera straight to the screen.
     * What gets saved is the filterOpen field, not the argument, so callers keep the two equal.
     */
    private void setFilterOn(Boolean on) {
        mPipeline.pauseRendering();
        if(on){
            switchOpen.setImageResource(R.drawable.ic_switch_on);
            mCamera.removeTarget(screenEndpoint);
            if(filter==null){
                filter=new AdaptiveThresholdFilter();
                filter.addTarget(screenEndpoint);
            }
            mCamera.addTarget(filter);
        }
        else {
            switchOpen.setImageResource(R.drawable.ic_switch_off);
            if (filter != null) {
                mCamera.removeTarget(filter);
                mPipeline.addFilterToDestroy(filter);
            }
            mCamera.addTarget(screenEndpoint);
        }
        mPipeline.startRendering();
        glSurfaceView.requestRender();

        sharedPreferencesHelper.putBoolean(camera_filte, filterOpen);
    }

    /**
     * Preview input that configures focus mode, display orientation and preview and picture sizes
     * when the camera is created. It keeps the Camera in cameraInstance for the torch, size
     * queries and tap-to-focus, and is its own autofocus callback.
     */
    public class CustomerCamera extends  CameraPreviewInput implements Camera.AutoFocusCallback {

        public Camera cameraInstance;

        public CustomerCamera(GLSurfaceView mGLSurfaceView) {
            super(mGLSurfaceView);
        }

        @Override
        protected Camera createCamera() {
            // Prefers continuous-picture focus, then auto focus, and otherwise leaves the mode
            // unchanged. A rejected setParameters is ignored, so the camera is still returned.
            Camera camera=super.createCamera();
            Camera.Parameters parameters=camera.getParameters();
            if(parameters.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)){//1连续对焦
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }else if(parameters.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_AUTO)){//2自动对焦
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            try {
            camera.setParameters(parameters);
            } catch (Exception e) {
            }
            // Turns the on-screen preview 90 degrees for the portrait layout; calculateTapArea
            // relies on this when it swaps axes.
            camera.setDisplayOrientation(90);

            WindowManager wm = getWindowManager();
            Display display = wm.getDefaultDisplay();
            // The display width is passed as the preview-size hint and the height as the
            // picture-size hint.
            int width = display.getWidth();
            int height = display.getHeight();

            // Must be assigned before setSizeInfo, which reads its parameters. openLight,
            // getPreviewSize and focusOnTouch also rely on createCamera having run.
            cameraInstance=camera;
            setSizeInfo(width,height );//设置相机属性
            return camera;
        }

        public void openLight(boolean lightOn) {
            Camera.Parameters parameters =cameraInstance.getParameters();
            if(lightOn){
                // Torch mode keeps the flash on continuously, not only during capture.
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            }else{
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
            cameraInstance.setParameters(parameters);

        }

        /**
         * Returns the preview size currently set in the camera parameters, which is what
         * setSizeInfo chose if its setParameters call succeeded.
         */
        public Camera.Size getPreviewSize(){
            Camera.Parameters parameters=cameraInstance.getParameters();
            return parameters.getPreviewSize();
        }

        //设置相机属性
        public void setSizeInfo(int width, int height) {

            // CameraHelper picks one size from each supported list. If the camera rejects the
            // combination, the exception is swallowed and the earlier sizes stay in effect.
            Camera.Parameters p = cameraInstance.getParameters();
            //设置照片分辨
            List<Camera.Size> preRawList = p.getSupportedPreviewSizes();

            List<Camera.Size> picRawList=p.getSupportedPictureSizes();
            Camera.Size expectPrev = CameraHelper.getInstance().
                    getPreviewSize(preRawList, width);

            Camera.Size expectPic = CameraHelper.getInstance().
                    getPictureSize(picRawList,height);
            //设置预览图像和截取的图像的分辨率
            p.setPreviewSize(expectPrev.width, expectPrev.height);
            p.setPictureSize(expectPic.width, expectPic.height);
            try {
                cameraInstance.setParameters(p);
            } catch (Exception e) {
            }
        }
        /**
         *
         *对焦
         * @param event
         */
        public void focusOnTouch(MotionEvent event) {
            // Closes the gate before any camera call, so repeated taps cannot stack autofocus
            // requests.
            canFouceM=false;
            // Focus and metering share a centre; the metering square is 1.5 times larger (450
            // against 300 units).
            Rect focusRect = calculateTapArea(event.getRawX(), event.getRawY(), 1f);
            Rect meteringRect = calculateTapArea(event.getRawX(), event.getRawY(), 1.5f);

            Camera.Parameters parameters = cameraInstance.getParameters();
            // Auto mode is needed for a one-shot autoFocus, even when createCamera chose
            // continuous focus.
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            // Areas are set only when the device reports support for at least one.
            if (parameters.getMaxNumFocusAreas() > 0) {
                List<Camera.Area> focusAreas = new ArrayList<>();
                // 1000 is the maximum weight allowed for a Camera.Area.
                focusAreas.add(new Camera.Area(focusRect, 1000));
                parameters.setFocusAreas(focusAreas);
            }
            if (parameters.getMaxNumMeteringAreas() > 0) {
                List<Camera.Area> meteringAreas = new ArrayList<>();
                meteringAreas.add(new Camera.Area(meteringRect, 1000));
                parameters.setMeteringAreas(meteringAreas);
            }
            try {
                // Cancels any pending focus before the new areas are applied. A RuntimeException
                // from any of the three calls reopens the gate, because onAutoFocus would not
                // arrive.
                cameraInstance.cancelAutoFocus();
                cameraInstance.setParameters(parameters);
                cameraInstance.autoFocus(this);//此方法不可频繁调用
            }catch (RuntimeException e){
                canFouceM=true;
                Log.d("camera---","focusOnTouch: ");

            }

        }

        /**
         * Returns the current preview size.
         */
        public Camera.Size getResolution() {
            Camera.Parameters params = cameraInstance.getParameters();
            Camera.Size s = params.getPreviewSize();
            return s;
        }

        //Convert touch position x:y to {@link Camera.Area} position -1000:-1000 to 1000:1000.
        private Rect calculateTapArea(float x, float y, float coefficient) {
            // With coefficient 1 the square is 300 units wide; with 1.5 it is 450.
            float focusAreaSize = 300;
            int areaSize = Float.valueOf(focusAreaSize * coefficient).intValue();
            // Maps the raw touch point onto the camera's -1000..1000 area space using the view
            // size. The preview is shown turned 90 degrees, so the view's vertical axis is the
            // camera's x axis. With y at half the view height, centerX = 0.
            int centerX = (int) (y / glSurfaceView.getHeight() * 2000 - 1000);
            // The view's horizontal axis is reversed into the camera's y: x = 0 gives 1000, and x
            // equal to the view width gives -1000.
            int centerY = (int) (1000 - x / glSurfaceView.getWidth() * 2000);
            // Near an edge, clamping shrinks the square rather than moving it. With centerX = 1000
            // and size 300, left = 850 and right is clamped from 1150 to 1000, so it is 150 wide.
            int left = clamp(centerX - areaSize / 2, -1000, 1000);
            int right = clamp(left + areaSize, -1000, 1000);
            int top = clamp(centerY - areaSize / 2, -1000, 1000);
            int bottom = clamp(top + areaSize, -1000, 1000);
            return new Rect(left, top, right, bottom);
        }

        private int clamp(int x, int min, int max) {
            if (x > max) return max;
            if (x < min) return min;
            return x;
        }

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            Log.d("camera---","onAutoFocus: ");

            canFouceM=true;
        }
    }





}

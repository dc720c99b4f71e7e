/*
 * Shows a bitmap that the user can pan and pinch-zoom, and lets them annotate it according to the
 * current operator. Freehand strokes are stored as DrawPath objects and painted in onDraw. The
 * draw_wenhao and draw_yuyin operators create DVYiwenView and DVAudioView children, which the host
 * places through Callback. In draw_move mode, touches go to the gesture detector, whose onDrag and
 * onScale edit the user matrix; checkMatrixBounds then clamps it, and setImageViewMatrix applies
 * it and asks the callback to reposition every annotation view. Items restored by fromJson live in
 * historyItem and new ones in drawItem; both are drawn, saved and cleared together, but cancelLast
 * only undoes drawItem.
 */
package com.garralia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.zalletia.ehomework.utils.SharedPreferencesHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.senab.photoview.Compat;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.gestures.GestureDetector;
import uk.co.senab.photoview.gestures.OnGestureListener;
import uk.co.senab.photoview.gestures.VersionedGestureDetector;

public class ImageEditView extends ImageView implements ViewTreeObserver.OnGlobalLayoutListener,
        OnGestureListener {
	/**
	 * Operator codes passed to setOperator and compared in onTouchEvent; any other value consumes
	 * touches inside the image but creates nothing.
	 */
	public static final int draw_move = 0;
	public static final int draw_wenhao = 1;
	public static final int draw_bihua = 2;
	public static final int draw_yuyin = 3;
	/**
	 * Starts at 0, which is draw_move, so a new view pans and zooms until setOperator is called.
	 */
	private int operator;
	
	/**
	 * Last seen view bounds; onGlobalLayout rebuilds the base matrix only when one of them
	 * differs.
	 */
	private int mIvTop;
	private int mIvRight;
	private int mIvBottom;
	private int mIvLeft;
	
	/**
	 * Annotations added in this session, in order; cancelLast removes from the end.
	 */
	private ArrayList<Object> drawItem = new ArrayList<Object>();
	/**
	 * Annotations restored by fromJson; they are drawn, saved and cleared with drawItem, but
	 * cancelLast never removes them.
	 */
	private ArrayList<Object> historyItem = new ArrayList<Object>();
	/**
	 * Incremented before each new DVAudioView, decremented when one is undone, reset to 0 by
	 * reset, and raised by fromJson to the highest index among the current user's restored audio
	 * views.
	 */
	private int mAudioIndex; //当前用户语音index
	
	/**
	 * Stroke in progress between ACTION_DOWN and ACTION_UP; it is painted but joins drawItem only
	 * when the finger lifts or leaves the image.
	 */
	private DrawPath currentDraw;
	private Callback operCallback;
	
	/**
	 * The bitmap last passed to setImageBitmap; getImageDrawable copies it and draws the strokes
	 * onto the copy.
	 */
	private Bitmap mBitmap;
	/**
	 * Set to true when a stroke or annotation is added; only reset sets it back to false.
	 */
	private boolean mChange = false;

	/**
	 * The display matrix is the base matrix (drawable fitted to the view) followed by the
	 * supplementary matrix (user pan and zoom); mDrawMatrix is the reused product returned by
	 * getDisplayMatrix.
	 */
	private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Reused by getDisplayRect, so each returned rect is overwritten by the next call.
     */
    private final RectF mDisplayRect = new RectF();
    private final float[] mMatrixValues = new float[9];
    
    /**
     * Only assigned here, and setScaleType ignores callers, so updateBaseMatrix and
     * checkMatrixBounds use their FIT_CENTER or default branches.
     */
    private ScaleType mScaleType = ScaleType.FIT_CENTER;
    
    /**
     * mMinScale is the target of the snap-back zoom when a gesture ends below it; mMaxScale stops
     * further zooming in inside onScale.
     */
    private float mMinScale = DEFAULT_MIN_SCALE;
    private float mMidScale = DEFAULT_MID_SCALE;
    private float mMaxScale = DEFAULT_MAX_SCALE;
    
    public static final float DEFAULT_MAX_SCALE = 3.0f;
    public static final float DEFAULT_MID_SCALE = 1.75f;
    public static final float DEFAULT_MIN_SCALE = 1.0f;

    private GestureDetector mScaleDragDetector;

    private Paint paint=new Paint();
    private ViewTreeObserver mViewTreeObserver;
    
    /**
     * Which horizontal image edges touch the view edges, as set by checkMatrixBounds; EDGE_BOTH
     * means the image is no wider than the view.
     */
    static final int EDGE_NONE = -1;
    static final int EDGE_LEFT = 0;
    static final int EDGE_RIGHT = 1;
    static final int EDGE_BOTH = 2;
    private int mScrollEdge = EDGE_BOTH;
    
	public ImageEditView(Context context) {
        this(context, null);
    }
	
	public ImageEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
	/**
	 * The paint draws every stroke, both on screen and in getImageDrawable. super.setScaleType is
	 * called because this class's override ignores the call, and MATRIX is needed for
	 * setImageMatrix to take effect.
	 */
	public ImageEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(3);
        paint.setDither(true);        
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        super.setScaleType(ScaleType.MATRIX);
        
        mViewTreeObserver = getViewTreeObserver();
        mViewTreeObserver.addOnGlobalLayoutListener(this);
        mScaleDragDetector = VersionedGestureDetector.newInstance(getContext(), this);
    }
	
	/**
	 * Changing mode also stops the DVAudioView that is currently playing, if there is one.
	 */
	public void setOperator(int oper){
		operator = oper;
		
		if(DVAudioView.currentPlayView!=null)
			DVAudioView.currentPlayView.checkAndStopPlay();
	}
	
	/**
	 * Undo order: an unfinished stroke is dropped first. Otherwise the newest drawItem entry is
	 * removed; if it is a child view, the callback detaches it, and an audio view also gives back
	 * its index. When drawItem is empty, the method only redraws.
	 */
	public void cancelLast() {
        if (null != currentDraw) {
            currentDraw = null;
        } else if (drawItem.size() > 0) {
            Object obj = drawItem.get(drawItem.size() - 1);
            if (obj instanceof View) {
                if (obj instanceof DVAudioView) {
                    mAudioIndex--;
                }
                operCallback.removeView((View)obj);
            }
            drawItem.remove(obj);
        }
        invalidate();
    }
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		mViewTreeObserver = getViewTreeObserver();
		// Removing before adding keeps the listener registered only once, since the constructor
		// already added it to the observer it saw then.
		mViewTreeObserver.removeGlobalOnLayoutListener(this);
		mViewTreeObserver.addOnGlobalLayoutListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		getViewTreeObserver().removeGlobalOnLayoutListener(this);
		super.onDetachedFromWindow();
	}

	/**
	 * Drops an audio view from drawItem and gives back its index; it does not call
	 * Callback.removeView.
	 */
	public void cancelAudioRecord(DVAudioView view) {
        mAudioIndex--;
        drawItem.remove(view);
    }
	
	public boolean isChange() {
        return mChange;
    }

	/**
	 * Ignores every call so the view stays in ScaleType.MATRIX, which checkImageViewScaleType
	 * requires.
	 */
	@Override
    public void setScaleType(ScaleType scaleType) {
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        // With no drawable there is no display rect, so the event is not consumed.
        if (null == getDrawable())
            return handled;

        float x = event.getX();
        float y = event.getY();
        float width = getWidth();
        float height = getHeight();
        
        // rect is the shared mDisplayRect; x and y become offsets from the image's top-left
        // corner. Example: a touch at (300, 500) over an image shown at (100, 100, 600, 1100)
        // gives (200, 400) in a 500 by 1000 rect.
        RectF rect = getDisplayRect(getDisplayMatrix());
        x -= rect.left;
        y -= rect.top;
        float w = rect.width();
        float h = rect.height();
        
        // The image-relative point and the displayed size go to DrawPath.Point2Rate; strokes keep
        // that point, while child views are placed with the raw (x, y).
        PointF pos = DrawPath.Point2Rate(new PointF(x, y), new PointF(w, h));
        if (operator == draw_move) {
            handled = mScaleDragDetector.onTouchEvent(event);
            if (handled) {
                invalidate();
            }
            updateDrawView(rect);
            // When a gesture ends zoomed out below mMinScale, the view animates back to it,
            // focused on the image's top-left corner.
            if ((event.getAction() == MotionEvent.ACTION_CANCEL || MotionEvent.ACTION_UP == event.getAction())
                    && getScale() < mMinScale) {
                RectF rectf = getDisplayRect();
                if (null != rectf) {
                    post(new AnimatedZoomRunnable(getScale(), mMinScale, rectf.left, rectf.top));
                }
            }
        } else if (!pointInRect(new PointF(x, y), rect)) {
            if (null != currentDraw) {
                drawItem.add(currentDraw);
                currentDraw = null;
            }
        } else {
            handled = true;
            switch (event.getAction()) {
                // Only strokes start on finger down; the other annotations are created on finger
                // up.
                case MotionEvent.ACTION_DOWN: {
                    if (operator == draw_bihua) {
                        currentDraw = new DrawPath(pos);
                        mChange = true;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if (operator == draw_bihua && currentDraw != null) {
                        currentDraw.appendPoint(pos);
                        drawItem.add(currentDraw);
                        currentDraw = null;
                    } else if (operator == draw_wenhao && null != operCallback) {
                        DVYiwenView yiwen = new DVYiwenView(getContext());
                        yiwen.fromName = currentUserName();
                        yiwen.fromId = currentUserPkid();
                        yiwen.genViewContent();
                        operCallback.addImageView(yiwen, new PointF(x, y), rect);
                        drawItem.add(yiwen);
                        mChange = true;
                    } else if (operator == draw_yuyin && null != operCallback) {
                        DVAudioView audio = new DVAudioView(getContext());
                        audio.fromName = currentUserName();
                        audio.fromId = currentUserPkid();
                        // Pre-increment, so the first audio view after a reset gets index 1.
                        audio.setIndex(++mAudioIndex);
                        operCallback.addAudioView(audio, new PointF(x, y), rect);
                        drawItem.add(audio);
                        mChange = true;
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (operator == draw_bihua && null != currentDraw) {
                        currentDraw.appendPoint(pos);
                    }
                    break;
                }
            }
            invalidate();
        }
        return handled;
    }
	
	//更改imageview缩放模式
	private static void setImageViewScaleTypeMatrix(ImageView imageView) {
        // PhotoView instances are left alone; any other ImageView is switched to MATRIX.
        if (null != imageView && !(imageView instanceof PhotoView)) {
            imageView.setScaleType(ScaleType.MATRIX);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Rebuilding the base matrix also clears the user's pan and zoom, through resetMatrix.
        super.setImageBitmap(bitmap);
        mBitmap = bitmap;
        updateBaseMatrix(getDrawable());
    }
    
	//清除所有数据
    public void reset() {
        // Only DrawView entries are detached through the callback; strokes go away with the lists.
        ArrayList<Object> objs = new ArrayList<Object>();
        if (null != historyItem) {
            objs.addAll(historyItem);
        }
        objs.addAll(drawItem);
        for (Object obj : objs) {
            if (obj instanceof DrawView && null != operCallback) {
                operCallback.removeView((DrawView)obj);
            }
        }
        drawItem.clear();
        historyItem.clear();
        mChange = false;
        mAudioIndex = 0;
        if (null != currentDraw) {
            currentDraw = null;
        }
        invalidate();
    }
    
    public JSONObject saveStatus() {
        return toJson();
    }
    
    public void recover(JSONObject status) {
        fromJson(status);
    }
    
    public JSONObject toJson() {
        // The result is {"draw": [...]}, with history entries first and then session entries.
        // Items that are not DrawProtocol, or whose toJson returns null, are skipped. An exception
        // leaves the object without the draw key.
        JSONObject json = new JSONObject();
        try {
            ArrayList<Object> objs = new ArrayList<Object>();
            if (null != historyItem) {
                objs.addAll(historyItem);
            }
            objs.addAll(drawItem);
            
            JSONArray jsonArray = new JSONArray();
            for (Object obj : objs) {
                if (obj instanceof DrawProtocol) {
                    JSONObject jobj = ((DrawProtocol)obj).toJson();
                    if (null != jobj) {
                        jsonArray.put(jobj);
                    }
                }
            }
            json.put("draw", jsonArray);
        } catch (Exception e) {
        }
        return json;
    }

    /**
     * Entries are appended to historyItem without clearing it, so loading twice duplicates them.
     * When there is no drawable yet, a 1 by 1 rect is passed to addHistoryView. An exception stops
     * the loop and keeps the items read so far.
     */
    public void fromJson(JSONObject status) {
        RectF rect = getDisplayRect();
        if (null == rect) {
            rect = new RectF(0, 0, 1, 1);
        }
        try {
            JSONArray jsonArray = status.getJSONArray("draw");
            if (null != jsonArray) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject jobj = (JSONObject)jsonArray.get(i);
                    DrawProtocol obj = DrawView.fromJson(jobj, getContext());
                    if (obj instanceof DrawView) {
                        DrawView view = (DrawView)obj;
                        // Without a callback, restored DrawViews are dropped; they are placed
                        // before genViewContent runs.
                        if (null != view && null != operCallback) {
                            operCallback.addHistoryView(view, rect);
                            view.genViewContent(); //在这里调用Render生成内容
                            historyItem.add(view);
                            // Only the current user's audio views raise mAudioIndex, so new
                            // recordings continue after that user's highest index.
                            if (view instanceof DVAudioView && view.fromId.equalsIgnoreCase(currentUserPkid())) {
                                int index = ((DVAudioView)view).getIndex();
                                if (index > mAudioIndex) {
                                    mAudioIndex = index;
                                }
                            }
                        }
                    } else if (obj instanceof DrawPath) { //画笔无论是谁都添加
                        historyItem.add(obj);
                        invalidate();
                    }
                }
            }
        } catch (Exception ex) {
        }
    }
    
    /**
     * Asks the callback to reposition every child annotation, history and session alike, for the
     * given display rect; this does nothing until a callback is set.
     */
    private void updateDrawView(RectF rect) {
        if (null != operCallback) {
            ArrayList<Object> objs = new ArrayList<Object>();
            if (null != historyItem) {
                objs.addAll(historyItem);
            }
            objs.addAll(drawItem);
            for (Object obj : objs) {
                if (obj instanceof DrawView) {
                    operCallback.updatePosition((DrawView)obj, rect);
                }
            }
        }
    }
    
    /**
     * point is already relative to rect's top-left corner, so it is tested against 0..width and
     * 0..height, edges included. Example: with a 500 by 1000 rect, (500, 0) is inside and (-1, 10)
     * is not.
     */
    private boolean pointInRect(PointF point, RectF rect) {
        boolean isIn = true;
        if (point.x < 0 || point.x > (rect.right - rect.left)) {
            isIn = false;
        }
        if (point.y < 0 || point.y > (rect.bottom - rect.top)) {
            isIn = false;
        }
        return isIn;
    }
    
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (null == getDrawable())
            return;
		
		float width = getWidth();
        float height = getHeight();
        
        RectF rect = getDisplayRect(getDisplayMatrix());
        float w = rect.width();
        float h = rect.height();
        PointF sz = new PointF(w, h);
        
        // Strokes are painted over the image in the order history, session, then the open stroke,
        // each built by genPath from the current display rect.
        for (int i = 0; i < historyItem.size(); ++i) {
            Object obj = historyItem.get(i);
            if (obj instanceof DrawPath) {
                DrawPath rd = (DrawPath) obj;
                Path p = rd.genPath(rect);
                canvas.drawPath(p, paint);
            }
        }
        for (int i = 0; i < drawItem.size(); ++i) {
            Object obj = drawItem.get(i);
            if (obj instanceof DrawPath) {
                DrawPath rd = (DrawPath) obj;
                Path p = rd.genPath(rect);
                canvas.drawPath(p, paint);
            }
        }
        if (null != currentDraw) {
            Path p = currentDraw.genPath(rect);
            canvas.drawPath(p, paint);
        }
	}
	
	//获取带笔记的图片
	public Bitmap getImageDrawable(){
		// Draws every stroke onto a mutable ARGB_8888 copy of mBitmap, with paths built for a rect
		// of the bitmap's own pixel size instead of the on-screen rect. Child views such as audio
		// annotations are not drawn.
		Bitmap bitmap = null;
		Drawable drawable = getDrawable();
		if(drawable == null)
			return null;
		
		float width = drawable.getIntrinsicWidth();
		float height = drawable.getIntrinsicHeight();
		
		Matrix matrix = new Matrix();  
		matrix.postScale((float)width/mBitmap.getWidth(), (float)height/mBitmap.getWidth());
        bitmap =mBitmap.copy(Bitmap.Config.ARGB_8888, true);  

		 Canvas canvas = new Canvas(bitmap);  
		 for(int i=0;i<historyItem.size();i++){
			 Object obj = historyItem.get(i);
			 if(obj instanceof DrawPath){
				 DrawPath rd = (DrawPath)obj;
				 Path p = rd.genPath(new RectF(0, 0,mBitmap.getWidth(), mBitmap.getHeight()));
				 canvas.drawPath(p, paint);
			 }
		 }
		 for(int i=0;i<drawItem.size();i++){
			 Object obj = drawItem.get(i);
			 if(obj instanceof DrawPath){
				 DrawPath rd = (DrawPath)obj;
				 Path p = rd.genPath(new RectF(0, 0,mBitmap.getWidth(), mBitmap.getHeight()));
				 canvas.drawPath(p, paint);
			 }
		 }
		 if(currentDraw != null){
			 Path p = currentDraw.genPath(new RectF(0, 0,mBitmap.getWidth(), mBitmap.getHeight()));
			 canvas.drawPath(p, paint);
		 }
		 
		return bitmap;
	}
	

	@Override
	public final void onGlobalLayout() {
		
		if (this == null)		
			return;
		
		final int top = getTop();
		final int right = getRight();
		final int bottom = getBottom();
		final int left = getLeft();
		
		if (top != mIvTop || bottom != mIvBottom || left != mIvLeft
				|| right != mIvRight) {
			
			updateBaseMatrix(getDrawable());

			// Update values as something has changed
			mIvTop = top;
			mIvRight = right;
			mIvBottom = bottom;
			mIvLeft = left;
		}
	}
	
	/**
	 * Fits the drawable into the view and then resets the user matrix. FIT_CENTER and FIT_START
	 * scale by width only, centre horizontally and pin the top. Example: a 1000 by 2000 image in a
	 * 500 by 800 view gets scale 0.5 and shows 500 by 1000 from y = 0, taller than the view, so it
	 * can be dragged vertically.
	 */
	private void updateBaseMatrix(Drawable drawable) {
		
		if (this == null || drawable == null) {
			return;
		}

		final float viewWidth = getWidth();
		final float viewHeight = getHeight();
		final int drawableWidth = drawable.getIntrinsicWidth();
		final int drawableHeight = drawable.getIntrinsicHeight();

		mBaseMatrix.reset();
		float widthScale = viewWidth / drawableWidth;
		float heightScale = viewHeight / drawableHeight;

		if (mScaleType == ScaleType.CENTER) {
			mBaseMatrix.postTranslate((viewWidth - drawableWidth) / 2F,
					(viewHeight - drawableHeight) / 2F);
		} else if (mScaleType == ScaleType.CENTER_CROP) {
			// The larger ratio covers the whole view, so one side may be cropped.
			float scale = Math.max(widthScale, heightScale);
			mBaseMatrix.postScale(scale, scale);
			mBaseMatrix.postTranslate((viewWidth - (drawableWidth * scale)) / 2F,
					(viewHeight - (drawableHeight * scale)) / 2F);
		} else if (mScaleType == ScaleType.CENTER_INSIDE) {
			// Capped at 1, so a small image is never enlarged.
			float scale = Math.min(1.0f, Math.min(widthScale, heightScale));
			mBaseMatrix.postScale(scale, scale);
			mBaseMatrix.postTranslate((viewWidth - (drawableWidth * scale)) / 2F,
					(viewHeight - (drawableHeight * scale)) / 2F);
		} else {
			RectF mTempSrc = new RectF(0, 0, drawableWidth, drawableHeight);
			RectF mTempDst = new RectF(0, 0, viewWidth, viewHeight);
			
			switch (mScaleType) {
			case FIT_CENTER:
				mBaseMatrix.postScale(widthScale, widthScale);
				mBaseMatrix.postTranslate((viewWidth-(drawableWidth*widthScale))/2,0);
				break;

			case FIT_START:
				mBaseMatrix.postScale(widthScale, widthScale);
				mBaseMatrix.postTranslate((viewWidth-(drawableWidth*widthScale))/2,0);
				break;

			case FIT_END:
				mBaseMatrix.setRectToRect(mTempSrc, mTempDst,
						Matrix.ScaleToFit.END);
				break;

			case FIT_XY:
				mBaseMatrix.setRectToRect(mTempSrc, mTempDst,
						Matrix.ScaleToFit.FILL);
				break;

			default:
				break;
			}
		}

		resetMatrix();
	}
	
	/**
     * 返回显示的图片的角位标
     * 
     * @return - Left, Top, Right, Bottom
     */
	public final RectF getDisplayRect() {
		// The user matrix is clamped before measuring; the result is null without a drawable and
		// is the shared mDisplayRect otherwise.
		checkMatrixBounds();
		return getDisplayRect(getDisplayMatrix());
	}

	/**
	 * 更新图片矩阵然后缩放成初始化时图片显示
	 */
	public void resetMatrix() {
		
		// Clearing mSuppMatrix drops all user pan and zoom, so the view shows just the base fit.
		mSuppMatrix.reset();
		setImageViewMatrix(getDisplayMatrix());
		checkMatrixBounds();
	}
	
	/**
	 * Applies the matrix to the view and then moves every annotation view to the resulting display
	 * rect, so child views follow pan and zoom.
	 */
	private void setImageViewMatrix(Matrix matrix) {

		if (this == null) {
			return;
		}

		checkImageViewScaleType();
		setImageMatrix(matrix);

		RectF displayRect = getDisplayRect(matrix);
		if (null != displayRect) {
			updateDrawView(displayRect);
		}
	}
	
	/**
	 * 返回图片矩阵。如果矩阵没被改变过。返回的矩阵等于初始化矩阵
	 * 
	 * @return - 用于显示的矩阵
	 */
	protected Matrix getDisplayMatrix() {
		// Rebuilt on each call: postConcat applies the user matrix after the base one, so user
		// translations and scale focus points are in view pixels.
		mDrawMatrix.set(mBaseMatrix);
		mDrawMatrix.postConcat(mSuppMatrix);
		return mDrawMatrix;
	}
	
	private void checkImageViewScaleType() {
		
		if (this == null) {
			return;
		} else if ((Object) this instanceof PhotoView)
			return;

		// The scale type must stay MATRIX for the display matrix to apply
		if (getScaleType() != ScaleType.MATRIX)
			throw new IllegalStateException("The ImageView's ScaleType has been changed"
					+ " since attaching a PhotoViewAttacher");
	}
	
	/**
	 * Maps the drawable's intrinsic bounds through the matrix into view coordinates.
	 */
	private RectF getDisplayRect(Matrix matrix) {
		
		if (this != null) {
			Drawable d = getDrawable();
			if (null != d) {
				mDisplayRect.set(0, 0, d.getIntrinsicWidth(),
						d.getIntrinsicHeight());
				
				matrix.mapRect(mDisplayRect);
				return mDisplayRect;
			}
		}
		
		return null;
	}
	
	/**
	 * Computes the shift that keeps the image in view. An image no taller or wider than the view
	 * is moved to the top or left, or to the bottom or right for FIT_END. A larger image moves
	 * only when a gap opens at an edge. Example: with a view 800 high, an image 1000 high at top
	 * 50 gives deltaY -50, and one at top -300, bottom 700 gives deltaY 100.
	 */
	private void checkMatrixBounds() {
		if (this == null)
			return;

		final RectF rect = getDisplayRect(getDisplayMatrix());
		if (null == rect)
			return;

		final float height = rect.height(), width = rect.width();
		float deltaX = 0, deltaY = 0;
		
		final int viewHeight = getHeight();
		if (height <= viewHeight) {
			switch (mScaleType) {
			case FIT_START:
				// FIT_START leaves the vertical position unchanged when the image fits.
				deltaY = 0;
				break;
			case FIT_END:
				deltaY = viewHeight - height - rect.top;
				break;
			default:
				deltaY = -rect.top;
				break;
			}
		} else if (rect.top > 0) {
			deltaY = -rect.top;
		} else if (rect.bottom < viewHeight) {
			deltaY = viewHeight - rect.bottom;
		}
		
		final int viewWidth = getWidth();
		if (width <= viewWidth) {
			switch (mScaleType) {
			case FIT_START:
				deltaX = -rect.left;
				break;
			case FIT_END:
				deltaX = viewWidth - width - rect.left;
				break;
			default:
				deltaX = -rect.left;
				break;
			}
			mScrollEdge = EDGE_BOTH;
		} else if (rect.left > 0) {
			mScrollEdge = EDGE_LEFT;
			deltaX = -rect.left;
		} else if (rect.right < viewWidth) {
			deltaX = viewWidth - rect.right;
			mScrollEdge = EDGE_RIGHT;
		} else {
			mScrollEdge = EDGE_NONE;
		}
		
		// Finally actually translate the matrix
		mSuppMatrix.postTranslate(deltaX, deltaY);
	}
	
	private static boolean hasDrawable(ImageView imageView) {
        return null != imageView && null != imageView.getDrawable();
    }
	
	private void checkAndDisplayMatrix() {
        // Clamp before applying, so the matrix set on the view already includes the correction.
        checkMatrixBounds();
        setImageViewMatrix(getDisplayMatrix());
    }
	
	private float getValue(Matrix matrix, int whichValue) {
        matrix.getValues(mMatrixValues);
        return mMatrixValues[whichValue];
    }

    /**
     * Reads only the user's zoom, so 1.0 means the fitted base size whatever the base scale is.
     */
    public final float getScale() {
        return getValue(mSuppMatrix, Matrix.MSCALE_X);
    }
	
	@Override
	public void onDrag(float dx, float dy) {
		
		if (this == null || !hasDrawable(this)) {
			return;
		}
		
		// dx and dy are view pixels added to the user matrix, then clamped.
		mSuppMatrix.postTranslate(dx, dy);
		checkAndDisplayMatrix();
	}

	@Override
	public void onFling(float startX, float startY, float velocityX,
			float velocityY) {
		
	}

	@Override
	public void onScale(float scaleFactor, float focusX, float focusY) {
		
		final float scale = getScale();
		// Zooming in stops once the user scale reaches mMaxScale, though one step may pass it;
		// zooming out is not limited here, and the touch-up handler brings it back to mMinScale.
		if (hasDrawable(this) && (scale < mMaxScale || scaleFactor < 1f)) {		
			mSuppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
			checkAndDisplayMatrix();
		}
	}
	
	/**
	 * Read on each call from SharedPreferencesHelper; fromJson compares it with DrawView.fromId,
	 * ignoring case.
	 */
	public String currentUserPkid() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance();
        return sharedPreferencesHelper.getString("loginId");
    }
	
	public String currentUserName() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance();
        return sharedPreferencesHelper.getString("loginUserRealName");
    }

    /**
     * Without a callback, question and audio taps create nothing, restored DrawViews are dropped
     * and updateDrawView does nothing.
     */
    public void setOperCallback(Callback cb) {
        operCallback = cb;
    }

	
	/**
	 * Multiplies the user scale by 1.07 or 0.93 each animation frame about a fixed focus, reposts
	 * itself until it passes the target, then applies one exact correction. Example: from 0.8
	 * toward 1.0 it goes 0.856, 0.916, 0.980, 1.049, and then a factor of 1.0/1.049 lands on 1.0.
	 */
	private class AnimatedZoomRunnable implements Runnable {

		// These are 'postScale' values, means they're compounded each iteration
		static final float ANIMATION_SCALE_PER_ITERATION_IN = 1.07f;
		static final float ANIMATION_SCALE_PER_ITERATION_OUT = 0.93f;

		private final float mFocalX, mFocalY;
		private final float mTargetZoom;
		private final float mDeltaScale;

		public AnimatedZoomRunnable(final float currentZoom, final float targetZoom,
				final float focalX, final float focalY) {
			mTargetZoom = targetZoom;
			mFocalX = focalX;
			mFocalY = focalY;

			if (currentZoom < targetZoom) {
				mDeltaScale = ANIMATION_SCALE_PER_ITERATION_IN;
			} else {
				mDeltaScale = ANIMATION_SCALE_PER_ITERATION_OUT;
			}
		}

		@Override
		public void run() {
			if (null == ImageEditView.this) {
				return;
			}

			mSuppMatrix.postScale(mDeltaScale, mDeltaScale, mFocalX, mFocalY);
			checkAndDisplayMatrix();

			final float currentScale = getScale();

			if ((mDeltaScale > 1f && currentScale < mTargetZoom) || (mDeltaScale < 1f && mTargetZoom < currentScale)) {
				// We haven't hit our target scale yet, so post ourselves again
				Compat.postOnAnimation(ImageEditView.this, this);
			} else {
				// We've scaled past our target zoom, so calculate the necessary scale so we're back at target zoom
				final float delta = mTargetZoom / currentScale;
				mSuppMatrix.postScale(delta, delta, mFocalX, mFocalY);
				checkAndDisplayMatrix();
			}
		}
	}
	
	/**
	 * Points given to addImageView and addAudioView are relative to the display rect's top-left
	 * corner, and rect is the display rect at that time.
	 */
	public interface Callback {
        public void addHistoryView(DrawView view, RectF rect);
        public void addImageView(DrawView yiwen, PointF point, RectF rect);
        public void addAudioView(DrawView audio, PointF point, RectF rect);
        public void removeView(View view);
        public void updatePosition(DrawView view, RectF rect);
    }
}

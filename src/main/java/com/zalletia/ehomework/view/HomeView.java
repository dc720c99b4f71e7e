/*
 * Lays out a home screen by hand: six tappable icons placed by absolute left/top margins inside a
 * RelativeLayout, joined by stretched connector images, with a bottom background strip and badge
 * counters on four of the icons. Each constructor runs initView. initView reads each drawable's
 * bounds through imageSize and scales them to screen pixels with realWidth/realHeight. It then
 * places every icon relative to icons placed before it, and sizes each connector from the centres
 * that center returns. setBageCount routes a type code to one badge, and onClick forwards taps to
 * the Callback once setCallback has supplied one.
 */
package com.zalletia.ehomework.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalletia.ehomework.R;
import com.jauker.widget.BadgeView;

public class HomeView extends RelativeLayout implements View.OnClickListener {

    public HomeView(Context context) {
        super(context);
        initView(context);
    }

    public HomeView(Context context, @Nullable AttributeSet attrs) {
        // Delegates to the three-argument constructor, so initView runs exactly once when the view
        // is inflated from XML.
        this(context,attrs,0);
    }

    public HomeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public HomeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }
    /**
     * Every position is a margin from this layout's top-left corner, and later icons read the
     * margins and sizes of earlier ones (lp, lp1, lp2 and so on), so the blocks must keep this
     * order and moving one icon shifts all icons derived from it.
     */
    protected void initView(Context context){
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // initView runs from the constructor, before this view has been measured, so horizontal
        // placement is computed against the full display width.
        int screenWidht = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        ImageView bottom = new ImageView(getContext());
        bottom.setImageResource(R.drawable.homepage_btm_bg);
        LayoutParams lp0 = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, pinning the background strip to the bottom edge.
        lp0.addRule(ALIGN_PARENT_BOTTOM,-1);
        bottom.setLayoutParams(lp0);
        addView(bottom);
        // Connector images are added before the icons they join so they draw beneath them; their
        // layout params are assigned later, once both end centres are known.
        ImageView line = new ImageView(getContext());

        line.setImageResource(R.drawable.zuoye_tiwen);
        addView(line);

        BitmapFactory.Options szZy = imageSize(R.drawable.icon_zy);
        iv_zy = new ImageView(getContext());
        iv_zy.setImageResource(R.drawable.icon_zy);
        iv_zy.setOnClickListener(this);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // Centres the icon on the display and then shifts it 25dp left: on a 1080 px display with
        // a 240 px icon at density 2.625, (1080-240)/2 - 66 = 354.
        lp.setMargins((screenWidht-realWidth(szZy)) / 2 - dp2Px(25), dp2Px(10), 0, 0);
        iv_zy.setLayoutParams(lp);
        addView(iv_zy);
        RelativeLayout rl1 = new RelativeLayout(getContext());
        // w is the side of the square inscribed in a circle whose diameter is the icon width
        // (about 0.707 of it), and the holder is inset by (width - w)/2 on both axes; a 240 px
        // icon gives w = 169 and an inset of 35.
        int w = (int)(realWidth(szZy)*Math.sin(Math.PI/4));
        LayoutParams lp_ = new LayoutParams(w,w);
        lp_.setMargins((screenWidht-realWidth(szZy)) / 2 - dp2Px(25) + (realWidth(szZy)-w)/2, dp2Px(10)+ (realWidth(szZy)-w)/2, 0, 0);
        rl1.setLayoutParams(lp_);
        addView(rl1);
         // The badge targets an empty holder instead of the icon itself and starts at 0 until
         // setBageCount changes it.
         bg1 = new BadgeView(getContext());
        bg1.setTargetView(rl1);
        bg1.setBadgeCount(0);


        ImageView line0 = new ImageView(getContext());
        line0.setImageResource(R.drawable.tiwen_zb);
        line0.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(line0);

        BitmapFactory.Options szTiwen = imageSize(R.drawable.icon_jp);
        iv_tw = new ImageView(getContext());
        iv_tw.setImageResource(R.drawable.icon_jp);

        iv_tw.setOnClickListener(this);
        LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // tw starts where zy's box ends horizontally, and its top is 50dp plus half of zy's
        // height.
        lp1.setMargins(lp.leftMargin + realWidth(szZy),dp2Px(50)+realHeight(szZy)/2,0,0);
        iv_tw.setLayoutParams(lp1);
        addView(iv_tw);

        RelativeLayout rl2 = new RelativeLayout(getContext());
        w  = (int)(realWidth(szTiwen)*Math.sin(Math.PI/4));
        LayoutParams lp_1 = new LayoutParams(w,w);
        lp_1.setMargins(lp.leftMargin + realWidth(szZy)+(realWidth(szTiwen)-w)/2,
                dp2Px(50)+realHeight(szZy)/2 + (realWidth(szTiwen)-w)/2, 0, 0);
        rl2.setLayoutParams(lp_1);
        addView(rl2);

         bg2 = new BadgeView(getContext());
        bg2.setTargetView(rl2);
        bg2.setBadgeCount(0);

        // The first connector box runs from zy's centre to tw's centre, with its top-left corner
        // at zy's centre, so tw's centre must stay right of and below zy's for both sides to be
        // positive.
        Point centerZY = center(szZy,lp);
        Point centerTw = center(szTiwen,lp1);
        LayoutParams tmp = new LayoutParams((int)(centerTw.x-centerZY.x),(int)(centerTw.y-centerZY.y));
        tmp.setMargins(centerZY.x,centerZY.y,0,0);
        line.setLayoutParams(tmp);


        ImageView line2 = new ImageView(getContext());

        line2.setImageResource(R.drawable.zhanban_jingpi);
        line2.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(line2);

        BitmapFactory.Options szZb = imageSize(R.drawable.icon_zb);
        ImageView iv_zb =new ImageView(getContext());


        iv_zb.setImageResource(R.drawable.icon_zb);
        iv_zb.setOnClickListener(this);
        LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // zb is placed left of zy, by 16dp plus half its own width, and its top lines up with tw's
        // vertical centre.
        lp2.setMargins(lp.leftMargin - dp2Px(16) - realWidth(szZb)/2,lp1.topMargin+realHeight(szTiwen)/2,0,0);
        iv_zb.setLayoutParams(lp2);
        addView(iv_zb);
        // The local variable shadows the field, so the field is assigned explicitly; onClick
        // compares tapped views against these fields.
        this.iv_zb = iv_zb;
        RelativeLayout rl3 =new RelativeLayout(getContext());
        w  = (int)(realWidth(szZb)*Math.sin(Math.PI/4));
        LayoutParams lp_2 = new LayoutParams(w,w);
        lp_2.setMargins(lp.leftMargin - dp2Px(16) - realWidth(szZb)/2+(realWidth(szZb)-w)/2,lp1.topMargin+realHeight(szTiwen)/2+(realWidth(szZb)-w)/2,0,0);

        rl3.setLayoutParams(lp_2);
        addView(rl3);
        bg3 = new BadgeView(getContext());
        bg3.setTargetView(rl3);
        bg3.setBadgeCount(0);

        Point centerZb= center(szZb,lp2);
        // zb lies left of and below tw, so this box starts at (zb centre x, tw centre y), and
        // FIT_XY stretches line0 to fill it.
        LayoutParams tmp1 = new LayoutParams((int)(centerTw.x-centerZb.x),(int)(centerZb.y-centerTw.y));
        tmp1.setMargins(centerZb.x,centerTw.y,0,0);
        line0.setLayoutParams(tmp1);

        ImageView line3 = new ImageView(getContext());
        line3.setImageResource(R.drawable.jingpi_paiti);
        line3.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(line3);


        BitmapFactory.Options szJingpi = imageSize(R.drawable.icon_fenceng);

        ImageView iv_jp =new ImageView(getContext());
        iv_jp.setImageResource(R.drawable.icon_fenceng);
        iv_jp.setOnClickListener(this);
        addView(iv_jp);
        LayoutParams lp3 = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // jp starts 5dp left of tw, and its top is 10dp above zb's bottom edge.
        lp3.setMargins(lp1.leftMargin-dp2Px(5),lp2.topMargin + realHeight(szZb)-dp2Px(10),0,0);
        iv_jp.setLayoutParams(lp3);
        this.iv_jp = iv_jp;

        RelativeLayout rl4 =new RelativeLayout(getContext());
        w  = (int)(realWidth(szJingpi)*Math.sin(Math.PI/4));
        LayoutParams lp_3 = new LayoutParams(w,w);
        lp_3.setMargins(lp1.leftMargin-dp2Px(5) + (realWidth(szJingpi)-w)/2,lp2.topMargin + realHeight(szZb)-dp2Px(10)+(realWidth(szJingpi)-w)/2,0,0);
        rl4.setLayoutParams(lp_3);
        addView(rl4);

        bg4 = new BadgeView(getContext());
        bg4.setTargetView(rl4);
        bg4.setBadgeCount(0);

        Point centerJp = center(szJingpi,lp3);
        // line2 spans from zb's centre down and to the right to jp's centre.
        LayoutParams tmp2 = new LayoutParams((int)(centerJp.x-centerZb.x),(int)(centerJp.y-centerZb.y));
        tmp2.setMargins(centerZb.x,centerZb.y,0,0);
        line2.setLayoutParams(tmp2);

        ImageView line4 = new ImageView(getContext());
        line4.setImageResource(R.drawable.paiti_bjgl);
        line4.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(line4);
        BitmapFactory.Options szPaiTi = imageSize(R.drawable.icon_pt);
        ImageView iv_pt= new ImageView(getContext());
        iv_pt.setImageResource(R.drawable.icon_pt);
        iv_pt.setOnClickListener(this);
        addView(iv_pt);
        LayoutParams lp4 = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // pt starts 28dp right of zb, and its top lines up with jp's vertical centre.
        lp4.setMargins(lp2.leftMargin + dp2Px(28),lp3.topMargin+realHeight(szJingpi)/2,0,0);
        iv_pt.setLayoutParams(lp4);
        this.iv_pt = iv_pt;
        Point centerPt = center(szPaiTi,lp4);
        // pt's centre lies left of and below jp's, so line3's box starts at (pt centre x, jp
        // centre y).
        LayoutParams tmp3 = new LayoutParams((int)(centerJp.x - centerPt.x),(int)(centerPt.y - centerJp.y));
        tmp3.setMargins(centerPt.x,centerJp.y,0,0);
        line3.setLayoutParams(tmp3);
        BitmapFactory.Options szBjgl = imageSize(R.drawable.icon_bjgl);
        ImageView iv_bjgl = new ImageView(getContext());
        iv_bjgl.setImageResource(R.drawable.icon_bjgl);
        iv_bjgl.setOnClickListener(this);
        addView(iv_bjgl);
        LayoutParams lp5 = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // The top works out so that bjgl's centre sits 16dp below pt's bottom edge: top + half of
        // bjgl's height = pt top + pt height + 16dp.
        lp5.setMargins(lp3.leftMargin+realHeight(szJingpi)/2-realWidth(szBjgl)-dp2Px(5),lp4.topMargin+realHeight(szPaiTi)-realHeight(szBjgl)/2+dp2Px(16),0,0);
        iv_bjgl.setLayoutParams(lp5);
        this.iv_bjgl = iv_bjgl;
        Point centerBjgl  =center(szBjgl,lp5);
        LayoutParams tmp4 = new LayoutParams((int)(centerBjgl.x - centerPt.x),(int)(centerBjgl.y-centerPt.y));
        tmp4.setMargins(centerPt.x,centerPt.y,0,0);
        // line4 runs from pt's centre down and to the right to bjgl's centre; pt and bjgl get no
        // badge.
        line4.setLayoutParams(tmp4);

    }
    /**
     * Null until setCallback is called; while it is null, onClick ignores every tap.
     */
    private Callback callback;
    public void setCallback(Callback c){
        callback = c;
    }
    private ImageView iv_zy,iv_tw,iv_zb,iv_bjgl,iv_jp,iv_pt;
    private BadgeView bg1,bg2,bg3,bg4;

    /**
     * The type codes map as follows: 0 sets the badge on iv_zy, 1 the one on iv_jp, 2 the one on
     * iv_zb, and 3 the one on iv_tw; any other type is ignored.
     */
    public void setBageCount(int count, int type) {
        if(type==0){
            bg1.setBadgeCount(count);
        }else if (type == 1){
            bg4.setBadgeCount(count);
        }else if(type == 2){
            bg3.setBadgeCount(count);
        }else if(type == 3){
            bg2.setBadgeCount(count);
        }

    }

    /**
     * Returns the icon's centre in this layout's coordinates, which is its margins plus half its
     * scaled size.
     */
    private Point center(BitmapFactory.Options info,LayoutParams lp){
        Point pt = new Point();
        pt.x = realWidth(info)/2+lp.leftMargin;
        pt.y = realHeight(info)/2+lp.topMargin;
        return pt;
    }
    /**
     *  获取图片的真实宽度
     */
    private int realWidth(BitmapFactory.Options options){
        // Scales the decoded width by target density over source density: a 100 px image from a
        // 320 dpi folder on a 480 dpi screen gives 100 * 480 / 320 = 150.
        return (int) (options.outWidth * (options.inTargetDensity * 1.0 / options.inDensity));
    }

    /**
     * 获取图片的真实高度
     */
    private int realHeight(BitmapFactory.Options options){
        return  (int) (options.outHeight * (options.inTargetDensity * 1.0 / options.inDensity));
    }
    /**
     * Multiplies by the screen density and rounds to the nearest pixel. At density 2.625, 25dp
     * gives 66 px.
     */
    private int dp2Px(int dp){
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        float dp2Px = dm.density;
        return (int)(dp*dp2Px+0.5);
    }

    /**
     *  获取图片的大小
     */
    private BitmapFactory.Options imageSize(int res){
        Point size = new Point();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only bounds are decoded and no pixel data is loaded; realWidth and realHeight read
        // outWidth/outHeight and the densities that decodeResource fills in.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(),res,options);
        return  options;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        // Taps are matched by identity against the fields set in initView; iv_tw triggers
        // clickJingpi and iv_jp triggers clickTiwen.
        if(callback!=null) {
            if (v == iv_zy) {
                callback.clickZuoye();
            } else if (v == iv_tw) {
                callback.clickJingpi();
            } else if (v == iv_zb) {
                callback.clickZhanban();
            } else if (v == iv_jp) {
                callback.clickTiwen();
            } else if (v == iv_pt) {
                callback.clickPaiti();
            } else if (v == iv_bjgl) {
                callback.clickBjgl();
            }
        }
    }

    /**
     * Has one method per icon, called from onClick on the UI thread.
     */
    public interface Callback{
        void clickZuoye();
        void clickTiwen();
        void clickJingpi();
        void clickZhanban();
        void clickPaiti();
        void clickBjgl();
    }
}

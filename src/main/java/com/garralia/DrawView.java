/*
 * Base layout for markers placed on a drawing. It keeps a position as fractions of the drawing
 * area, a sender id and name, and a JSON contract that does nothing until subclasses override it.
 * The static fromJson picks a stroke or marker class from the "type" field and fills it from the
 * same object.
 */
package com.garralia;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import org.json.JSONObject;

public class DrawView extends RelativeLayout implements DrawProtocol {
    static final int type_draw = 0;
    static final int type_audio = 1;
    static final int type_yiwen = 2;

    protected int type;
    protected PointF pointF;
    protected String fromId;
    protected String fromName;

    public DrawView(Context context) {
        super(context);
    }

    public void setPositionRate(PointF pt, RectF rt) {
        // Either this or fromJson must set pointF before getPosition or toJson read it.
        pointF = DrawPath.Point2Rate(pt, new PointF(rt.width(), rt.height()));
    }

    public PointF getPosition(RectF rt) {
        // Converts the stored fractions back to coordinates inside the given rectangle, offset by
        // its corner.
        PointF pt = DrawPath.Rate2Point(pointF, new PointF(rt.width(), rt.height()));
        pt = new PointF(pt.x + rt.left, pt.y + rt.top);
        return pt;
    }

    @Override
    public JSONObject toJson() {
        return null;
    }

    @Override
    public void fromJson(JSONObject object) {

    }

    public void genViewContent() {

    }

    public static DrawProtocol fromJson(JSONObject obj, Context context) {
        DrawProtocol protocol = null;
        try {
            int type = obj.getInt("type");
            if(type == type_yiwen) {
                protocol = new DVYiwenView(context);
            }
            else if(type == type_audio){
                protocol = new DVAudioView(context);
            }
            else if(type == type_draw) {
                protocol = new DrawPath();
            }
            // An unknown type leaves protocol null; the resulting exception is caught and null is
            // returned, as it is for a missing "type".
            protocol.fromJson(obj);
        }
        catch (Exception e) {

        }
        return protocol;
    }
}

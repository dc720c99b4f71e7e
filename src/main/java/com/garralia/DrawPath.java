/*
 * A freehand stroke stored as points given as fractions of the drawing area's width and height, so
 * it can be redrawn at any size. genPath scales those fractions into a given rectangle and joins
 * them with straight segments. toJson and fromJson store the x and y fractions as two parallel
 * comma-separated strings.
 */
package com.garralia;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class DrawPath implements DrawProtocol {
    private ArrayList<PointF> sets;

    public DrawPath() {
        sets = new ArrayList<PointF>();
    }

    public DrawPath(PointF p) {
        sets = new ArrayList<PointF>();
        sets.add(p);
    }

    /**
     * Example: point (200, 50) in a 400 by 100 area gives (0.5, 0.5); a zero dimension yields
     * infinity or NaN.
     */
    public static final PointF Point2Rate(PointF v, PointF size) {
        return new PointF(v.x / size.x, v.y / size.y);
    }

    /**
     * Inverse of Point2Rate: (0.5, 0.5) in a 400 by 100 area gives (200, 50).
     */
    public static final PointF Rate2Point(PointF v, PointF size) {
        return new PointF(v.x * size.x, v.y * size.y);
    }

    public void appendPoint(PointF pt) {
        sets.add(pt);
    }

    public Path genPath(RectF rt) {
        // 解析绘图路径数据
        Path path = new Path();
        for (int i = 0; i < sets.size(); i++) {
            PointF data = sets.get(i);
            data = Rate2Point(data, new PointF(rt.width(), rt.height()));
            // Shifts by the rectangle's corner, so the stroke lands inside that rectangle rather
            // than at the origin.
            data = new PointF(data.x + rt.left, data.y + rt.top);

            // The first point starts the path and each later one adds a line to it; with no points
            // the path is empty.
            if (i == 0) {
                path.moveTo(data.x, data.y);
            } else {
                path.lineTo(data.x, data.y);
            }
        }
        return path;
    }

    @Override
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            String x = new String();
            String y = new String();
            for (int i = 0; i < sets.size(); i++) {
                PointF it = sets.get(i);
                if (i == 0) {
                    // Example: points (0.1, 0.2) and (0.3, 0.4) give x "0.100000000,0.300000000"
                    // and y "0.200000000,0.400000000". The dot separator from Locale.CHINA keeps
                    // the commas unambiguous.
                    x = String.format(Locale.CHINA, "%.9f", it.x);
                    y = String.format(Locale.CHINA, "%.9f", it.y);
                } else {
                    x = String.format(Locale.CHINA, "%s,%.9f", x, it.x);
                    y = String.format(Locale.CHINA, "%s,%.9f", y, it.y);
                }
            }
            obj.put("type", DrawView.type_draw);
            obj.put("x", x);
            obj.put("y", y);
        } catch (Exception e) {

        }
        return obj;
    }

    @Override
    public void fromJson(JSONObject obj) {
        if (null != obj) {
            try {
                String x = obj.getString("x");
                String y = obj.getString("y");
                String xs[] = x.split(",");
                String ys[] = y.split(",");
                // Mismatched counts are cut to the shorter list. Points are appended to any
                // already held, and a bad number stops parsing but keeps the points added before
                // it.
                int len = Math.min(xs.length, ys.length);
                for (int i = 0; i < len; i++) {
                    PointF pointF = new PointF();
                    pointF.set(Float.valueOf(xs[i]).floatValue(), Float.valueOf(ys[i]).floatValue());
                    sets.add(pointF);
                }
            } catch (Exception e) {

            }
        }
    }
}

/*
 * A marker view on a drawing that shows only the name of whoever placed it, saved with type_yiwen.
 * Its center, stored as fractions of the drawing area, and the sender id and name round-trip
 * through toJson and fromJson. After loading, genViewContent copies the name into the label.
 */
package com.garralia;

import android.content.Context;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.zalletia.ehomework.R;

import org.json.JSONObject;

import java.util.Locale;

public class DVYiwenView extends DrawView {

    TextView tvName;

    public DVYiwenView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.tiwen_pic_layout, this, true);
        tvName = (TextView) findViewById(R.id.tv_name);
    }


    @Override
    public void genViewContent() {
        // Shows the name as loaded; nothing else is displayed by this marker.
        tvName.setText(fromName);
    }

    @Override
    public JSONObject toJson() {
        JSONObject object = new JSONObject();

        try {
            // Nine decimals with Locale.CHINA keep a dot separator, so getDouble in fromJson reads
            // the same values back.
            String x = String.format(Locale.CHINA, "%.9f", pointF.x);
            String y = String.format(Locale.CHINA, "%.9f", pointF.y);
            object.put("type", type_yiwen);
            object.put("x_center", x);
            object.put("y_center", y);
            // Null fields are written as empty strings so every key is present.
            object.put("from_id", (fromId == null) ? "" : fromId);
            object.put("from_name", (fromName == null) ? "" : fromName);
        }catch (Exception e){

        }
        return object;
    }

    @Override
    public void fromJson(JSONObject object) {
        if(null!=object) {
            // A missing key stops parsing silently, and the fields read before it stay set.
            try {
                float x = (float) object.getDouble("x_center");
                float y = (float) object.getDouble("y_center");
                pointF = new PointF(x, y);
                fromId = object.getString("from_id");
                fromName = object.getString("from_name");
            }
            catch (Exception e){

            }
        }
    }
}

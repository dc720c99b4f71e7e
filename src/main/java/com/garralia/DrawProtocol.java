/*
 * Common JSON save and restore contract for strokes and marker views.
 */
package com.garralia;

import org.json.JSONObject;

public interface DrawProtocol {
    JSONObject toJson();
    void fromJson(JSONObject object);
}

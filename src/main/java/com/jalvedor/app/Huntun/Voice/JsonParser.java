package com.jalvedor.app.Huntun.Voice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads iFlytek dictation results.
 */
public class JsonParser {

  /**
   * Joins the words of one result segment, {"ws":[{"cw":[{"w":"..."}, ...]}, ...]}, taking the
   * first candidate (cw) of each word slot (ws). Text that does not parse gives what was read
   * before the error.
   */
  public static String parseIatResult(String json) {
    StringBuilder ret = new StringBuilder();
    try {
      JSONObject joResult = new JSONObject(json);
      JSONArray words = joResult.getJSONArray("ws");
      for (int i = 0; i < words.length(); i++) {
        JSONArray items = words.getJSONObject(i).getJSONArray("cw");
        JSONObject obj = items.getJSONObject(0);
        ret.append(obj.getString("w"));
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return ret.toString();
  }
}

/*
 * A push-to-talk voice search panel over the AR camera activity. Pressing the start button asks
 * for RECORD_AUDIO if needed, otherwise it starts recognition, and releasing the button stops
 * listening. Partial results are keyed by their sn value and joined in arrival order into the
 * result text. On the last result, the joined text is trimmed, escaped and sent as a JavaScript
 * nearby search. Tapping outside or the close button cancels and dismisses, and detaching destroys
 * the recognizer.
 */
package com.jalvedor.app.Huntun.Voice;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v13.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.jalvedor.app.Huntun.ARCamActivity;
import com.jalvedor.app.Huntun.R;
import com.jalvedor.app.Huntun.Utils.Util;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceSearchPanel extends LinearLayout  {
  /**
   * Request code sent with the RECORD_AUDIO request, so the activity's permission callback can
   * tell this request apart.
   */
  public static final int VOICE_PERMISSION_REQUEST = 517;
  private static String TAG = VoiceSearchPanel.class.getSimpleName();

  ARCamActivity context;
  @BindView(R.id.space_out_side) public RelativeLayout outside;
  @BindView(R.id.close_voice) public Button btnClose;
  @BindView(R.id.btn_start) public Button btnStart;
  @BindView(R.id.text_result) public TextView mResultText;
  /**
   * Insertion order gives the spoken order when joining. A repeated sn overwrites its earlier
   * segment in place.
   */
  private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

  private SpeechRecognizer mIat;
  private String mEngineType = "cloud";


  public VoiceSearchPanel(ARCamActivity context){
    super(context);
    this.context = context;
    ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.voice_search_panel, this));

    // mInitListener is a field initializer, so it is already set when this constructor body runs.
    mIat = SpeechRecognizer.createRecognizer(context, mInitListener);

    btnStart.setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Returning true below consumes every touch event, so the button's press and release are
        // handled only here.
        if(event.getAction() == MotionEvent.ACTION_DOWN ) {
          Log.d(TAG, "ACTION_DOWN");

          if (PermissionChecker.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(context).setTitle(R.string.voice_per_title)
                .setMessage(R.string.voice_per_msg)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(context, new String[] { Manifest.permission.RECORD_AUDIO }, VOICE_PERMISSION_REQUEST);
                  }
                })
                .create().show();
          }else{
            doStartVoiceInput();
          }
        }else if (event.getAction() == MotionEvent.ACTION_UP){
          // Stopping is deferred 400 ms after release, and the label is reset at the same time.
          new Handler().postDelayed(new Runnable() {
            public void run() {
              Log.d(TAG, "ACTION_UP");

              btnStart.setText(R.string.long_press_speak);
              mIat.stopListening();
            }
          }, 400);

        }
        return true;
      }
    });

    OnClickListener ocl = new OnClickListener() {
      @Override
      public void onClick(View v) {
        mIat.cancel();
        btnStart.setText(R.string.long_press_speak);
        context.architectView.callJavascript("Utils.dismissVoiceSearch();");
      }
    };
    outside.setOnClickListener(ocl);
    btnClose.setOnClickListener(ocl);
  }

  /**
   * Clears the previous text and segments and reapplies all parameters before each session starts.
   */
  public void doStartVoiceInput(){
    Log.d(TAG, "doStartVoiceInput");

    mResultText.setText(null);
    mIatResults.clear();
    // 设置参数
    setParam();

    mResultText.setText("准备中...");
    ret = mIat.startListening(mRecognizerListener);
  }

  /**
   * The recognizer settings: "params" set to null first drops earlier settings, so each session
   * uses exactly the values below.
   */
  public void setParam(){
    // 清空参数
    mIat.setParameter("params", null);

    // 设置听写引擎
    mIat.setParameter("engine_type", mEngineType);
    // 设置返回结果格式
    mIat.setParameter("result_type", "json");

    // 设置语言
    mIat.setParameter("language", "zh_cn");
    // 设置语言区域
    //noinspection SpellCheckingInspection
    mIat.setParameter("accent", "mandrain");

    // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
    mIat.setParameter("vad_bos", "3000");
    // 设置语音后端点
    mIat.setParameter("vad_eos", "1000");

    // 设置返回结果无标点
    mIat.setParameter("asr_ptt", "0");
    // 设置音频保存格式和路径
    //noinspection SpellCheckingInspection
    mIat.setParameter("audio_format","wav");
    // The audio of each session is saved to the same fixed file under external storage.
    mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory()+"/msc/iat.wav");
  }

  /**
   * 初始化监听器。
   */
  private InitListener mInitListener = new InitListener() {

    @Override
    public void onInit(int code) {
      Log.d(TAG, "SpeechRecognizer init() code = " + code);
      if (code != ErrorCode.SUCCESS) {
        Util.toast(context,"初始化失败，错误码："+code);
      }
    }
  };

  /**
   * 听写监听器。
   */
  private RecognizerListener mRecognizerListener = new RecognizerListener() {

    @Override
    public void onBeginOfSpeech() {
      btnStart.setText(R.string.release_to_search);
    }

    @Override
    public void onError(SpeechError error) {
      Util.toast(context,error.getPlainDescription(true));
    }

    @Override
    public void onEndOfSpeech() {
      Util.toast(context, "结束说话");
    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
      Log.d(TAG, "isLast: " + isLast);
      printResult(results, isLast);

    }

    // Draws one dot per two volume units, e.g. n = 7 gives three dots.
    @Override
    public void onVolumeChanged(int n, byte[] arg1) {
      String dots = "";
      for(int i = 0; i < n / 2; i++) {
        dots += ".";
      }
      mResultText.setText("请说话.." + dots);

    }

    @Override
    public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
    }
  };

  int ret = 0;// 函数调用返回值




  /**
   * Shows every segment so far on each result. If the JSON can't be parsed, sn stays null and the
   * text is stored under a null key. optString returns "" when sn is absent.
   */
  private void printResult(RecognizerResult results, boolean isLast) {
    String text = JsonParser.parseIatResult(results.getResultString());
    Log.d("printResult", text);

    String sn = null;
    // 读取json结果中的sn字段
    try {
      JSONObject resultJson = new JSONObject(results.getResultString());
      sn = resultJson.optString("sn");
    } catch (JSONException e) {
      e.printStackTrace();
    }

    mIatResults.put(sn, text);

    StringBuffer resultBuffer = new StringBuffer();
    for (String key : mIatResults.keySet()) {
      resultBuffer.append(mIatResults.get(key));
    }

    mResultText.setText(resultBuffer.toString());

    // Only the final result starts a search; earlier ones just update the display.
    if (isLast) {
      // 转义后放入 JS 字符串字面量
      String escaped = trimResultString(resultBuffer.toString()).replace("\\", "\\\\").replace("'", "\\'");
      context.architectView.callJavascript("Huntun.AMap_searchNearBy('" + escaped + "');");
    }
  }


  /**
   * Removes the Chinese full stop and comma, then strips phrases made of a listed prefix and each
   * verb. The three two-character prefixes run before the bare one. Otherwise the bare pass would
   * remove the prefix plus its second character first, because that character is also in the verb
   * list, and the real verb would remain. A trailing 儿 is dropped when more than one character is
   * left.
   */
  private String trimResultString(String s){
    String filtered_result = s.replace("。", "").replace("，", "");
    String[] verbArray = new String[]{"吃","喝","玩","住","去","上","看","找","听","唱","说","撸","来","要","想","在","买","修","租","送","借","用"};
    for(String verb : verbArray){
      filtered_result = filtered_result.replace("我要" + verb, "");
    }
    for(String verb : verbArray){
      filtered_result = filtered_result.replace("我想" + verb, "");
    }
    for(String verb : verbArray){
      filtered_result = filtered_result.replace("我在" + verb, "");
    }
    for(String verb : verbArray){
      filtered_result = filtered_result.replace("我" + verb, "");
    }
    if(filtered_result.length() > 1){
      if(filtered_result.substring(filtered_result.length() - 1).equals("儿")){
        filtered_result = filtered_result.substring(0,filtered_result.length() - 1);
      }
    }

    // A non-empty query disables the start button. An empty one clears the display instead.
    if(!filtered_result.equals("")){
      btnStart.setEnabled(false);
    }else{
      mResultText.setText("");
    }

    return filtered_result;
  }

  /**
   * Cancels any session and then releases the recognizer when the panel leaves the window.
   */
  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (mIat != null) {
      mIat.cancel();
      mIat.destroy();
    }
  }
}

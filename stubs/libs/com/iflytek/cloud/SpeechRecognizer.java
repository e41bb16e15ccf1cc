// Stand-in for iFlytek MSC's SpeechRecognizer: there is no microphone or speech service. What the user says is
// supplied by the host, through supplyWords (used by the next session) or else system property
// "huntun.voice.words" (words separated by ","); stopListening hands it to the listener as one dictation
// result in iFlytek's JSON form, for the app's own parser.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechRecognizer {
    private static String[] suppliedWords;

    private RecognizerListener listener;
    private String[] words;

    private SpeechRecognizer() {
    }

    /**
     * The microphone's part: the words of the next listening session.
     */
    public static synchronized void supplyWords(String... words) {
        suppliedWords = words;
    }

    private static synchronized String[] takeWords() {
        String[] taken = suppliedWords;
        suppliedWords = null;
        if (taken == null) {
            String property = System.getProperty("huntun.voice.words");
            taken = property == null || property.isEmpty() ? new String[0] : property.split(",");
        }
        return taken;
    }

    /**
     * The InitListener hears SUCCESS once the main thread comes round.
     */
    public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initListener.onInit(ErrorCode.SUCCESS);
            }
        });
        return new SpeechRecognizer();
    }

    /**
     * Accepted and ignored: there is no engine to tune.
     */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        words = takeWords();
        listener.onBeginOfSpeech();
        return ErrorCode.SUCCESS;
    }

    public void stopListening() {
        if (listener == null) {
            return;
        }
        RecognizerListener current = listener;
        listener = null;
        current.onEndOfSpeech();
        if (words.length == 0) {
            current.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "您好像没有说话哦"));
        } else {
            current.onResult(new RecognizerResult(toDictationJson(words)), true);
        }
    }

    public void cancel() {
        listener = null;
    }

    public boolean destroy() {
        listener = null;
        return true;
    }

    // {"sn":1,"ls":true,"ws":[{"cw":[{"w":"..."}]}, ...]}
    private static String toDictationJson(String[] words) {
        try {
            JSONArray ws = new JSONArray();
            for (String word : words) {
                ws.put(new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", word))));
            }
            return new JSONObject().put("sn", 1).put("ls", true).put("ws", ws).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

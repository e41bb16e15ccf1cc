/*
 * Tests the AR screen's voice search panel. With the microphone allowed, holding the speak button
 * changes its label and releasing it shows the recognized words and sends a nearby search. Without
 * the permission, a tap shows an explanation dialog, and its positive button requests RECORD_AUDIO
 * with code 517. Once the result is delivered by hand, a press followed by a close before release
 * sends only the dismiss script. The speak and said helpers read the button and the result text
 * from the current panel.
 */
package com.jalvedor.app.Huntun;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import com.iflytek.cloud.SpeechRecognizer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** Job 11: the voice search panel of the AR main screen. */
public class VoiceSearchTest extends ArTestBase {

    private Button speak() {
        return panels().findViewById(R.id.btn_start);
    }

    private String said() {
        return ((TextView) panels().findViewById(R.id.text_result)).getText().toString();
    }

    @Test
    public void heldTheButtonHearsWordsShowsAndSearchesThem() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        openAr();
        world("{\"action\":\"showVoiceSearch\"}");
        // Both pieces come back from the recognizer: the panel shows them joined as 我要吃面馆, but the
        // search script carries only 面馆.
        SpeechRecognizer.supplyWords("我要吃", "面馆");
        int before = scriptCount();

        // Pressing shows release_to_search, and releasing brings back long_press_speak.
        touch(speak(), MotionEvent.ACTION_DOWN, 0);
        assertEquals(ar.getString(R.string.release_to_search), speak().getText().toString());
        touch(speak(), MotionEvent.ACTION_UP, 0);
        idle(400);
        assertEquals("我要吃面馆", said());
        assertEquals(ar.getString(R.string.long_press_speak), speak().getText().toString());
        assertEquals(Collections.singletonList("Huntun.AMap_searchNearBy('面馆');"), scripts(before));

        tap(panels().findViewById(R.id.close_voice));
        // Starting from before + 1 skips the search script, so the dismiss script is the first one
        // left.
        assertEquals("Utils.dismissVoiceSearch();", scripts(before + 1).get(0));
        world("{\"action\":\"dismissVoiceSearch\"}");
        assertEquals(0, panels().getChildCount());
    }

    @Test
    public void withoutTheMicrophoneItAsksAndClosingWhileHeldCancels() {
        openAr();
        world("{\"action\":\"showVoiceSearch\"}");
        SpeechRecognizer.supplyWords("火锅");
        int before = scriptCount();

        // This is a plain tap without the permission, so no recognition starts and the explanation
        // dialog appears instead.
        tap(speak());
        idle(400);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(ar.getString(R.string.voice_per_msg), Shadows.shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(ar).getLastRequestedPermission();
        // 517 is the request code the screen uses, and the same code has to be passed to
        // onRequestPermissionsResult below.
        assertEquals(517, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        assertEquals("", said());
        assertEquals(Collections.emptyList(), scripts(before));

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Robolectric only records permission requests, so the grant is delivered by calling the
        // callback directly.
        ar.onRequestPermissionsResult(517, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(ar.getString(R.string.long_press_speak), ShadowToast.getTextOfLatestToast());
        touch(speak(), MotionEvent.ACTION_DOWN, 0);
        assertEquals(ar.getString(R.string.release_to_search), speak().getText().toString());
        // The panel is closed while the button is still held, and the release comes only
        // afterwards.
        tap(panels().findViewById(R.id.close_voice));
        touch(speak(), MotionEvent.ACTION_UP, 0);
        idle(400);
        assertEquals(ar.getString(R.string.long_press_speak), speak().getText().toString());
        // Only the dismiss script is sent: releasing after a close doesn't search, even though 火锅
        // was supplied.
        assertEquals(Arrays.asList("Utils.dismissVoiceSearch();"), scripts(before));
    }
}

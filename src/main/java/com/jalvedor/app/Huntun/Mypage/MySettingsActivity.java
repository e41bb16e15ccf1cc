/*
 * Shows the settings screen as a list built from the mp_settings_array resource and maps taps on
 * rows to actions by row position. onCreate turns each title into a MySettingData row and adds the
 * app version on the right of the version row. It then hands the rows to MySettingsAdapter.
 * Positions 0 to 4 open web pages in OtherWebviewActivity, position 5 restarts the walkthrough and
 * position 7 logs out, clearing stored login data and restarting at LoginActivity.
 */
package com.jalvedor.app.Huntun.Mypage;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvedor.app.Huntun.LoginActivity;
import com.jalvedor.app.Huntun.R;
import com.jalvedor.app.Huntun.Realm.LocalStorage;
import com.jalvedor.app.Huntun.Utils.BaseActivity;
import com.jalvedor.app.Huntun.Utils.Util;
import com.jalvedor.app.Huntun.WalkThroughActivity;
import com.jalvedor.app.Huntun.OtherWebviewActivity;

import java.util.ArrayList;

public class MySettingsActivity extends BaseActivity {
    ListView listView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_settings);

        ImageView backbtn = (ImageView) findViewById(R.id.mp_back_button);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MySettingsActivity.this.finish();
            }
        });

        TextView titleTV = (TextView) findViewById(R.id.mp_setting_title);
        titleTV.setText(R.string.settings);

        listView = (ListView)findViewById(R.id.mp_setting_listview);
        final MySettingsAdapter adapter = new MySettingsAdapter(this);

        String[] dataArray= getResources().getStringArray(R.array.mp_settings_array);
        final ArrayList<MySettingData> list = new ArrayList<MySettingData>();
        for (String t: dataArray) {
            MySettingData d = new MySettingData(t);
            // The version row is found by its exact title text. If the package lookup fails, the
            // right title stays the empty string, never null, which the adapter requires.
            if (t.equals("版本")) {
                String str = "";
                try {
                    str = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                    Log.d("Mypage", str);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                d.setRightTitle(str);
            }
            list.add(d);
        }
        adapter.setDataList(list);

        listView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        listView.setDivider(null);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Actions follow the row order in mp_settings_array; position 6 and any position
                // above 7 have no case and do nothing.
                switch (position) {
                    case 0:
                        showWebpage("https://docs.app.example/m/copyright", "版权说明");
                        break;
                    case 1:
                        showWebpage("https://docs.app.example/m/privacy", "隐私政策");
                        break;
                    case 2:
                        showWebpage("https://docs.app.example/m/disclaimer", "免责声明");
                        break;
                    case 3:
                        showWebpage("https://docs.app.example/m/service", "服务协议");
                        break;
                    case 4:
                        showWebpage("https://docs.app.example/m/contact", "联系我们");
                        break;
                    case 5:
                        showWalkthroughAndResetTutorial();
                        break;
                    case 7:
                        performLogout();
                        break;
                }
            }
        });
    }

    private void showWebpage(String url, String title) {
        Intent i = new Intent(MySettingsActivity.this, OtherWebviewActivity.class);
        i.putExtra("url", url);
        i.putExtra("title", title);

        Bundle pushAnim = ActivityOptions.makeCustomAnimation(
                getApplicationContext(), R.anim.enter_right_in, R.anim.enter_left_out)
                .toBundle();
        startActivity(i, pushAnim);
    }

    private void showWalkthroughAndResetTutorial() {
        // Cleared before the walkthrough starts; this screen stays open beneath it.
        Util.clearAllTutorial(this);

        Intent intent = new Intent(this, WalkThroughActivity.class);
        startActivity(intent);
    }

    private void performLogout() {
        // The toast is shown before any stored data is removed.
        Util.toast(this, getString(R.string.logged_out));
        LocalStorage.removeUser(this);

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Each removal is committed on its own. The clear below then empties the whole default
        // preferences file, including the avatar URL that EditUserDataActivity reads.
        sp.edit().remove("EXTRA_WX_ACCESS_TOKEN").commit();
        sp.edit().remove("EXTRA_WX_OPEN_ID").commit();
        sp.edit().remove("EXTRA_WX_REFRESH").commit();
        sp.edit().remove("EXTRA_WX_EXPIRE").commit();
        sp.edit().remove("EXTRA_WX_NAME").commit();
        sp.edit().remove("EXTRA_WX_AVATAR_IMAGE_URL").commit();
        sp.edit().remove("EXTRA_WX_UNION_ID").commit();
        sp.edit().clear().commit();

        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK drops the existing back stack, so back from the login screen
        // cannot return to logged-in screens; finish also ends this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}

/*
 * Shows the signed-in user's profile page. On every resume it sets the avatar from a URL saved in
 * default shared preferences, or from the local default image. It also requests the profile from
 * the user data service and fills the name, scan count, gender, age, income and tag views when the
 * result arrives on the main thread. Each fetched thumbnail URL is written back under the same
 * preference key that onResume reads, so the next resume can show it before the request finishes.
 * The buttons open the edit page, the settings page, the favourites room list, or a share popup.
 */
package com.jalvedor.app.Huntun.Mypage;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;

import com.jalvedor.app.Huntun.Analytics.NXAnalytics;
import com.jalvedor.app.Huntun.Models.UserProfile;
import com.jalvedor.app.Huntun.R;
import com.jalvedor.app.Huntun.Realm.LocalStorage;
import com.jalvedor.app.Huntun.RequestEntity.EmptyEntity;
import com.jalvedor.app.Huntun.RoomList.RoomListActivity;
import com.jalvedor.app.Huntun.Services.UserDataService;
import com.jalvedor.app.Huntun.Utils.BaseActivity;
import com.jalvedor.app.Huntun.Utils.CircleTransform;
import com.jalvedor.app.Huntun.Utils.RetryWithDelay;
import com.jalvedor.app.Huntun.Utils.ServiceGenerator;
import com.jalvedor.app.Huntun.Utils.Util;
import com.jalvedor.app.Huntun.Utils.WechatShareManager;
import com.squareup.picasso.Picasso;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MypageActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and null before that call, so no listener or request
     * callback may touch these views earlier.
     */
    @BindView(R.id.mp_avatar)
    ImageView avatar;

    @BindView(R.id.industry_tag_group)
    TagContainerLayout industryTag;

    @BindView(R.id.company_property_tag_group)
    TagContainerLayout companyPropertyTag;

    @BindView(R.id.mp_display_name)
    TextView displayNameTV;

    @BindView(R.id.mp_scan_times)
    TextView scanTimesTV;

    @BindView(R.id.mp_user_gender)
    TextView genderTV;

    @BindView(R.id.mp_user_age)
    TextView ageTV;

    @BindView(R.id.mp_user_income)
    TextView incomeTV;

    @BindView(R.id.mp_favorites)
    Button checkFavorites;

    @BindView(R.id.mp_shareApp)
    Button shareApp;


    /**
     * Latest profile delivered to onNext; it stays null until the first response arrives.
     */
    private UserProfile userProfile;

    /**
     * Each onResume overwrites this with the subscription of a new request, and onDestroy cancels
     * whichever one it holds at that point.
     */
    private Subscription profileSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mypage);

        // Must run after setContentView because binding looks views up in the inflated layout;
        // without it shareApp and checkFavorites are still null when their listeners are set
        // below.
        ButterKnife.bind(this);

        // The back, edit and settings views are looked up directly instead of being bound fields,
        // since they are only needed here.
        ImageView backbtn = (ImageView) findViewById(R.id.mp_back_button);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Button editButton = (Button) findViewById(R.id.mp_edit_button);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NXAnalytics.trackEvent(MypageActivity.this,"Profile","edit");

                Intent i = new Intent(MypageActivity.this, EditUserDataActivity.class);
                startActivity(i);
            }
        });

        ImageView settings = (ImageView) findViewById(R.id.user_setting);
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 统计代码，记录用户去设置页面的行为
                NXAnalytics.trackEvent(MypageActivity.this,"Profile","setting");

                Intent i = new Intent(MypageActivity.this, MySettingsActivity.class);
                // The settings page slides in from the right while this page leaves to the left.
                Bundle bundle = ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.enter_right_in,R.anim.enter_left_out).toBundle();
                startActivity(i,bundle);

            }
        });

        shareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NORMAL SHARE ENTRY
                // 统计代码，记录用户主动分享APP的行为
                NXAnalytics.trackEvent(MypageActivity.this,"Profile","shareApp");

                // The popup is anchored to the share button and its items come from the
                // share_methods menu.
                PopupMenu popup = new PopupMenu(MypageActivity.this, shareApp);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.share_methods, popup.getMenu());
                popup.show();

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // WECHAT
                        WechatShareManager mShareManager = WechatShareManager.getInstance(MypageActivity.this);

                        switch (item.getItemId()) {
                            case R.id.wxchat:
                                // scene 0: chat session
                                mShareManager.shareByWebchat(mShareManager.getShareContentWebpag(getString(R.string.share_app_title), getString(R.string.share_app_content), "https://app.example", R.drawable.logo_title), 0);
                                break;
                            case R.id.wxfriend:
                                // scene 1: timeline
                                mShareManager.shareByWebchat(mShareManager.getShareContentWebpag(getString(R.string.share_app_title), getString(R.string.share_app_content), "https://app.example", R.drawable.logo_title), 1);
                                break;
                            // Any item other than the two scene entries falls through to a
                            // plain-text share through the system chooser.
                            default:
                                // WECHAT DONE

                                try {
                                    Uri uri = Uri.parse("android.resource://"+getPackageName()+"/"+ R.drawable.logo_huntun);
                                    Log.i("URI",uri.toString());
                                    Intent i = new Intent(Intent.ACTION_SEND);
                                    // The shared text is the app title and content strings joined
                                    // by a newline, and the chooser lets the user pick the
                                    // receiving app.
                                    i.setType("text/*");
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    String sAux = getString(R.string.share_app_title)+"\n"+getString(R.string.share_app_content);
                                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                                    startActivity(Intent.createChooser(i, getString(R.string.pls_choose)));
                                } catch(Exception e) {
                                    e.toString();
                                }

                                break;

                        }

                        // Returning true marks every item click as handled, whichever branch ran.
                        return true;
                    }
                });

            }
        });

        checkFavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NXAnalytics.trackEvent(MypageActivity.this,"Profile","checkFav");

                Intent intent = new Intent(MypageActivity.this, RoomListActivity.class);
                // Opens the room list with the boolean extra EXTRA_LIKE set and a label string
                // under "key".
                intent.putExtra("EXTRA_LIKE",true);
                intent.putExtra("key", "收藏房源");
                startActivity(intent);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including a return from the edit page, so changes made there are
        // reloaded.
        fetchUserProfile();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // An empty default means no URL has been saved yet.
        String avatarUrl = sharedPreferences.getString("EXTRA_WX_AVATAR_IMAGE_URL", "");

        // When logged out or with no saved URL, the default image is set, so a previous user's
        // avatar is not shown.
        if(LocalStorage.isUserLoggedIn(this) && !avatarUrl.isEmpty()) {
            Picasso.with(this)
                    .load(avatarUrl)
                    .placeholder(R.drawable.icon_mypage_myphoto3x)
                    .error(R.drawable.noimage)
                    .transform(new CircleTransform())
                    .into(avatar);

        } else {
            // USE LOCAL DEFAULT AVATAR
            avatar.setImageResource(R.drawable.icon_mypage_myphoto3x);
        }

        // 那么从下级页面回来之后更新他的用户名、标签、头像等。
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the activity is destroyed before its first resume; cancelling stops a late
        // onNext from writing into views of a destroyed page.
        if (profileSubscription != null) profileSubscription.unsubscribe();
    }

    private void fetchUserProfile() {
        // The service is built with the stored access token, and errors pass through
        // RetryWithDelay(3, 3000) before reaching onError. The call runs on a new thread and
        // delivers on the main thread, so onNext may update views directly.
        profileSubscription = ServiceGenerator.createService(UserDataService.class, LocalStorage.getAccessToken(this))
                .getUserProfile(new EmptyEntity())
                .retryWhen(new RetryWithDelay(3, 3000))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserProfile>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text "null" before logging.
                        Log.e("Mypage-ERROR", String.valueOf(e.getLocalizedMessage()));
                    }

                    @Override
                    public void onNext(UserProfile profile) {
                        Log.d("Mypage", "Succeeded." + profile.toString());

                        // An empty thumbnail keeps whatever avatar onResume set. A non-empty one
                        // is saved with a synchronous commit, then loaded and cropped to a circle.
                        if(!profile.getThumbnail().isEmpty()) {
                            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MypageActivity.this);
                            sp.edit().putString("EXTRA_WX_AVATAR_IMAGE_URL", profile.getThumbnail()).commit();

                            Picasso.with(MypageActivity.this)
                                    .load(profile.getThumbnail())
                                    .placeholder(R.drawable.icon_mypage_myphoto3x)
                                    .error(R.drawable.noimage)
                                    .transform(new CircleTransform())
                                    .into(avatar);
                        }

                        userProfile = profile;
                        displayNameTV.setText(profile.getDisplayName());
                        // formatScanTimes is a format string that receives the scan count.
                        scanTimesTV.setText(String.format(getString(R.string.formatScanTimes), profile.getScanCount()));

                        // 用户的性别
                        String[] genderTypes = getResources().getStringArray(R.array.gender_type);
                        // The gender value is used as an index into gender_type; any value outside
                        // the array leaves the text unchanged.
                        if(profile.getGender() >= 0 && profile.getGender() < genderTypes.length) {
                            genderTV.setText(genderTypes[profile.getGender()]);
                        }

                        // 用户的年龄
                        String[] ageDisplays = getResources().getStringArray(R.array.age_display_array);
                        // Turns a birth year into a decade bucket: 1950–1959 gives 0, and 1985
                        // gives (1985-1950)/10 = 3. A year before 1950 or a bucket outside the
                        // array leaves the age text unchanged.
                        final int ageIndex = (profile.getAge() - 1950) / 10;     //[1950-1959] => 0
                        if(profile.getAge() >= 1950 && ageIndex < ageDisplays.length) {
                            ageTV.setText(ageDisplays[ageIndex]);
                        }

                        // 用户的收入
                        String[] incomeDisplay = getResources().getStringArray(R.array.income_display_array);
                        int [] incomeLowerValues = getResources().getIntArray(R.array.income_lower_array);
                        // The profile's lower income bound is looked up in income_lower_array, and
                        // the position found selects the display label. A negative position, or
                        // one past the end of the label array, shows "-".
                        int incomeIndex = Util.findIndex(incomeLowerValues, profile.getIncomeLower());
                        if(incomeIndex >= 0 && incomeIndex < incomeDisplay.length) {
                            incomeTV.setText(incomeDisplay[incomeIndex]);
                        } else {
                            incomeTV.setText("-");
                        }

                        // A null industry list is shown as a single to_fill_your_info tag; the
                        // company property tags follow the same rule below.
                        if(profile.getIndustry() != null) {
                            industryTag.setTags(profile.getIndustry());
                        } else {
                            industryTag.setTags(getString(R.string.to_fill_your_info));
                        }

                        if(profile.getCompanyProperty() != null) {
                            companyPropertyTag.setTags(profile.getCompanyProperty());
                        } else {
                            companyPropertyTag.setTags(getString(R.string.to_fill_your_info));
                        }
                    }
                });
    }
}

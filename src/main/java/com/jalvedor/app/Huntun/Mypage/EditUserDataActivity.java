/*
 * Lets a signed-in user pick profile attributes from five groups of tags and send them to the
 * server. onCreate fills each tag group from a resource array and installs a click handler. Each
 * handler writes the chosen value into the shared userProfile field and repaints its group so only
 * the tapped tag is highlighted. fetchUserProfile runs at the end of onCreate, and its onNext
 * assigns userProfile and highlights the stored choices. The save menu item goes through
 * saveAndCLose to saveUserData, which posts the whole profile and closes the screen when a
 * response arrives. Both network calls are kept as subscriptions so onDestroy can cancel them.
 */
package com.jalvedor.app.Huntun.Mypage;

import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.jalvedor.app.Huntun.Models.ResultCodeMsg;
import com.jalvedor.app.Huntun.Models.UserProfile;
import com.jalvedor.app.Huntun.R;
import com.jalvedor.app.Huntun.Realm.LocalStorage;
import com.jalvedor.app.Huntun.RequestEntity.EmptyEntity;
import com.jalvedor.app.Huntun.RequestEntity.RequestUserData;
import com.jalvedor.app.Huntun.Services.UserDataService;
import com.jalvedor.app.Huntun.Utils.BaseActivity;
import com.jalvedor.app.Huntun.Utils.CircleTransform;
import com.jalvedor.app.Huntun.Utils.RetryWithDelay;
import com.jalvedor.app.Huntun.Utils.ServiceGenerator;
import com.jalvedor.app.Huntun.Utils.Util;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditUserDataActivity extends BaseActivity {
    private ImageView avatarView;
    private TextView displayNameText;
    private TagContainerLayout genderTagGroup;
    private TagContainerLayout industryTagGroup;
    private TagContainerLayout salaryTagGroup;
    private TagContainerLayout companyPropertyTagGroup;
    private TagContainerLayout ageTagGroup;

    /**
     * Colours for the two tag states: a selected tag gets redColor behind whiteColor text, the
     * others a transparent background with darkGray text. The click handlers and the fetch use the
     * same pair.
     */
    private int redColor = Color.rgb(245, 97, 97);
    private int whiteColor = Color.rgb(255, 255, 255);
    private int darkGray = Color.rgb(102, 102, 102);
    private int transparent = Color.TRANSPARENT;

    /**
     * Null until the fetch returns the server copy, so taps made before then are ignored and save
     * waits; a failed fetch leaves it null, so no blank profile is sent over the stored one.
     */
    private UserProfile userProfile;

    /**
     * Held so onDestroy can unsubscribe; each is replaced on every call to its method.
     */
    private Subscription profileSubscription;
    private Subscription saveSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_data);
        // The up arrow is handled by onSupportNavigateUp and the home case below, and both close
        // the screen without saving.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("更新个人信息");

        avatarView = (ImageView) findViewById(R.id.user_profile_photo);
        displayNameText = (TextView) findViewById(R.id.mp_display_name);
        genderTagGroup = (TagContainerLayout) findViewById(R.id.gender_tag_group);
        industryTagGroup = (TagContainerLayout) findViewById(R.id.industry_tag_group);
        salaryTagGroup = (TagContainerLayout) findViewById(R.id.salary_tag_group);
        ageTagGroup = (TagContainerLayout) findViewById(R.id.age_tag_group);
        companyPropertyTagGroup = (TagContainerLayout) findViewById(R.id.company_property_tag_group);

        String[] genderArray = getResources().getStringArray(R.array.gender_type);
        List<String> genderTags = Arrays.asList(genderArray);
        // Tags are placed in array order, so a tag's position equals its index in genderArray; the
        // click handler and the fetch both rely on that.
        genderTagGroup.setTags(genderTags);
        genderTagGroup.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                if (userProfile == null) {
                    return;
                }
                // Gender is stored as the tag's position, not its text, so reordering gender_type
                // changes what saved values mean.
                userProfile.setGender(position);

                // The tapped tag is painted as selected first, then the loop repaints every other
                // position, so one tag per group stays highlighted. The loop runs to the array
                // length, which assumes the group holds exactly one tag per array entry.
                TagView tagView = genderTagGroup.getTagView(position);
                tagView.setTagBackgroundColor(redColor);
                tagView.setTagTextColor(whiteColor);

                //reset others
                for (int i = 0, count = genderArray.length; i < count; i++) {
                    if (i != position) {
                        TagView view = genderTagGroup.getTagView(i);
                        view.setTagBackgroundColor(transparent);
                        view.setTagTextColor(darkGray);
                        view.invalidate();
                    }
                }
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });

        final String[] industryArray = getResources().getStringArray(R.array.industry_display_array);
        List<String> industryTags = Arrays.asList(industryArray);
        industryTagGroup.setTags(industryTags);
        industryTagGroup.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                if (userProfile == null) {
                    return;
                }
                // Industry and company property are stored as display text, and the fetch finds
                // the tag again by matching this text with indexOf.
                userProfile.setIndustry(text);

                TagView tagView = industryTagGroup.getTagView(position);
                tagView.setTagBackgroundColor(redColor);
                tagView.setTagTextColor(whiteColor);

                //reset others
                for (int i = 0, count = industryArray.length; i < count; i++) {
                    if (i != position) {
                        TagView view = industryTagGroup.getTagView(i);
                        view.setTagBackgroundColor(transparent);
                        view.setTagTextColor(darkGray);
                        view.invalidate();
                    }
                }
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });

        final String[] salaryArray = getResources().getStringArray(R.array.income_display_array);
        final int[] salaryLowerArray = getResources().getIntArray(R.array.income_lower_array);
        final int[] salaryUpperArray = getResources().getIntArray(R.array.income_upper_array);
        List<String> salaryTags = Arrays.asList(salaryArray);
        salaryTagGroup.setTags(salaryTags);
        salaryTagGroup.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                if (userProfile == null) {
                    return;
                }
                // The three salary arrays are read in parallel by position, so they must have
                // equal length; for example, position 2 takes salaryLowerArray[2] and
                // salaryUpperArray[2].
                userProfile.setIncomeLower(salaryLowerArray[position]);
                // An upper bound of -1 in the resource is sent as Integer.MAX_VALUE (2147483647),
                // so that band has no effective ceiling.
                userProfile.setIncomeUpper(salaryUpperArray[position] == -1 ? Integer.MAX_VALUE : salaryUpperArray[position]);

                TagView tagView = salaryTagGroup.getTagView(position);
                tagView.setTagBackgroundColor(redColor);
                tagView.setTagTextColor(whiteColor);

                //reset others
                for (int i = 0, count = salaryArray.length; i < count; i++) {
                    if (i != position) {
                        TagView view = salaryTagGroup.getTagView(i);
                        view.setTagBackgroundColor(transparent);
                        view.setTagTextColor(darkGray);
                        view.invalidate();
                    }
                }
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });

        final String[] ageArray = getResources().getStringArray(R.array.age_display_array);
        final int[] ageYearArray = getResources().getIntArray(R.array.age_year_array);
        List<String> ageTags = Arrays.asList(ageArray);
        ageTagGroup.setTags(ageTags);
        ageTagGroup.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                if (userProfile == null) {
                    return;
                }
                // Age is saved as the age_year_array value at the tapped position, and the fetch
                // maps it back to a tag with the decade formula, so the two resources must line
                // up.
                userProfile.setAge(ageYearArray[position]);

                TagView tagView = ageTagGroup.getTagView(position);
                tagView.setTagBackgroundColor(redColor);
                tagView.setTagTextColor(whiteColor);
                //reset others
                for (int i = 0, count = ageArray.length; i < count; i++) {
                    if (i != position) {
                        TagView view = ageTagGroup.getTagView(i);
                        view.setTagBackgroundColor(transparent);
                        view.setTagTextColor(darkGray);
                        view.invalidate();
                    }
                }
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });

        final String[] companyArray = getResources().getStringArray(R.array.company_display_array);
        List<String> companyTags = Arrays.asList(companyArray);
        companyPropertyTagGroup.setTags(companyTags);
        companyPropertyTagGroup.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                if (userProfile == null) {
                    return;
                }
                userProfile.setCompanyProperty(text);

                TagView tagView = companyPropertyTagGroup.getTagView(position);
                tagView.setTagBackgroundColor(redColor);
                tagView.setTagTextColor(whiteColor);

                //reset others
                for (int i = 0, count = companyArray.length; i < count; i++) {
                    if (i != position) {
                        TagView view = companyPropertyTagGroup.getTagView(i);
                        view.setTagBackgroundColor(transparent);
                        view.setTagTextColor(darkGray);
                        view.invalidate();
                    }
                }
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });

        // Started last, so every tag group already holds its tags when onNext tries to highlight
        // them.
        fetchUserProfile();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so an avatar URL written to preferences elsewhere shows when the
        // user comes back.
        final String avatarImageUrl = PreferenceManager
                .getDefaultSharedPreferences(this)
                .getString("EXTRA_WX_AVATAR_IMAGE_URL", "");
        // An empty URL or a logged-out user gets the placeholder. Picasso shows the same
        // placeholder while loading, noimage if loading fails, and applies CircleTransform to the
        // result.
        if (LocalStorage.isUserLoggedIn(this) && !avatarImageUrl.isEmpty()) {
            Picasso.with(this)
                    .load(avatarImageUrl)
                    .placeholder(R.drawable.icon_mypage_myphoto3x)
                    .error(R.drawable.noimage)
                    .transform(new CircleTransform())
                    .into(avatarView);
        } else {
            avatarView.setImageResource(R.drawable.icon_mypage_myphoto3x);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops callbacks from touching views or calling finish after the activity is
        // destroyed; null means that call was never started.
        if (profileSubscription != null) profileSubscription.unsubscribe();
        if (saveSubscription != null) saveSubscription.unsubscribe();
    }

    /**
     * Only starts the save, once the profile has been fetched. The screen closes later, in
     * saveUserData's onNext, and only after a successful response.
     */
    private void saveAndCLose() {
        if (userProfile == null) {
            Util.toast(this, getString(R.string.data_not_ready));
            return;
        }
        saveUserData();
    }

    private void fetchUserProfile() {
        // A fresh service is built with the stored access token for each call.
        UserDataService uds = ServiceGenerator.createService(UserDataService.class, LocalStorage.getAccessToken(this));
        // Network work runs on a new thread and results come back on the main thread, because
        // onNext updates views. On failure RetryWithDelay(3, 3000) decides whether to resubscribe,
        // and only an error it passes on reaches onError.
        profileSubscription = uds.getUserProfile(new EmptyEntity())
                .retryWhen(new RetryWithDelay(3, 3000))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserProfile>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Mypage-ERROR", String.valueOf(e.getLocalizedMessage()));
                        // Only a toast is shown; userProfile stays null, so taps are ignored and
                        // save reports the data as not ready.
                        Util.toast(EditUserDataActivity.this, getString(R.string.network_error));
                    }

                    @Override
                    public void onNext(UserProfile d) {
                        Log.d("Mypage", "Succeeded." + d.toString());
                        // Sets the local profile, so a later save sends the server values plus
                        // any taps made after this point.
                        userProfile = d;

                        displayNameText.setText(d.getDisplayName());

                        //gender
                        String[] genderArray = getResources().getStringArray(R.array.gender_type);
                        // Gender is a tag index, so the bounds check alone decides; a negative or
                        // too large value highlights nothing.
                        if (d.getGender() >= 0 && d.getGender() < genderArray.length) {
                            TagView tagView = genderTagGroup.getTagView(d.getGender());
                            tagView.setTagBackgroundColor(redColor);
                            tagView.setTagTextColor(whiteColor);
                            tagView.invalidate();
                        }

                        //industry
                        String[] industryArray = getResources().getStringArray(R.array.industry_display_array);
                        // indexOf returns -1 when the stored text matches no tag, and the check
                        // below skips that case.
                        int position = Arrays.asList(industryArray).indexOf(d.getIndustry());
                        if (position >= 0 && position < industryArray.length) {
                            TagView tagView = industryTagGroup.getTagView(position);
                            tagView.setTagBackgroundColor(redColor);
                            tagView.setTagTextColor(whiteColor);
                            tagView.invalidate();
                        }

                        //age
                        String[] datesArray = getResources().getStringArray(R.array.age_display_array);
                        // Assumes age tags are decades counted from 1950: 1950 gives 0, 1985 gives
                        // (35 / 10) = 3. A year before 1950 selects no tag.
                        int ageIndex = (d.getAge() - 1950) / 10;
                        // The year is checked, not ageIndex, because Java division truncates
                        // toward zero: 1945 gives (-5 / 10) = 0 and would otherwise select the
                        // first tag.
                        if (d.getAge() >= 1950 && ageIndex < datesArray.length) {
                            TagView tagView = ageTagGroup.getTagView(ageIndex);
                            tagView.setTagBackgroundColor(redColor);
                            tagView.setTagTextColor(whiteColor);
                            tagView.invalidate();
                        }

                        //income
                        int[] lowerBounds = getResources().getIntArray(R.array.income_lower_array);
                        // The income tag is located by its lower bound alone; the stored upper
                        // bound plays no part in the choice.
                        int incomeIndex = Util.findIndex(lowerBounds, d.getIncomeLower());
                        if (incomeIndex >= 0 && incomeIndex < lowerBounds.length) {
                            TagView tagView = salaryTagGroup.getTagView(incomeIndex);
                            tagView.setTagBackgroundColor(redColor);
                            tagView.setTagTextColor(whiteColor);
                            tagView.invalidate();
                        }

                        //company property
                        String[] companyPropertyArray = getResources().getStringArray(R.array.company_display_array);
                        int companyPos = Arrays.asList(companyPropertyArray).indexOf(d.getCompanyProperty());
                        if (companyPos >= 0 && companyPos < companyPropertyArray.length) {
                            TagView tagView = companyPropertyTagGroup.getTagView(companyPos);
                            tagView.setTagBackgroundColor(redColor);
                            tagView.setTagTextColor(whiteColor);
                            tagView.invalidate();
                        }
                    }
                });
    }

    private void saveUserData() {
        // Reached only through saveAndCLose, which has already checked that userProfile is not
        // null.
        Log.e("saving UserData", userProfile.toString());
        UserDataService uds = ServiceGenerator.createService(UserDataService.class, LocalStorage.getAccessToken(this));
        // The whole profile is sent, so fields the user did not tap keep the values fetched from
        // the server.
        saveSubscription = uds.saveUserData(new RequestUserData(userProfile))
                .retryWhen(new RetryWithDelay(3, 3000))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultCodeMsg>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed save is only logged: no toast is shown, and the screen stays
                        // open with the edits in place, so save can be tapped again.
                        Log.e("saveUserData-ERROR", String.valueOf(e.getLocalizedMessage()));
                    }

                    @Override
                    public void onNext(ResultCodeMsg d) {
                        Log.d("saveUserData", "Succeeded." + d.toString());
                        // finish runs for any emitted ResultCodeMsg; its content is only logged.
                        EditUserDataActivity.this.finish();
                    }
                });
    }


    //top bar action logic
    @Override
    public boolean onSupportNavigateUp() {
        // Closes without saving, so taps made since the fetch are dropped.
        finish();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(
                R.menu.edit_my_page,
                menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            // Save does not close the screen here; closing waits for the server's reply in
            // saveUserData.
            case R.id.save_button:
                saveAndCLose();
                break;
            default:
                break;
        }
        // Returns true for every item, including ones with no case.
        return true;
    }
}

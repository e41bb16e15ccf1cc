/*
 * Shows the first-run slides in a pager and moves through them with one button. The adapter builds
 * one page per entry of SLIDES. A page listener relabels the button on the last slide. A click
 * advances one page or, on the last page, records the walkthrough as done and replaces the task
 * with the login screen. The page count, the label switch and the click rule all read
 * SLIDES.length.
 */
package com.jalvedor.app.Huntun;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.jalvedor.app.Huntun.Utils.BaseActivity;
import com.jalvedor.app.Huntun.Utils.Util;

/**
 * First-run slides. The button steps through them; on the last one it marks the walkthrough done
 * and opens the login screen.
 */
public class WalkThroughActivity extends BaseActivity {

    /**
     * Slide backgrounds in display order; adding one needs no other change, because every count
     * and last-page test reads this length.
     */
    private static final int[] SLIDES = {R.drawable.walk_slide_1, R.drawable.walk_slide_2, R.drawable.walk_slide_3};

    private ViewPager pager;
    private Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk_through);
        getSupportActionBar().hide();

        pager = (ViewPager) findViewById(R.id.walk_pager);
        nextButton = (Button) findViewById(R.id.walk_next);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return SLIDES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is an ImageView with the slide as its background and the logo centred,
                // unscaled, on top.
                ImageView slide = new ImageView(WalkThroughActivity.this);
                slide.setScaleType(ImageView.ScaleType.CENTER);
                slide.setBackgroundResource(SLIDES[position]);
                slide.setImageResource(R.drawable.logo_huntun);
                container.addView(slide);
                return slide;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three slides, page 2 shows the start label and pages 0 and 1 show next, so
                // swiping back from the last page restores next.
                nextButton.setText(position == SLIDES.length - 1 ? R.string.walk_start : R.string.walk_next);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three slides, a click on page 0 or 1 moves on one page, and a click on page
                // 2 ends the walkthrough.
                if (pager.getCurrentItem() < SLIDES.length - 1) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                } else {
                    finishWalkThrough();
                }
            }
        });
    }

    /**
     * Also reached from the settings' tutorial reset, so the task is cleared and login starts
     * afresh.
     */
    private void finishWalkThrough() {
        Util.setTutorialDone(this, "TUTORIAL_DONE_SLIDER");
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}

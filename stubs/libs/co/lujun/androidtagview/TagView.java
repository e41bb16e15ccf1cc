// Stand-in for AndroidTagView 1.1.x TagView: one tag, its text on a rounded background, with settable
// background and text colours. TagContainerLayout reports taps on its tags to a TagView.OnTagClickListener.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

public class TagView extends TextView {
    private final GradientDrawable background = new GradientDrawable();

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }

    public TagView(Context context, String text) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setText(text);
        setGravity(Gravity.CENTER);
        setPadding((int) (10 * density), (int) (5 * density), (int) (10 * density), (int) (5 * density));
        background.setCornerRadius(15 * density);
        background.setStroke((int) density, Color.rgb(200, 200, 200));
        background.setColor(Color.TRANSPARENT);
        setBackground(background);
        setTextColor(Color.rgb(102, 102, 102));
    }

    public void setTagBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
    }

    public void setTagTextColor(int color) {
        setTextColor(color);
    }
}

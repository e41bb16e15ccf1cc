/*
 * A compound view that shows a label, a value and a unit in three TextViews. The constructor reads
 * the three strings and a type attribute from XML, inflates the matching layout into itself, and
 * then renders. Each setter stores its string and re-renders, so every layout used must contain
 * the thelabel, thetext and theunit ids.
 */
package com.jalvedor.app.Huntun.CustomViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvedor.app.Huntun.R;

public class LabelText extends LinearLayout {

    /**
     * These are the strings renderUI shows; a null one leaves its TextView empty.
     */
    String label;
    String text;
    String unit;

    /**
     * Each setter re-renders all three TextViews, not just the one it changed.
     */
    public void setLabel(String label) {
        this.label = label;
        renderUI();
    }

    public void setText(String text) {
        this.text = text;
        renderUI();
    }

    public void setUnit(String unit) {
        this.unit = unit;
        renderUI();
    }

    public LabelText(Context context) {
        this(context, null);
    }

    /**
     * Type strings are matched exactly, so at most one layout is inflated; a value other than
     * small, big, normal, bold or updown inflates none.
     */
    public LabelText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.LabelText);
        if (attributes != null) {
            label = attributes.getString(R.styleable.LabelText_label);
            text = attributes.getString(R.styleable.LabelText_text);
            unit = attributes.getString(R.styleable.LabelText_unit);
            // the type attribute selects the layout variant; without one the big layout is used
            if ("small".equals(attributes.getString(R.styleable.LabelText_type))) {
                LayoutInflater.from(context).inflate(R.layout.label_text_small, this);
            }
            if (attributes.getString(R.styleable.LabelText_type) == null || attributes.getString(R.styleable.LabelText_type).equals("big")) {
                LayoutInflater.from(context).inflate(R.layout.label_text, this);
            }
            if ("normal".equals(attributes.getString(R.styleable.LabelText_type))) {
                LayoutInflater.from(context).inflate(R.layout.label_text_normal, this);
            }
            if ("bold".equals(attributes.getString(R.styleable.LabelText_type))) {
                LayoutInflater.from(context).inflate(R.layout.label_text_bold, this);
            }
            if ("updown".equals(attributes.getString(R.styleable.LabelText_type))) {
                LayoutInflater.from(context).inflate(R.layout.label_text_updown, this);
            }
            // Recycling releases the TypedArray, so it must come after the last attribute read.
            attributes.recycle();
        }
        // This runs after inflation so that findViewById can reach the three TextViews.
        renderUI();
    }

    private void renderUI() {
        TextView thelabel = (TextView) findViewById(R.id.thelabel);
        thelabel.setText(label);
        TextView thetext = (TextView) findViewById(R.id.thetext);
        thetext.setText(text);
        TextView theunit = (TextView) findViewById(R.id.theunit);
        theunit.setText(unit);
    }
}

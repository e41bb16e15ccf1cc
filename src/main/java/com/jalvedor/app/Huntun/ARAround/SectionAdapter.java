package com.jalvedor.app.Huntun.ARAround;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvedor.app.Huntun.R;

import java.util.List;

/**
 * Category grid: header rows show the section title on the section's colour, item rows the
 * model's icon and name. The item layout must hold around_img and around_name, the header layout
 * around_header_title.
 */
public class SectionAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {

    public SectionAdapter(int layoutResId, int sectionHeadResId, List<MySection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySection item) {
        helper.setText(R.id.around_header_title, item.header);
        helper.setBackgroundColor(R.id.around_header_title, Color.parseColor(item.getColorStr()));
    }

    @Override
    protected void convert(BaseViewHolder helper, MySection item) {
        helper.setImageResource(R.id.around_img, item.getModel().getPhotoId());
        helper.setText(R.id.around_name, item.getModel().getNameStr());
    }
}

/*
 * Wraps an ARAroundModel as an entry for the sectioned adapter, either a header carrying a colour
 * string or an item carrying a model.
 */
package com.jalvedor.app.Huntun.ARAround;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySection extends SectionEntity<ARAroundModel> {

    public String getColorStr() {
        return colorStr;
    }

    public void setColorStr(String colorStr) {
        this.colorStr = colorStr;
    }

    String colorStr;
    ARAroundModel model;

    public ARAroundModel getModel() {
        return model;
    }

    public void setModel(ARAroundModel model) {
        this.model = model;
    }

    public MySection(boolean isHeader, String header,String colorStr) {
        super(isHeader, header);
        this.colorStr = colorStr;
    }

    /**
     * Item entries leave colorStr null and header entries leave model null, so callers must know
     * which kind they hold before reading either field.
     */
    public MySection(ARAroundModel model) {
        super(model);
        this.model =model;
    }
}

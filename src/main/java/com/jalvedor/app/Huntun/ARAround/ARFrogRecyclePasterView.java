/*
 * Builds a panel with a horizontal strip of image stickers and places a chosen one onto a sticker
 * canvas. The constructor inflates the layout and feeds the nine entries from getHorData into a
 * SectionAdapter on a single-row grid. It also looks up the capture image, cancel text, background
 * frame and StickerView. A tap on a strip item decodes that entry's drawable, doubles its size,
 * makes the StickerView visible and hands it the new bitmap. The capture and cancel views are
 * public fields, and the owning activity attaches their handling.
 */
package com.jalvedor.app.Huntun.ARAround;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvedor.app.Huntun.ARAround.StickerViewer.StickerView;
import com.jalvedor.app.Huntun.ARCamActivity;
import com.jalvedor.app.Huntun.R;

import java.util.ArrayList;
import java.util.List;

public class ARFrogRecyclePasterView extends LinearLayout {
    private static String TAG = ARFrogRecyclePasterView.class.getSimpleName();
    ARCamActivity content;
    public RecyclerView horRecyclerView;
    public ImageView takePhotoImg;
    public TextView cancelTextView;

    public FrameLayout container;
    public StickerView mStickerView;

    public ARFrogRecyclePasterView(ARCamActivity context) {
        super(context);
        this.content = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.forg_recycleview_paster_layout, this);
        ButterKnife.bind(rootView);
        horRecyclerView = (RecyclerView) findViewById(R.id.hor_recycler_view);
        // A span count of 1 with horizontal orientation gives one row that scrolls sideways.
        GridLayoutManager manager = new GridLayoutManager(context, 1);
        manager.setOrientation(GridLayoutManager.HORIZONTAL);
        horRecyclerView.setLayoutManager(manager);
        // Kept final so the click listener reads the same list handed to the adapter. The list has
        // no header entries, so an adapter position is also an index into it.
        final List<MySection> data = getHorData();
        SectionAdapter adapter = new SectionAdapter(R.layout.forg_item_layout, R.layout.around_header_layout, data);
        horRecyclerView.setAdapter(adapter);
        takePhotoImg = (ImageView) findViewById(R.id.take_photo_img);
        cancelTextView = (TextView) findViewById(R.id.cancel_text);

        container = (FrameLayout) findViewById(R.id.bg_paster_view);
        mStickerView = (StickerView) findViewById(R.id.sticker_panel);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MySection section = data.get(position);
                if (container != null) {
                    mStickerView.setVisibility(VISIBLE);
                    Bitmap srcBitmap = BitmapFactory.decodeResource(getResources(), section.getModel().getPhotoId());

                    //  按比例缩放图片
                    // 取得想要缩放的matrix参数
                    Matrix matrix = new Matrix();
                    // Doubles width and height, so a 100x80 drawable becomes a 200x160 bitmap; the
                    // true filter flag below smooths the enlargement.
                    matrix.setScale(2, 2);
                    // 得到新的图片
                    Bitmap newBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
                    mStickerView.addBitImage(newBitmap);
                }
            }
        });
    }

    /**
     * Returns a new list on each call with nine item entries and no headers, each pairing a
     * drawable id with its label.
     */
    public static   List<MySection>   getHorData(){
        List<MySection> list = new ArrayList<>();
        list.add(new MySection(new ARAroundModel(R.drawable.forg_haha,"哈哈")));
        list.add(new MySection(new ARAroundModel(R.drawable.forg_gansha,"在干啥")));
        list.add(new MySection(new ARAroundModel(R.drawable.forg_youxian,"悠闲")));
        list.add(new MySection(new ARAroundModel(R.drawable.forg_dese,"嘚瑟")));
        list.add(new MySection(new ARAroundModel(R.drawable.forg_kaixin,"开心")));
        list.add(new MySection(new ARAroundModel(R.drawable.forg_ye,"耶")));
        list.add(new MySection(new ARAroundModel(R.drawable.forg_666,"666")));
        list.add(new MySection(new ARAroundModel(R.drawable.forg_lvxing,"旅行")));
        list.add(new MySection(new ARAroundModel(R.drawable.forg_meng,"萌")));
        return  list;
    }
}

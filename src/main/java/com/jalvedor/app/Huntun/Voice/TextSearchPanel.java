/*
 * A search-box panel shown over the AR camera activity. It opens expanded and focused when built.
 * A submitted query is escaped, passed as a nearby search to the JavaScript running in the
 * activity's architectView, and the panel is then dismissed through JavaScript. Tapping outside or
 * closing the box only dismisses. Setting text before the panel is attached prefills the box.
 */
package com.jalvedor.app.Huntun.Voice;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvedor.app.Huntun.ARCamActivity;
import com.jalvedor.app.Huntun.R;

public class TextSearchPanel extends LinearLayout implements SearchView.OnQueryTextListener{
  private static String TAG = TextSearchPanel.class.getSimpleName();

  ARCamActivity context;
  @BindView(R.id.space_out_side) public RelativeLayout outside;
  @BindView(R.id.search_box) public SearchView searchBox;
  public String text;

  public TextSearchPanel(ARCamActivity context){
    super(context);
    this.context = context;
    // Inflates the layout into this view and binds outside and searchBox. Neither field is usable
    // before this line.
    ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.text_search_panel, this));
    OnClickListener ocl = new OnClickListener() {
      @Override
      public void onClick(View v) {
        searchBox.clearFocus();
        context.architectView.callJavascript("Utils.dismissTextSearch();");
      }
    };
    outside.setOnClickListener(ocl);
    //添加搜索框关闭、取消事件的监听
    searchBox.setOnCloseListener(new SearchView.OnCloseListener() {
      @Override
      public boolean onClose() {
        searchBox.clearFocus();
        context.architectView.callJavascript("Utils.dismissTextSearch();");
        return true;
      }
    });

    //展开搜索框并获取焦点
    searchBox.setIconifiedByDefault(true);
    searchBox.setFocusable(true);
    // Opening the box in code gives an expanded, focused field without the user tapping the search
    // icon.
    searchBox.setIconified(false);
    searchBox.requestFocusFromTouch();

    searchBox.setOnQueryTextListener(this);

  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Prefill happens on attach, so text set after construction still shows. Passing false for
    // submit means no search fires.
    if (text != null) {
      searchBox.setQuery(text, false);
    }
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    searchBox.clearFocus();
    // 转义后放入 JS 字符串字面量
    String escaped = query.replace("\\", "\\\\").replace("'", "\\'");
    // Backslashes are doubled before quotes are escaped, so the added backslashes are not doubled
    // again, e.g. a'b\c becomes a\'b\\c.
    context.architectView.callJavascript("Huntun.AMap_searchNearBy('" + escaped + "');");
    context.architectView.callJavascript("Utils.dismissTextSearch();");
    return true;
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    // Returning false leaves typing to the default behaviour; no search runs until submit.
    return false;
  }
}

// Stand-in for baiiu DropDownMenu's OnFilterDoneListener: a panel reports the chosen filter.
package com.baiiu.filter.interfaces;

public interface OnFilterDoneListener {
    void onFilterDone(int position, String positionTitle, String urlValue);
}

package com.jalvedor.app.Huntun.Mypage;

/**
 * One settings row: a label on the left and an optional value on the right.
 */
public class MySettingData {
    private String leftTitle;
    private String rightTitle = "";

    public MySettingData(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    /**
     * Never null; "" when no value is set.
     */
    public String getRightTitle() {
        return rightTitle;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle == null ? "" : rightTitle;
    }
}

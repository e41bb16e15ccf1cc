// Stand-in for iFlytek MSC's ErrorCode: the codes the stand-in recognizer reports.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    public static final int MSP_ERROR_NO_DATA = 10118;
}

/*
 * Callback interface with one no-argument, no-result method, onBindOK.
 */
package com.jalvedor.app.Huntun.Login;

public interface OnBindOKCallback {
    void onBindOK();
}

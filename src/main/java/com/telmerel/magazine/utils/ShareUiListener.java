/*
 * An IUiListener whose four callbacks all do nothing, so a share result, error, cancel or warning
 * is ignored.
 */
package com.telmerel.magazine.utils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class ShareUiListener implements IUiListener {
    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onWarning(int i) {

    }
}

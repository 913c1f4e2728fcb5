// Stand-in for com.tencent.tauth.IUiListener (QQ open SDK): the callback of a QQ share or login, as
// utils/ShareUiListener implements it.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();

    void onWarning(int code);
}

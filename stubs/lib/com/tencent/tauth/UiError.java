// Stand-in for com.tencent.tauth.UiError (QQ open SDK): the error type a QQ call reports to
// IUiListener.onError; the app only names the type.
package com.tencent.tauth;

public class UiError {
}

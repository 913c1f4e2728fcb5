// Stand-in for com.tencent.tauth.Tencent (QQ open SDK): the QQ service is not rebuilt; the app only creates
// the instance (createInstance) and makes no QQ call through it.
package com.tencent.tauth;

import android.content.Context;

public class Tencent {

    private Tencent() {
    }

    /**
     * Both arguments are ignored here; the SDK's instance keeps the app id for its QQ calls.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }
}

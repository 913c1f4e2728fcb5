// Stand-in for com.iflytek.cloud.SpeechUtility (iFlytek speech SDK): the speech service is not rebuilt;
// createUtility only takes the app id so that SpeechSynthesizer can be created.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility sUtility;

    private SpeechUtility() {
    }

    /**
     * Context and params are ignored here, unlike the SDK, which reads the app id from params.
     */
    public static SpeechUtility createUtility(Context context, String params) {
        if (sUtility == null) {
            sUtility = new SpeechUtility();
        }
        return sUtility;
    }
}

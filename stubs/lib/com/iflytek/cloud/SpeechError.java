// Stand-in for com.iflytek.cloud.SpeechError (iFlytek speech SDK): the error SynthesizerListener.onCompleted
// gets; the stand-in synthesizer always completes without one (null).
package com.iflytek.cloud;

public class SpeechError extends Exception {
    public SpeechError(int errorCode) {
        super("错误码：" + errorCode);
    }

    /**
     * With false this stub gives an empty string, unlike the SDK, which gives the description
     * alone.
     */
    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() : "";
    }
}

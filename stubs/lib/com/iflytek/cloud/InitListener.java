// Stand-in for com.iflytek.cloud.InitListener (iFlytek speech SDK): told the synthesizer's init result.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}

// Stand-in for com.iflytek.cloud.SpeechEvent (iFlytek speech SDK): the event types and bundle keys of
// SynthesizerListener.onEvent (NewsActivity writes the same values inline: 20001, 21001, "session_id", "buffer").
package com.iflytek.cloud;

public class SpeechEvent {
    public static final int EVENT_SESSION_ID = 20001;
    public static final int EVENT_TTS_BUFFER = 21001;
    public static final String KEY_EVENT_SESSION_ID = "session_id";
    public static final String KEY_EVENT_TTS_BUFFER = "buffer";
}

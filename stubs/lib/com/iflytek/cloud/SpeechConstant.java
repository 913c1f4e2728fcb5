// Stand-in for com.iflytek.cloud.SpeechConstant (iFlytek speech SDK): the parameter names and values that
// BookReaderActivity passes to SpeechSynthesizer.setParameter (NewsActivity writes the same strings inline).
package com.iflytek.cloud;

public class SpeechConstant {
    public static final String PARAMS = "params";
    public static final String ENGINE_TYPE = "engine_type";
    public static final String TYPE_CLOUD = "cloud";
    public static final String TYPE_LOCAL = "local";
    public static final String VOICE_NAME = "voice_name";
    public static final String AUDIO_FORMAT = "audio_format";
    public static final String TTS_AUDIO_PATH = "tts_audio_path";
}

package com.telmerel.magazine.utils;

public class emojiUtils {
    public static String unicode2String(String to){
        StringBuffer stringBuffer = new StringBuffer();
        String[] split = to.split("\\\\u");
        for (int i = 1; i < split.length; i++) {
            stringBuffer.append((char) Integer.parseInt(split[i],16));
        }
        return stringBuffer.toString();
    }
    public static String string2Unicode(String s) {
        StringBuffer unicode = new StringBuffer();
        for (int i = 0; i<s.length(); i++) {
            char c = s.charAt(i);
            if (c < 256) {
                unicode.append("\\u00");
            } else {
                unicode.append("\\u");
            }
            unicode.append(Integer.toHexString(c));
        }
        return unicode.toString();
    }
}

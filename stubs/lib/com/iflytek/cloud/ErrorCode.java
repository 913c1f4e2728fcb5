// Stand-in for com.iflytek.cloud.ErrorCode (iFlytek speech SDK): the result code the callers compare with.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
}

package com.telmerel.magazine.mvvm;

/**
 * 后台返回的外层 {"errno","errmsg","data"}，由 Gson 解析；data 不指定类型，解析为 LinkedTreeMap
 */
public class MagazineResponse {
    private String errno;
    private String errmsg;
    private Object data;

    /**
     * Only data has a getter. errno and errmsg are filled but never read.
     */
    public Object getData() {
        return data;
    }
}

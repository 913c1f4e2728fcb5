// Stand-in for com.glong.reader.util.Request (glong Reader library): the chapter request a
// ReaderView.Adapter gives (requestParams): base URL, URL (query) parameters and method, made with the Builder.
package com.glong.reader.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class Request {
    private final String baseUrl;
    private final Map<String, String> urlParams;
    private final boolean post;

    private Request(Builder builder) {
        baseUrl = builder.baseUrl;
        urlParams = builder.urlParams;
        post = builder.post;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Map<String, String> getUrlParams() {
        return urlParams;
    }

    public boolean isPost() {
        return post;
    }

    public static class Builder {
        private String baseUrl;
        private final Map<String, String> urlParams = new LinkedHashMap<>();
        private boolean post;

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addUrlParams(String key, Object value) {
            urlParams.put(key, String.valueOf(value));
            return this;
        }

        public Builder post() {
            post = true;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}

/*
 * Registers the account routes on the Router and answers each one from the in-memory Store that
 * the Router carries. No SMS gateway or WeChat server stands behind these routes. A sign-in code
 * is printed to standard output rather than sent by SMS. A WeChat code is accepted only if the
 * Store already holds it in wechatCodes.
 */
package com.telmerel.magazine.server;

// Stand-in for the app's account service (:8000/login/...) and for WeChat's OAuth code exchange
// (api.weixin.qq.com/sns/oauth2/access_token, which the app's setting sends to :8000): update check,
// SMS-code sign-in, WeChat sign-in, login state, binding WeChat or phone, logout, account deletion.

import com.google.gson.JsonObject;

import fi.iki.elonen.NanoHTTPD;

final class AccountApi {

    private AccountApi() {
    }

    static void register(Router r) {
        Store st = r.store;

        r.get("/login/appUpdate/havePhoneMagazineUpdate", q -> Json.obj(
                "sysAppMgr", Json.obj("appVersion", Json.s(st.app, "appVersion"),
                        "appInstruction", Json.s(st.app, "appInstruction"), "isForce", Json.i(st.app, "isForce")),
                "appUrl", Json.s(st.app, "appUrl")));

        r.get("/login/application/isLogin", q -> {
            User u = q.user();
            return Json.obj("userId", u.id);
        });

        // a six-digit code for the phone, printed here in place of the SMS
        r.post("/login/loginUser/obtainCode", q -> {
            String phone = q.s("phone", "").trim();
            if (!phone.matches("1\\d{10}")) {
                throw new ApiError("-1", "手机号格式不正确");
            }
            String code = st.randomDigits(6);
            st.smsCodes.put(phone, code);
            System.out.println("[MagazineServer] SMS code for " + phone + ": " + code);
            return null;
        });

        r.post("/login/loginUser/login", q -> {
            String phone = q.s("phone", "").trim();
            checkCode(st, phone, q.s("code", ""));
            st.smsCodes.remove(phone);
            User u = st.userByPhone(phone);
            if (u == null) {
                u = st.newUser(phone, "");
            }
            return Json.obj("token", st.newToken(u), "userId", u.id);
        });

        r.post("/login/loginUser/wxLogin", q -> {
            String openid = q.s("openid", "").trim();
            if (openid.isEmpty()) {
                throw new ApiError("-1", "微信授权失败");
            }
            User u = st.userByOpenid(openid);
            if (u == null) {
                u = st.newUser("", openid);
            }
            return Json.obj("token", st.newToken(u), "userId", u.id);
        });

        // 1: no WeChat bound yet, 2: no phone bound yet, 0: both bound
        r.get("/login/application/isHaveWxOrPhone", q -> {
            User u = q.user();
            int isHave = u.openid.isEmpty() ? 1 : u.phone.isEmpty() ? 2 : 0;
            return Json.obj("isHave", isHave);
        });

        // question 0: bound; 1/2: the WeChat/phone already belongs to another account (msg asks to rebind)
        r.post("/login/application/bindingWxAndPhone", q -> {
            User u = q.user();
            int isHave = q.i("isHave");
            String add = q.s("addString", "").trim();
            User other;
            if (isHave == 2) {
                checkCode(st, add, q.s("code", ""));
                st.smsCodes.remove(add);
                other = st.userByPhone(add);
            } else if (isHave == 1) {
                if (add.isEmpty()) {
                    throw new ApiError("-1", "微信授权失败");
                }
                other = st.userByOpenid(add);
            } else {
                throw new ApiError("-1", "绑定类型错误");
            }
            if (other != null && other != u) {
                u.pendingBinding = isHave + ":" + add;
                String msg = isHave == 1 ? "该微信已绑定其他账号，是否解除原绑定并绑定到当前账号？"
                        : "该手机号已绑定其他账号，是否解除原绑定并绑定到当前账号？";
                return Json.obj("question", isHave, "msg", msg);
            }
            bind(u, isHave, add);
            return Json.obj("question", 0, "msg", "绑定成功");
        });

        // the confirmed rebinding of what bindingWxAndPhone checked
        r.post("/login/application/bindingWxAndPhone2", q -> {
            User u = q.user();
            int isHave = q.i("isHave");
            String add = q.s("addString", "").trim();
            if (u.pendingBinding == null || !u.pendingBinding.equals(isHave + ":" + add)) {
                throw new ApiError("-1", "请先验证后再绑定");
            }
            User other = isHave == 1 ? st.userByOpenid(add) : st.userByPhone(add);
            if (other != null && other != u) {
                if (isHave == 1) {
                    other.openid = "";
                } else {
                    other.phone = "";
                }
            }
            bind(u, isHave, add);
            u.pendingBinding = null;
            return Json.obj("question", 0);
        });

        r.post("/login/application/logout", q -> {
            q.user();
            st.tokens.remove(q.token);
            return null;
        });

        // 4011: the account is bound to a tablet and can't be deleted here
        r.get("/login/application/deleteUser", q -> {
            User u = q.user();
            if (u.tablet) {
                throw new ApiError("4011", "该账号已绑定平板，请联系客服解绑");
            }
            st.users.remove(u.id);
            st.tokens.values().removeIf(id -> id == u.id);
            return null;
        });

        // WeChat's code exchange: plain WeChat JSON, not the app's envelope
        r.get("/sns/oauth2/access_token", q -> {
            // Only the code parameter is read here; WeChat's endpoint also requires and checks
            // appid, secret and grant_type, which this route ignores. As with WeChat, each code
            // works once, because it is removed from the map when it is looked up.
            String openid = st.wechatCodes.remove(q.s("code", ""));
            JsonObject o;
            if (openid == null) {
                o = Json.obj("errcode", 40029, "errmsg", "invalid code");
            } else {
                o = Json.obj("access_token", st.randomHex(16), "expires_in", 7200,
                        "refresh_token", st.randomHex(16), "openid", openid, "scope", "snsapi_userinfo");
            }
            return Router.json(o);
        });

        r.get("/login/download/magazine.apk", q -> {
            byte[] apk = Pages.apk();
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK,
                    "application/vnd.android.package-archive", new java.io.ByteArrayInputStream(apk), apk.length);
        });
    }

    private static void checkCode(Store st, String phone, String code) throws ApiError {
        String issued = st.smsCodes.get(phone);
        if (issued == null || !issued.equals(code.trim())) {
            throw new ApiError("-1", "验证码错误");
        }
    }

    private static void bind(User u, int isHave, String add) {
        if (isHave == 1) {
            u.openid = add;
        } else {
            u.phone = add;
        }
    }
}

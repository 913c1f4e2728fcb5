package com.telmerel.magazine.server;

// Stand-in for the app's backend (stubs/server), its files: the pictures (/mag/img/..., a small generated
// PNG for any name, or an uploaded avatar), the news and activity web pages (/mag/page/...), the videos
// (/mag/video/...), the update APK, and the static H5 pages of :19090 (privacy policy, level rules, games).

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import fi.iki.elonen.NanoHTTPD;

final class Pages {

    /** The line the app looks for in an article page to tell that the article is gone. */
    static final String GONE_LINE = "    <div style=\"text-align: center;margin-top: 50px\">您查看的资源不存在</div>";

    private Pages() {
    }

    static void register(Router r) {
        Store st = r.store;

        r.getPrefix("/mag/img/", q -> {
            String name = q.path.substring("/mag/img/".length());
            byte[] uploaded = st.uploads.get(name);
            if (uploaded != null) {
                return bytes(NanoHTTPD.getMimeTypeForFile(name), uploaded);
            }
            boolean tall = name.startsWith("wallpaper") || name.contains("_p") || name.contains("page");
            return bytes("image/png", png(name, tall ? 270 : 120, tall ? 480 : 160));
        });

        r.getPrefix("/mag/page/news/", q -> {
            JsonObject n = Store.find(st.news, Json.num(q.path.replaceAll("\\D", ""), -1));
            if (n == null) {
                return html("<!DOCTYPE html>\n<html>\n<head><meta charset=\"utf-8\"><title>熊猫资讯</title></head>\n<body>\n"
                        + GONE_LINE + "\n</body>\n</html>\n");
            }
            User author = st.user(Json.i(n, "authorId"));
            return html(article(Json.s(n, "title"), author == null ? "" : author.nickname, Json.s(n, "releaseTime"),
                    n.getAsJsonArray("paragraphs")));
        });

        r.getPrefix("/mag/page/activity/", q -> {
            JsonObject a = Store.find(st.activities, Json.num(q.path.replaceAll("\\D", ""), -1));
            if (a == null) {
                return html("<!DOCTYPE html>\n<html>\n<head><meta charset=\"utf-8\"><title>熊猫活动</title></head>\n<body>\n"
                        + GONE_LINE + "\n</body>\n</html>\n");
            }
            User author = st.user(Json.i(a, "authorId"));
            return html(article(Json.s(a, "title"), author == null ? "" : author.nickname, Json.s(a, "startTime"),
                    a.getAsJsonArray("paragraphs")));
        });

        r.getPrefix("/mag/video/", q -> bytes("video/mp4", video()));

        // :19090, the static H5 pages
        r.get("/privacy_policy.html", q -> html(page("隐私政策",
                "<p>熊猫杂志重视您的隐私。我们只收集提供服务所需的信息：手机号或微信标识用于登录，阅读记录用于推荐和同步书架。</p>"
                        + "<p>我们不会向第三方出售您的个人信息。您可以在“设置”中注销账号，注销后我们将删除您的账号数据。</p>")));

        r.get("/level/dome9.html", q -> {
            StringBuilder b = new StringBuilder("<p>阅读、签到、看直播和完成任务都能获得爱心，累计爱心决定会员等级。</p><ul>");
            for (JsonObject g : st.grades) {
                b.append("<li>Lv").append(Json.i(g, "orderNumber")).append(' ').append(Json.s(g, "name"))
                        .append("：累计 ").append(Json.i(g, "startNumber")).append(" 爱心</li>");
            }
            return html(page("等级规则", b.append("</ul>").toString()));
        });

        r.get("/pandafly/own/index.html", q -> html(game("熊猫超人", "单人模式：点击屏幕让熊猫飞起来，躲开竹子。")));
        r.get("/pandafly/pk/index.html", q -> html(game("熊猫超人", "对战模式：和好友比一比谁飞得更远。")));
        r.get("/pandanum/own/index.html", q -> html(game("2048", "单人模式：滑动合并相同的数字，合成2048。")));
        r.get("/pandanum/pk/index.html", q -> html(game("2048", "对战模式：和好友比一比谁的分数更高。")));
    }

    private static NanoHTTPD.Response html(String text) {
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "text/html; charset=utf-8", text);
    }

    private static NanoHTTPD.Response bytes(String mime, byte[] data) {
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, mime,
                new ByteArrayInputStream(data), data.length);
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html>\n<head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head>\n<body>\n<h2>" + title + "</h2>\n" + body + "\n</body>\n</html>\n";
    }

    private static String game(String title, String rule) {
        return page(title, "<p>" + rule + "</p>\n<p id=\"who\"></p>\n<script>\n"
                + "var p = new URLSearchParams(location.search);\n"
                + "document.getElementById('who').textContent = p.get('id') ? '玩家 ' + p.get('id') : '';\n"
                + "</script>");
    }

    /** A WeChat-article-like page: the text is in .rich_media_content. */
    private static String article(String title, String author, String time, com.google.gson.JsonArray paragraphs) {
        StringBuilder b = new StringBuilder();
        b.append("<!DOCTYPE html>\n<html>\n<head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">")
                .append("<title>").append(title).append("</title></head>\n<body>\n")
                .append("<div class=\"rich_media_area_primary\">\n")
                .append("<h1 class=\"rich_media_title\">").append(title).append("</h1>\n")
                .append("<div class=\"rich_media_meta_list\">").append(author).append(' ').append(time).append("</div>\n")
                .append("<div class=\"rich_media_content\" id=\"js_content\">\n");
        for (int i = 0; i < paragraphs.size(); i++) {
            b.append("<p>").append(paragraphs.get(i).getAsString()).append("</p>\n");
        }
        b.append("</div>\n</div>\n<div class=\"rich_media_area_extra\">阅读原文</div>\n")
                .append("<div id=\"js_tags\"></div>\n<div id=\"content_bottom_area\"></div>\n</body>\n</html>\n");
        return b.toString();
    }

    /** A small PNG of one colour taken from the name. */
    static byte[] png(String name, int w, int h) {
        int hash = name.hashCode();
        byte red = (byte) (120 + (hash & 0x7f));
        byte green = (byte) (120 + ((hash >> 7) & 0x7f));
        byte blue = (byte) (120 + ((hash >> 14) & 0x7f));
        byte[] raw = new byte[h * (1 + w * 3)];
        int at = 0;
        for (int y = 0; y < h; y++) {
            raw[at++] = 0;
            for (int x = 0; x < w; x++) {
                raw[at++] = red;
                raw[at++] = green;
                raw[at++] = blue;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = new byte[13];
        put32(ihdr, 0, w);
        put32(ihdr, 4, h);
        ihdr[8] = 8;
        ihdr[9] = 2;
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        put32(len, 0, data.length);
        out.write(len, 0, 4);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] c = new byte[4];
        put32(c, 0, (int) crc.getValue());
        out.write(c, 0, 4);
    }

    private static void put32(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }

    /** The update download: a small zip standing for the new APK. */
    static byte[] apk() {
        try {
            // The zip holds only assets/update.txt, unlike an installable Android APK, which needs
            // an AndroidManifest.xml, code and a signature, so a package installer would refuse
            // it.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(out);
            zip.putNextEntry(new ZipEntry("assets/update.txt"));
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < 200; i++) {
                text.append("magazine update stand-in line ").append(i).append('\n');
            }
            zip.write(text.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Bytes standing for a video file (the player is a stand-in too). */
    private static byte[] video() {
        byte[] b = new byte[4096];
        // Only a 12-byte ftyp box heads these bytes and the rest stay zero, unlike a real MP4,
        // which also carries moov and media boxes, so no decoder can play them.
        byte[] head = {0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        System.arraycopy(head, 0, b, 0, head.length);
        return b;
    }
}

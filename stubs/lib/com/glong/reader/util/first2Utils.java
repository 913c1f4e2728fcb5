// Stand-in for com.glong.reader.util.first2Utils (a locally changed helper of the glong Reader library):
// insert puts a first-line indent of two full-width spaces before every paragraph of the chapter text.
package com.glong.reader.util;

public class first2Utils {

    public static String insert(String text) {
        if (text == null) {
            return null;
        }
        String[] paragraphs = text.split("\n", -1);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < paragraphs.length; i++) {
            if (i > 0) {
                builder.append('\n');
            }
            String paragraph = paragraphs[i];
            int start = 0;
            while (start < paragraph.length() && (paragraph.charAt(start) <= ' ' || paragraph.charAt(start) == '\u3000')) {
                start++;
            }
            if (start < paragraph.length()) {
                builder.append("\u3000\u3000").append(paragraph, start, paragraph.length());
            }
        }
        return builder.toString();
    }
}

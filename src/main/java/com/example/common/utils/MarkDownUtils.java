package com.example.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the server's markdown texts (rules, policies, blind-box details) into an HTML page for a
 * WebView. Handles headings (#..######), **bold**, paragraphs (lines joined by &lt;br&gt;, blank
 * line between paragraphs), "- "/"* " lists and "1. " lists; any other text, HTML included, passes
 * through.
 */
public class MarkDownUtils {

    private static final Pattern HEADING = Pattern.compile("^(#{1,6})\\s+(.*)$");
    private static final Pattern BULLET = Pattern.compile("^[-*+]\\s+(.*)$");
    private static final Pattern ORDERED = Pattern.compile("^\\d+\\.\\s+(.*)$");
    private static final Pattern BOLD = Pattern.compile("\\*\\*(.+?)\\*\\*");

    /**
     * @param markdown the text; null gives an empty page
     * @return a whole HTML document, images scaled to the screen width
     */
    public static String getHtmlData(String markdown) {
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}body{word-wrap:break-word;}</style>"
                + "</head><body>" + toHtml(markdown == null ? "" : markdown) + "</body></html>";
    }

    private static String toHtml(String markdown) {
        StringBuilder html = new StringBuilder();
        // Open block: null, "p", "ul" or "ol".
        String open = null;
        for (String raw : markdown.replace("\r\n", "\n").split("\n")) {
            String line = raw.trim();
            Matcher m;
            if (line.isEmpty()) {
                open = close(html, open);
            } else if ((m = HEADING.matcher(line)).matches()) {
                open = close(html, open);
                int level = m.group(1).length();
                html.append("<h").append(level).append('>').append(inline(m.group(2)))
                        .append("</h").append(level).append('>');
            } else if ((m = BULLET.matcher(line)).matches()) {
                open = openBlock(html, open, "ul");
                html.append("<li>").append(inline(m.group(1))).append("</li>");
            } else if ((m = ORDERED.matcher(line)).matches()) {
                open = openBlock(html, open, "ol");
                html.append("<li>").append(inline(m.group(1))).append("</li>");
            } else {
                if ("p".equals(open)) {
                    html.append("<br>");
                } else {
                    open = openBlock(html, open, "p");
                }
                html.append(inline(line));
            }
        }
        close(html, open);
        return html.toString();
    }

    private static String openBlock(StringBuilder html, String open, String tag) {
        if (tag.equals(open)) {
            return open;
        }
        close(html, open);
        html.append('<').append(tag).append('>');
        return tag;
    }

    private static String close(StringBuilder html, String open) {
        if (open != null) {
            html.append("</").append(open).append('>');
        }
        return null;
    }

    private static String inline(String text) {
        return BOLD.matcher(text).replaceAll("<b>$1</b>");
    }
}

/*
 * Reads SSA/ASS text line by line and turns each Dialogue line inside [Events] into a TextSegment
 * with a start, an end and cleaned text. A flag tracks the current section, and the Format line
 * remaps which column holds which field. parseTime converts the two time columns. The returned
 * document also carries the charset and every kept text joined, each followed by a newline.
 */
package app.subtitle2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import app.text.TextDocument;
import app.text.TextSegment;

/**
 * Parses SSA/ASS text: each "Dialogue:" line of [Events] becomes a segment with its start and end
 * in milliseconds and its text without override tags ({\...}); \N and \n become line breaks.
 */
public class SsaDocumentParser {
    public String charset;

    public SsaDocumentParser(String charset) {
        this.charset = charset;
    }

    public TextDocument parse(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return null;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, charset));
        List<TextSegment> segments = new ArrayList<>();
        StringBuilder all = new StringBuilder();
        boolean inEvents = false;
        // default ASS column order, replaced by the file's Format line
        String[] format = {"layer", "start", "end", "style", "name", "marginl", "marginr", "marginv", "effect", "text"};
        String line;
        while ((line = reader.readLine()) != null) {
            String trim = line.trim();
            if (trim.startsWith("[")) {
                // Every bracketed header sets or clears the flag, so Format and Dialogue lines
                // count only between [Events] and the next header.
                inEvents = trim.equalsIgnoreCase("[Events]");
            } else if (inEvents && trim.regionMatches(true, 0, "Format:", 0, 7)) {
                // Names are trimmed and lower-cased so they match the lower-case keys compared
                // below.
                format = trim.substring(7).split(",");
                for (int i = 0; i < format.length; i++) {
                    format[i] = format[i].trim().toLowerCase();
                }
            } else if (inEvents && trim.regionMatches(true, 0, "Dialogue:", 0, 9)) {
                // the text column is last and may itself hold commas
                String[] values = trim.substring(9).split(",", format.length);
                int start = -1;
                int end = -1;
                String text = null;
                // With the default columns, "Dialogue: 0,0:00:01.00,0:00:02.50,Default,,0,0,0,,Hi,
                // there" splits into ten values, and the last one is "Hi, there". A line with
                // fewer values leaves the later fields at -1 or null.
                for (int i = 0; i < format.length && i < values.length; i++) {
                    if (format[i].equals("start")) {
                        start = parseTime(values[i].trim());
                    } else if (format[i].equals("end")) {
                        end = parseTime(values[i].trim());
                    } else if (format[i].equals("text")) {
                        text = values[i].replaceAll("\\{[^}]*\\}", "")
                                .replace("\\N", "\n").replace("\\n", "\n").replace("\\h", " ").trim();
                    }
                }
                // A line with an unreadable or missing time, or with no text column, is dropped.
                // Text that is empty after cleanup still makes a segment.
                if (start >= 0 && end >= 0 && text != null) {
                    TextSegment segment = new TextSegment();
                    segment.setStart(start);
                    segment.setEnd(end);
                    segment.setText(text);
                    segments.add(segment);
                    all.append(text).append('\n');
                }
            }
        }
        TextDocument doc = new TextDocument();
        doc.setCharset(Charset.forName(charset));
        doc.setText(all.toString());
        doc.setSegments(segments);
        return doc;
    }

    /** "h:mm:ss.cc" → milliseconds, -1 if unreadable. */
    private static int parseTime(String s) {
        try {
            String[] p = s.split(":");
            // Only exactly three colon-separated parts are accepted, so "01:02.50" gives -1.
            if (p.length != 3) {
                return -1;
            }
            double seconds = Double.parseDouble(p[2]);
            // For example, "0:01:02.50" gives 0 + 60000 + 2500 = 62500. A non-numeric part throws,
            // and the catch returns -1.
            return Integer.parseInt(p[0]) * 3600000 + Integer.parseInt(p[1]) * 60000
                    + (int) Math.round(seconds * 1000);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}

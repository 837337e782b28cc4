package app.subtitle3;

import app.subtitle.model.Timestamp;

/**
 * Reads a WebVTT time: "hh:mm:ss.ttt" or "mm:ss.ttt" (a comma also separates the fraction).
 * Settings after the time ("00:01.000 align:start") are ignored. Unreadable text gives -1 fields,
 * which Timestamp.isValid rejects.
 */
public class TimestampParser {
    public static Timestamp parse(String text) {
        String s = text.trim();
        int space = s.indexOf(' ');
        if (space > 0) {
            s = s.substring(0, space);
        }
        try {
            String[] parts = s.replace(',', '.').split(":");
            int hours = 0;
            int idx = 0;
            if (parts.length == 3) {
                hours = Integer.parseInt(parts[idx++]);
            } else if (parts.length != 2) {
                return new Timestamp(-1, -1, -1, -1);
            }
            int minutes = Integer.parseInt(parts[idx++]);
            String[] sec = parts[idx].split("\\.");
            int seconds = Integer.parseInt(sec[0]);
            int millis = 0;
            if (sec.length > 1) {
                String frac = (sec[1] + "00").substring(0, 3);
                millis = Integer.parseInt(frac);
            }
            return new Timestamp(hours, minutes, seconds, millis);
        } catch (NumberFormatException e) {
            return new Timestamp(-1, -1, -1, -1);
        }
    }
}

package subtitle.time;

public class TimeParser {
    // Converts an "h:m:s,fraction" or "h:m:s.fraction" timestamp to milliseconds;
    // a two-digit fraction is read as hundredths of a second.
    public static int parseTimestamp(String form) {
        // Both separators become colons, so a valid timestamp splits into four parts. Fewer parts
        // throw ArrayIndexOutOfBoundsException, and non-digit parts throw NumberFormatException.
        String[] times = form.replace(",", ":").replace(".", ":").split(":");
        int mil = times[3].length() == 2 ? Integer.parseInt(times[3]) * 10 : Integer.parseInt(times[3]);
        int h = Integer.parseInt(times[0]);
        int m = Integer.parseInt(times[1]);
        int s = Integer.parseInt(times[2]);

        // For example, "01:02:03,45" gives 3600000 + 120000 + 3000 + 450 = 3723450.
        return h * 3600000 + m * 60000 + s * 1000 + mil;
    }
}

/*
 * Turns LRC lyric text into Cue objects sorted by time, read line by line. The [offset:] and
 * [length:] tags fill the file's fields. A line whose leading time tags are contiguous yields one
 * cue per tag, all with the text after them. Any other line adds nothing. All time values go
 * through toMillis, which converts the minute, second and fraction groups of TIME_TAG.
 */
package subtitle.cue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses LRC lyrics: "[mm:ss.xx]text" lines (several time tags may share one text), with the
 * [offset:ms] and [length:mm:ss] tags. Sentences come back sorted by time.
 */
public class LyricParser {
    /**
     * The groups are minutes, seconds and an optional fraction introduced by '.' or ':'.
     */
    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?\\]");

    public static class LyricFile {
        public List<Cue> sentenceList = new ArrayList<>();
        /** Added to every sentence time. A positive [offset:] shows lyrics sooner, so it is stored negated. */
        public long offset;
        /** From [length:], 0 when absent. */
        public long duration;
    }

    public static LyricFile parse(InputStream inputStream, String charset) throws IOException {
        LyricFile file = new LyricFile();
        if (inputStream == null) {
            // A null stream gives an empty file instead of an error.
            return file;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, charset));
        String line;
        while ((line = reader.readLine()) != null) {
            String trim = line.trim();
            String lower = trim.toLowerCase();
            if (lower.startsWith("[offset:") && trim.endsWith("]")) {
                try {
                    // Index 8 skips the tag's prefix, and a leading '+' is dropped before parsing.
                    // For example, "[offset:+500]" stores -500. A value that can't be parsed
                    // leaves offset as it was.
                    file.offset = -Long.parseLong(trim.substring(8, trim.length() - 1).trim().replace("+", ""));
                } catch (NumberFormatException ignored) {
                }
                continue;
            }
            if (lower.startsWith("[length:") && trim.endsWith("]")) {
                // The value is wrapped in brackets so TIME_TAG can parse it. For example,
                // "[length: 03:25.5]" gives 205500 ms.
                Matcher m = TIME_TAG.matcher("[" + trim.substring(8, trim.length() - 1).trim() + "]");
                if (m.matches()) {
                    file.duration = toMillis(m);
                }
                continue;
            }
            List<Long> times = new ArrayList<>();
            Matcher m = TIME_TAG.matcher(trim);
            int end = 0;
            // Only tags that follow one another from the start of the line count.
            // "[00:12.00][01:30.00]Hi" gives two cues, while a tag later in the text stays part of
            // the text.
            while (m.find() && m.start() == end) {
                times.add(toMillis(m));
                end = m.end();
            }
            String text = trim.substring(end).trim();
            for (Long t : times) {
                file.sentenceList.add(new Cue(text, t));
            }
        }
        // Several tags on one line make the cues out of order until this sort.
        Collections.sort(file.sentenceList, new CueComparator());
        return file;
    }

    private static long toMillis(Matcher m) {
        // For example, 01:02.5 is 60000 + 2000 + 500 = 62500 ms.
        long ms = Long.parseLong(m.group(1)) * 60000 + Long.parseLong(m.group(2)) * 1000;
        String frac = m.group(3);
        if (frac != null) {
            // "5" → 500, "45" → 450, "456" → 456
            ms += Long.parseLong((frac + "00").substring(0, 3));
        }
        return ms;
    }
}

/*
 * Reads srt-style text into a SubtitleFile as a two-state loop. With no open cue, an "origin:"
 * line sets source 1 and a line holding "-->" opens a cue with both timestamps. With a cue open, a
 * blank line closes it, and every other line becomes a mark, a note, an align flag or a text line.
 * A cue still open at the end of input is added too.
 */
package app.subtitle3;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.subtitle.model.CueLines;
import app.subtitle.model.TextElement;
import app.subtitle3.styled.Cue;

/**
 * Parses srt, srb and srtx text. An srtx file starts with "origin:&lt;lang&gt;"; its text lines
 * carry "[lang:]" tags (source 1) and its cues may hold [MARK:]1, [NOTE:]text and [ALIGN:]1 lines.
 */
public class SrtDocumentParser {
    public String charset;

    public SrtDocumentParser(String charset) {
        this.charset = charset;
    }

    public SubtitleFile parse(InputStream inputStream) throws IOException {
        SubtitleFile file = new SubtitleFile();
        if (inputStream == null) {
            return file;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, charset));
        Cue cue = null;
        boolean first = true;
        String line;
        while ((line = reader.readLine()) != null) {
            String trim = line.trim();
            if (first) {
                // a BOM may survive the charset
                trim = trim.replace("\uFEFF", "");
                first = false;
            }
            if (cue == null) {
                if (trim.startsWith("origin:")) {
                    file.setSource(1);
                } else if (trim.contains("-->")) {
                    String[] split = trim.split("-->");
                    cue = new Cue();
                    // Identifiers count from 1 using the cues already added, so the third cue gets
                    // "3".
                    cue.setIdentifier(String.valueOf(file.getCues().size() + 1));
                    cue.setStartTime(TimestampParser.parse(split[0]));
                    // Text after a second "-->" is ignored. A line with no end part parses an
                    // empty string, which has one part and so gives the -1 timestamp.
                    cue.setEndTime(TimestampParser.parse(split.length > 1 ? split[1] : ""));
                }
                // index numbers and other lines before a time line are skipped
            } else if (trim.isEmpty()) {
                // Further blank lines then fall into the cue == null branch and are skipped.
                file.addCue(cue);
                cue = null;
            } else if (trim.startsWith("[MARK:]")) {
                // Only the exact value 1 sets the flag; any other value clears it.
                cue.isCollected = "1".equals(trim.substring(7).trim());
            } else if (trim.startsWith("[NOTE:]")) {
                cue.note = trim.substring(7);
            } else if (trim.startsWith("[ALIGN:]")) {
                cue.align = "1".equals(trim.substring(8).trim());
            } else {
                CueLines cueLines = new CueLines();
                cueLines.addElement(new TextElement(trim));
                cue.addLine(cueLines);
            }
        }
        if (cue != null) {
            file.addCue(cue);
        }
        return file;
    }
}

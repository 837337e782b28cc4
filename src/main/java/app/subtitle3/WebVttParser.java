/*
 * Turns a WebVTT text stream, decoded with the charset given at construction, into a SubtitleFile
 * of SubtitleCue objects. parseStream reads it line by line through a three-state machine. NONE
 * waits for a timing line, and CUE_TIMECODE holds a cue whose times are set. CUE_TEXT collects
 * text until a blank line hands the cue to the file and returns to NONE. Each text line becomes
 * its own CueLines holding a single TextElement.
 */
package app.subtitle3;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.subtitle.base.Cue;
import app.subtitle.model.CueLines;
import app.subtitle.model.TextElement;
import app.subtitle.model.Timestamp;

public class WebVttParser {
    public String charset;

    public WebVttParser(String charset) {
        this.charset = charset;
    }

    public SubtitleFile parse(InputStream inputStream) throws IOException {
        return parseStream(inputStream, true);
    }

    /**
     * A line with "-->" in NONE starts a cue and is read as its timing line; other lines there (cue
     * identifiers, NOTE blocks) are skipped. Later non-empty lines become its text, and a blank line
     * after text closes it.
     */
    public SubtitleFile parseStream(InputStream stream, boolean z) throws IOException {
        SubtitleFile subtitle = new SubtitleFile();
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream, this.charset));
        ParseState parseState = ParseState.NONE;
        Cue subtitleCue = null;
        String currentLine;
        // Cue identifiers are assigned in the order of timing lines, starting at "1", and are not
        // taken from the file.
        int count = 1;

        while ((currentLine = bufferedReader.readLine()) != null) {
            String trim = currentLine.trim();
            // Any line whose trimmed, lowercased form begins with "webvtt" is dropped in every
            // state, including a cue text line such as "WebVTT rocks".
            if (!trim.toLowerCase().startsWith("webvtt")) {
                if (parseState == ParseState.NONE) {
                    if (trim.contains("-->")) {
                        Timestamp to;
                        subtitleCue = new SubtitleCue();
                        subtitleCue.setIdentifier(String.valueOf(count));

                        // "x -->" starts a cue timed 00:00:00.000 to 00:00:00.000, because split
                        // drops the empty trailing part and leaves one element.
                        String[] split = trim.split("-->");
                        if (split.length > 1) {
                            subtitleCue.setStartTime(TimestampParser.parse(split[0].trim()));
                            to = TimestampParser.parse(split[1].trim());
                        } else {
                            subtitleCue.setStartTime(new Timestamp(0, 0, 0, 0));
                            to = new Timestamp(0, 0, 0, 0);
                        }
                            subtitleCue.setEndTime( to);
                        parseState = ParseState.CUE_TIMECODE;
                        count++;
                    }
                } else if (!trim.isEmpty() && (parseState == ParseState.CUE_TIMECODE || parseState == ParseState.CUE_TEXT)) {
                    CueLines cueLines = new CueLines();
                    cueLines.addElement(new TextElement(trim));
                    subtitleCue.addLine(cueLines);
                    parseState = ParseState.CUE_TEXT;
                } else if (parseState != ParseState.CUE_TEXT || !trim.isEmpty()) {
                    Log.e("SubtitleParsingException", String.format("Unexpected line: %s", trim));
                } else {
                    subtitle.addCue(subtitleCue);
                    parseState = ParseState.NONE;
                    subtitleCue = null;
                }
            }
        }
        // A cue still open at end of input is added even without a closing blank line or any text.
        if (subtitleCue != null) {
            subtitle.addCue(subtitleCue);
        }
        return subtitle;
    }

    public enum ParseState {
        NONE,
        CUE_TIMECODE,
        CUE_TEXT
    }

}

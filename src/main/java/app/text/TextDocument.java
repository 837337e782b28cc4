/*
 * Mutable holder that pairs a document's full text with its TextSegment list and its charset. The
 * setters store the given references as they are.
 */
package app.text;

import java.nio.charset.Charset;
import java.util.List;

public class TextDocument {
    public String text;
    public List<TextSegment> segments;
    public Charset charset;

    public List<TextSegment> getSegments() {
        return segments;
    }

    public void setCharset(Charset charset) {
        this.charset = charset;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSegments(List<TextSegment> segments) {
        this.segments = segments;
    }
}

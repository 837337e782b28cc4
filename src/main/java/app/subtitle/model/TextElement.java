/*
 * Holds one plain text fragment of a cue and prints it unchanged.
 */
package app.subtitle.model;

import app.subtitle.content.CueElement;

public class TextElement implements CueElement {
    public String text;

    public TextElement(String str) {
        this.text = str;
    }

    public String toString() {
        return this.text;
    }
}

/*
 * Groups the elements of one cue text block and renders them by joining each element's toString
 * with newlines, so elements "a" and "b" print as "a\nb"; addElement appends in order.
 */
package app.subtitle.model;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils2;
import app.subtitle.content.CueContent;
import app.subtitle.content.CueElement;

public class CueLines implements CueContent {
    public List<CueElement> elements = new ArrayList<>();

    public String toString() {
        int size = this.elements.size();
        String[] strArr = new String[size];
        for (int i = 0; i < size; i++) {
            strArr[i] = this.elements.get(i).toString();
        }
        return StringUtils2.join("\n", strArr);
    }

    public void addElement(CueElement cueElement) {
        this.elements.add(cueElement);
    }
}

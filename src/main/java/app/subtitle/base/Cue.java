/*
 * Holds one subtitle cue: an identifier, start and end timestamps, and its text lines in the order
 * they were added. The getters return the stored objects themselves, so the list from getLines is
 * the cue's own list and any change made through it changes the cue.
 */
package app.subtitle.base;

import java.util.ArrayList;
import java.util.List;

import app.subtitle.content.CueContent;
import app.subtitle.model.Timestamp;

/**
 * A timed cue with its text lines.
 */
public class Cue {
    /**
     * Null until setIdentifier is called.
     */
    private String identifier;
    private Timestamp startTime = new Timestamp(0, 0, 0, 0);
    private Timestamp endTime = new Timestamp(0, 0, 0, 0);
    private final List<CueContent> lines = new ArrayList<>();

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public Timestamp getStartTime() {
        return startTime;
    }

    public void setStartTime(Timestamp startTime) {
        this.startTime = startTime;
    }

    public Timestamp getEndTime() {
        return endTime;
    }

    public void setEndTime(Timestamp endTime) {
        this.endTime = endTime;
    }

    public List<CueContent> getLines() {
        return lines;
    }

    public void addLine(CueContent line) {
        lines.add(line);
    }
}

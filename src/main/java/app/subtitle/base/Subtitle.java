package app.subtitle.base;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed subtitle file: its cues in file order.
 */
public class Subtitle {
    private final List<Cue> cues = new ArrayList<>();

    public void addCue(Cue cue) {
        cues.add(cue);
    }

    public List<Cue> getCues() {
        return cues;
    }
}

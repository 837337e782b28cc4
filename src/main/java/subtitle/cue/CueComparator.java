/*
 * Orders cues by timeMillis, earliest first, using the difference of the two times.
 */
package subtitle.cue;

import java.util.Comparator;

public class CueComparator implements Comparator<Cue> {
    @Override
    public int compare(Cue first, Cue second) {
        return (int) (first.timeMillis - second.timeMillis);
    }
}

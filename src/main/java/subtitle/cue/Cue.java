/*
 * One subtitle cue: text plus a millisecond timestamp, printed as "time: text".
 */
package subtitle.cue;

public class Cue {
    public String text;
    public long timeMillis;

    public Cue(String text, long timeMillis) {
        this.text = text;
        this.timeMillis = timeMillis;
    }

    @Override
    public String toString() {
        return timeMillis + ": " + text;
    }
}

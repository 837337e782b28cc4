package app.subtitle3.styled;

/**
 * An srt/srtx cue with the srtx marks: [MARK:] (collected), [NOTE:] (note) and [ALIGN:] (the
 * frame used to align two subtitle files).
 */
public class Cue extends app.subtitle.base.Cue {
    public boolean align;
    public boolean isCollected;
    public String note;
}

package app.subtitle.content;

/**
 * One text line of a cue; toString gives its text.
 */
public interface CueContent {
}

package app.subtitle.content;

/**
 * One piece of a cue line; toString gives its text.
 */
public interface CueElement {
}

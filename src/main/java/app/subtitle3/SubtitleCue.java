/*
 * Concrete Cue type that WebVttParser creates for each cue; it adds no members.
 */
package app.subtitle3;

import app.subtitle.base.Cue;

public class SubtitleCue extends Cue {

}

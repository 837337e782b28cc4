/*
 * Subtitle that WebVttParser returns, with an int source tag annotated by SubTitleSource and
 * starting at 0.
 */
package app.subtitle3;

import com.jallarix.common.model.SubTitleSource;

import app.subtitle.base.Subtitle;

public class SubtitleFile extends Subtitle {
    @SubTitleSource
    public int mSource = 0;

    public SubtitleFile() {
    }

    public int getSource() {
        return mSource;
    }

    public void setSource(int source) {
        this.mSource = source;
    }
}

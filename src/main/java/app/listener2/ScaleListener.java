/*
 * Callback contract that hands one float ratio to its implementer.
 */
package app.listener2;

public interface ScaleListener {
    void onScaleChanged(float ratio);
}

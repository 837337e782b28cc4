/*
 * A single-method callback that receives the start and end times of a chosen subtitle range.
 */
package app.subtitle2

fun interface OnRangeSelectListener {
    fun onRangeSelected(startTime: Int, endTime: Int)
}

/*
 * Reports a check change as the newly checked and unchecked positions, either possibly null.
 */
package app.subtitle

interface CheckChangeListener {
    fun onCheckChanged(checkedPosition: Int?, unCheckedPosition: Int?)
}

/*
 * Formats a double with exactly two decimal places, so 3.14159 becomes "3.14".
 */
package app.media4

import java.text.DecimalFormat

object TwoDecimalFormatter {

    /**
     * 保留两位小数
     */
    fun formatTwoDecimals(num: Double): String {
        val df = DecimalFormat("0.00")
        return df.format(num)
    }
}

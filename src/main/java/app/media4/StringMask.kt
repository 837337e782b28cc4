/*
 * Masks the middle of a string, keeping headKeeps leading and endKeeps trailing characters. A null
 * string becomes "".
 */
package app.media4

fun String?.maskString(headKeeps: Int = 3, endKeeps: Int = 3) = maskStringWithChar(headKeeps, endKeeps)


/**
 * 字符串中间掩码处理
 */
fun String?.maskStringWithChar(headKeeps: Int, endKeeps: Int, maskChar: Char = '*') = this?.let {
    // A string no longer than headKeeps plus endKeeps is returned unchanged.
    if (it.length <= headKeeps + endKeeps) {
        it
    } else {
        val cs = ArrayList<Char>(it.length).apply {

            var i = 0
            while (i < it.length) {
                val c = it[i]
                // The 0-based index i is kept when it falls in the first headKeeps or the last
                // endKeeps positions. For example, "13812345678" with 3 and 3 gives "138*****678".
                this.add(if (i + 1 <= headKeeps || i + 1 > it.length - endKeeps) c else maskChar)
                i++
            }
        }

        cs.toCharArray().run(::String)
    }
} ?: ""

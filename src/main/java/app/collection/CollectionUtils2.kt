package app.collection

object CollectionUtils2 {
    /** A copy that later changes to [items] do not reach. */
    @JvmStatic
    fun <T> copyOf(items: List<T>): ArrayList<T> = ArrayList(items)

    /** Index of the first equal item, -1 when absent. */
    @JvmStatic
    fun <T> indexOfItem(items: List<T>, item: T): Int = items.indexOf(item)
}

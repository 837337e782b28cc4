/*
 * Java-callable helpers: join forwards to StringUtils2.joinList, and asArrayList copies an array
 * into a new ArrayList.
 */
package app.util

object CollectionUtils {
    @JvmStatic
    fun join(items: Collection<String>, separator: String?): String = StringUtils2.joinList(items, separator)

    @JvmStatic
    fun <T> asArrayList(items: Array<T>): ArrayList<T> = arrayListOf(*items)
}

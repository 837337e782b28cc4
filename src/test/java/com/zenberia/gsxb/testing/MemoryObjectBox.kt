/*
 * In-memory ObjectBox for tests: the store shadow hands out one Box per entity class from a
 * process-wide map, and each box shadow keeps its rows in an id-keyed TreeMap and assigns ids
 * itself. A query builder shadow collects predicates, a pending and/or join and a comparator, and
 * build() creates a real Query whose shadow gets a snapshot of them. Each find, count or remove on
 * that query filters fresh copies of the box's rows and then sorts them, so rows put after build()
 * are still seen.
 */
package com.zenberia.gsxb.testing

import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.BoxStoreBuilder
import io.objectbox.Property
import io.objectbox.exception.NonUniqueResultException
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder
import io.objectbox.query.QueryFilter
import javax.annotation.Priority
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.pluginapi.config.GlobalConfigProvider
import org.robolectric.shadow.api.Shadow
import java.lang.reflect.Field
import java.util.TreeMap

/*
 * ObjectBox's native library is served for Linux x86_64 only. Elsewhere (Arm) the tests run the
 * real ObjectBox Java package with these Robolectric shadows in place of its native core: one
 * in-memory table per entity class, rows copied on every write and read, queries over the fields
 * that the model's Property objects name. The environment variable GSXB_MEMORY_OBJECTBOX turns them on anywhere.
 */

/** Registers the shadows (META-INF/services) where ObjectBox's native library is missing. */
@Priority(1)
class MemoryObjectBoxConfig : GlobalConfigProvider {
    /**
     * The real native core is kept only on an amd64 or x86_64 JVM with GSXB_MEMORY_OBJECTBOX
     * unset; any other os.arch, or the variable set to any value, instruments io.objectbox and
     * installs the four shadows.
     */
    override fun get(): Config {
        val native = System.getProperty("os.arch") in setOf("amd64", "x86_64") && System.getenv("GSXB_MEMORY_OBJECTBOX") == null
        return if (native) Config.Builder().build() else Config.Builder().setInstrumentedPackages("io.objectbox")
            .setShadows(ShadowBoxStore::class.java, ShadowBox::class.java, ShadowQueryBuilder::class.java, ShadowQuery::class.java).build()
    }
}

/**
 * Searches the class first and then its superclasses, so a field a subclass declares wins over a
 * same-named one above it; a name found nowhere throws IllegalArgumentException.
 */
private fun field(cls: Class<*>, name: String): Field {
    var c: Class<*>? = cls
    while (c != null) {
        c.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it }
        c = c.superclass
    }
    throw IllegalArgumentException("$cls has no field $name")
}

/**
 * Relies on each Property's name being the Java field's name in the entity or one of its
 * superclasses.
 */
private fun value(entity: Any, p: Property<*>): Any? = field(entity.javaClass, p.name).get(entity)

/**
 * Brings field values to one Long scale for the numeric conditions: true is 1, false is 0, and a
 * Date is its epoch millis; strings, null and other types give null.
 */
private fun number(v: Any?): Long? = when (v) {
    is Number -> v.toLong()
    is Boolean -> if (v) 1 else 0
    is java.util.Date -> v.time
    else -> null
}

/**
 * The constructor does nothing, so no native store is opened, and close() keeps every row.
 */
@Implements(BoxStore::class, isInAndroidSdk = false)
class ShadowBoxStore {
    @field:RealObject
    lateinit var real: BoxStore

    @Implementation
    fun __constructor__(builder: BoxStoreBuilder) {
    }

    /**
     * Boxes are made reflectively through Box's (BoxStore, Class) constructor, which ShadowBox's
     * constructor handles; because the map is static, a second store gets the first store's boxes
     * and rows.
     */
    @Implementation
    fun <T> boxFor(cls: Class<T>): Box<T> = synchronized(boxes) {
        @Suppress("UNCHECKED_CAST")
        boxes.getOrPut(cls) {
            Box::class.java.getDeclaredConstructor(BoxStore::class.java, Class::class.java).apply { isAccessible = true }.newInstance(real, cls)
        } as Box<T>
    }

    @Implementation
    fun close() {
    }

    companion object {
        /** The tables live as long as the process, like the stores the app opens once. */
        private val boxes = HashMap<Class<*>, Box<*>>()
    }
}

/**
 * Rows sit in a TreeMap, so getAll() and queries without order() return them by ascending id.
 */
@Implements(Box::class, isInAndroidSdk = false)
class ShadowBox<T : Any> {
    @field:RealObject
    lateinit var real: Box<T>
    private lateinit var cls: Class<T>
    private lateinit var idField: Field
    private val rows = TreeMap<Long, T>()
    /**
     * The highest id handed out or stored so far; new entities get the next one.
     */
    private var lastId = 0L

    @Implementation
    fun __constructor__(store: BoxStore, cls: Class<T>) {
        this.cls = cls
        // Finds the id field through the meta class ObjectBox generates for the entity (its name
        // with a trailing underscore) and its __ID_PROPERTY.
        val idProperty = Class.forName(cls.name + "_").getField("__ID_PROPERTY").get(null) as Property<*>
        idField = field(cls, idProperty.name)
    }

    /**
     * Needs a no-arg constructor, private or not; every non-static field up to Object is copied,
     * but shallowly, so a list held by a field is the same list in the copy and the original.
     */
    private fun copy(entity: T): T {
        val out = cls.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        var c: Class<*>? = cls
        while (c != null && c != Any::class.java) {
            c.declaredFields.filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) }.forEach { it.isAccessible = true; it.set(out, it.get(entity)) }
            c = c.superclass
        }
        return out
    }

    fun rows(): List<T> = synchronized(rows) { rows.values.map { copy(it) } }

    @Implementation
    fun put(entity: Any): Long = synchronized(rows) {
        @Suppress("UNCHECKED_CAST") val e = entity as T
        var id = number(idField.get(e)) ?: 0L
        if (id == 0L) {
            id = ++lastId
            if (idField.type == Long::class.javaObjectType) idField.set(e, id) else idField.setLong(e, id)
        } else if (id > lastId) {
            lastId = id
        }
        rows[id] = copy(e)
        id
    }

    /**
     * Each entity is put under its own lock, one after another.
     */
    @Implementation
    fun put(entities: Collection<T>) = entities.forEach { put(it) }

    @Implementation
    fun get(id: Long): T? = synchronized(rows) { rows[id]?.let { copy(it) } }

    @Implementation
    fun getAll(): List<T> = rows()

    @Implementation
    fun count(): Long = synchronized(rows) { rows.size.toLong() }

    @Implementation
    fun remove(id: Long): Boolean = synchronized(rows) { rows.remove(id) != null }

    /**
     * A null id reads as 0, which put() never stores under, so such a remove returns false.
     */
    @Implementation
    fun remove(entity: Any): Boolean = remove(number(idField.get(entity)) ?: 0L)

    @Implementation
    fun remove(entities: Collection<T>) = entities.forEach { remove(it) }

    @Implementation
    fun removeAll() = synchronized(rows) { rows.clear() }

    /**
     * The handle 0 goes unused: the builder's shadowed constructor keeps only the box.
     */
    @Implementation
    fun query(): QueryBuilder<T> = QueryBuilder(real, 0L, cls.simpleName)
}

@Implements(QueryBuilder::class, isInAndroidSdk = false)
class ShadowQueryBuilder<T : Any> {
    @field:RealObject
    lateinit var real: QueryBuilder<T>
    private lateinit var box: Box<T>
    private val conditions = ArrayList<(T) -> Boolean>()
    /**
     * Set by and() or or() and used up by the next condition added.
     */
    private var join: ((Boolean, Boolean) -> Boolean)? = null
    private var comparator: Comparator<T>? = null

    @Implementation
    fun __constructor__(box: Box<T>, storeHandle: Long, entityName: String) {
        this.box = box
    }

    /** and()/or() join the condition before with the next one; the rest join with AND. */
    private fun add(condition: (T) -> Boolean): QueryBuilder<T> {
        val op = join
        // With no earlier condition a pending join is simply dropped, so or() at the very start
        // changes nothing.
        if (op != null && conditions.isNotEmpty()) {
            // equal(a).or().equal(b).equal(c) leaves two entries, (a || b) and c, which the query
            // then ANDs.
            val before = conditions.removeAt(conditions.size - 1)
            conditions += { op(before(it), condition(it)) }
        } else {
            conditions += condition
        }
        join = null
        return real
    }

    /**
     * Two nulls count as equal; the match is case-sensitive unless CASE_INSENSITIVE is passed.
     */
    private fun same(a: Any?, b: String?, order: QueryBuilder.StringOrder) =
        (a as String?).equals(b, order == QueryBuilder.StringOrder.CASE_INSENSITIVE)

    @Implementation
    fun and(): QueryBuilder<T> = real.also { join = { a, b -> a && b } }

    @Implementation
    fun or(): QueryBuilder<T> = real.also { join = { a, b -> a || b } }

    @Implementation
    fun isNull(p: Property<T>) = add { value(it, p) == null }

    @Implementation
    fun notNull(p: Property<T>) = add { value(it, p) != null }

    /**
     * A null field reads as Long.MIN_VALUE here and as Long.MAX_VALUE in less(), so it never
     * passes either comparison.
     */
    @Implementation
    fun greater(p: Property<T>, v: Long) = add { (number(value(it, p)) ?: Long.MIN_VALUE) > v }

    @Implementation
    fun less(p: Property<T>, v: Long) = add { (number(value(it, p)) ?: Long.MAX_VALUE) < v }

    /**
     * A null or non-numeric field never equals v, and notEqual() is always true for one.
     */
    @Implementation
    fun equal(p: Property<T>, v: Long) = add { number(value(it, p)) == v }

    @Implementation
    fun notEqual(p: Property<T>, v: Long) = add { number(value(it, p)) != v }

    /**
     * Compares the boxed field value with v, so a null Boolean field matches neither true nor
     * false.
     */
    @Implementation
    fun equal(p: Property<T>, v: Boolean) = add { value(it, p) == v }

    @Implementation
    fun notEqual(p: Property<T>, v: Boolean) = add { value(it, p) != v }

    @Implementation
    fun equal(p: Property<T>, v: String?, order: QueryBuilder.StringOrder) = add { same(value(it, p), v, order) }

    @Implementation
    fun notEqual(p: Property<T>, v: String?, order: QueryBuilder.StringOrder) = add { !same(value(it, p), v, order) }

    @Implementation
    fun `in`(p: Property<T>, v: Array<String>, order: QueryBuilder.StringOrder) = add { e -> v.any { same(value(e, p), it, order) } }

    @Implementation
    fun `in`(p: Property<T>, v: LongArray) = add { number(value(it, p)) in v.toList() }

    /**
     * Narrows the field's Long to Int before the lookup.
     */
    @Implementation
    fun `in`(p: Property<T>, v: IntArray) = add { number(value(it, p))?.toInt() in v.toList() }

    @Implementation
    fun order(p: Property<T>): QueryBuilder<T> = order(p, 0)

    @Implementation
    fun orderDesc(p: Property<T>): QueryBuilder<T> = order(p, QueryBuilder.DESCENDING)

    /**
     * Ascending order puts nulls first; DESCENDING reverses the whole comparator, putting them
     * last. A second order() call only breaks ties left by the first.
     */
    @Implementation
    fun order(p: Property<T>, flags: Int): QueryBuilder<T> {
        @Suppress("UNCHECKED_CAST")
        val next = Comparator<T> { a, b -> compareValues(value(a, p) as Comparable<Any>?, value(b, p) as Comparable<Any>?) }
            .let { if (flags and QueryBuilder.DESCENDING != 0) it.reversed() else it }
        comparator = comparator?.then(next) ?: next
        return real
    }

    @Implementation
    fun build(): Query<T> {
        // The chosen five-argument constructor is shadowed and ignores these arguments; the shadow
        // is filled right after.
        val query = Query::class.java.declaredConstructors.first { it.parameterCount == 5 }.apply { isAccessible = true }
            .newInstance(box, 0L, null, null, null)
        @Suppress("UNCHECKED_CAST")
        (Shadow.extract<ShadowQuery<T>>(query)).set(box, conditions.toList(), comparator)
        @Suppress("UNCHECKED_CAST")
        return query as Query<T>
    }

    @Implementation
    fun close() {
    }
}

/**
 * Until set() runs, the condition list is empty and matches every row.
 */
@Implements(Query::class, isInAndroidSdk = false)
class ShadowQuery<T : Any> {
    private lateinit var box: Box<T>
    private var conditions: List<(T) -> Boolean> = emptyList()
    private var comparator: Comparator<T>? = null

    @Implementation
    fun __constructor__(box: Box<T>, handle: Long, eager: List<*>?, filter: QueryFilter<T>?, comparator: Comparator<T>?) {
    }

    fun set(box: Box<T>, conditions: List<(T) -> Boolean>, comparator: Comparator<T>?) {
        this.box = box
        this.conditions = conditions
        this.comparator = comparator
    }

    private fun all(): List<T> {
        // Every condition must hold, and sortedWith is stable, so rows with equal sort keys keep
        // their id order.
        val found = Shadow.extract<ShadowBox<T>>(box).rows().filter { e -> conditions.all { it(e) } }
        return comparator?.let { found.sortedWith(it) } ?: found
    }

    @Implementation
    fun find(): List<T> = all()

    /**
     * A limit of 0 or below means no limit: offset 2 with limit 3 over ten rows gives the third to
     * fifth, and with limit 0 the third to tenth.
     */
    @Implementation
    fun find(offset: Long, limit: Long): List<T> = all().drop(offset.toInt()).let { if (limit > 0) it.take(limit.toInt()) else it }

    @Implementation
    fun findFirst(): T? = all().firstOrNull()

    /**
     * No match gives null; two or more throw, as ObjectBox itself does.
     */
    @Implementation
    fun findUnique(): T? = all().also { if (it.size > 1) throw NonUniqueResultException("Query does not have a unique result (more than one result): " + it.size) }.firstOrNull()

    @Implementation
    fun count(): Long = all().size.toLong()

    /**
     * Deletes each match by its id through the box shadow and returns how many there were.
     */
    @Implementation
    fun remove(): Long = all().onEach { Shadow.extract<ShadowBox<T>>(box).remove(it) }.size.toLong()

    @Implementation
    fun close() {
    }
}

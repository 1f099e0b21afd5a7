// Stand-in for the host app runtime (io.dcloud.uts), which no registry serves: only what the plug-in calls.
package io.dcloud.uts

open class UTSObject

open class UTSJSONObject

/** A script function handed to the plug-in by the host. */
fun interface UTSCallback {
    fun invoke(arg: Any?)
}

@Target(AnnotationTarget.FIELD)
annotation class JsonNotNull

fun <T> utsArrayOf(vararg elements: T) = arrayListOf(*elements)

/** A map built from [key, value] pairs. */
class Map<K, V>(pairs: List<List<Any?>> = listOf()) : LinkedHashMap<K, V>() {
    init {
        @Suppress("UNCHECKED_CAST")
        pairs.forEach { put(it[0] as K, it[1] as V) }
    }
}

operator fun Number.plus(other: Number): Number =
    if (this is Double || this is Float || other is Double || other is Float) toDouble() + other.toDouble()
    else toLong() + other.toLong()

fun Number.toString(radix: Int): String = java.lang.Long.toString(toLong(), radix)

object console {
    fun log(vararg args: Any?) = println(args.joinToString(" "))
    fun error(vararg args: Any?) = System.err.println(args.joinToString(" "))
}

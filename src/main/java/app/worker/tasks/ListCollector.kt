/*
 * Runs block on value, appends the result to items, and returns add's result.
 */
package app.worker.tasks

class ListCollector(
    val items: MutableList<Any?>,
    val block: suspend (Any?) -> Any?,
    val value: Any?,
) {
    suspend operator fun invoke(): Boolean {
        val result = block(value)
        return items.add(result)
    }
}

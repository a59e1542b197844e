/*
 * Keeps values in least-recently-used order and drops the oldest once their summed size passes
 * maxSize. Subclasses size each item through getSize and hear of dropped or rejected items through
 * onItemEvicted. put stores the item, corrects the running total, then trims to maxSize, and the
 * instance lock guards all of this state.
 */
package com.zallenex.svga.data.cache.memory

abstract class LruCache<T, Y> constructor(initialMaxSize: Long) {
    data class Entry<Y>(val value: Y, val size: Long)

    /**
     * Access order is on, so each get moves its key to the end, and iteration starts at the least
     * recently used entry.
     */
    internal val cache: MutableMap<T, Entry<Y>> = LinkedHashMap(5, 0.75f, true)

    @get:Synchronized
    var currentSize: Long = 0
        private set

    @get:Synchronized
    var maxSize: Long = initialMaxSize
        private set


    abstract fun onItemEvicted(key: T, item: Y)

    @Synchronized
    protected fun getCount(): Int {
        return cache.size
    }

    @Synchronized
    fun contains(key: T): Boolean {
        return cache.containsKey(key)
    }

    @Synchronized
    operator fun get(key: T): Y? {
        val entry = cache[key]
        return entry?.value
    }

    abstract fun getSize(item: Y?): Long

    @Synchronized
    open fun put(key: T, item: Y): Y? {
        val itemSize = getSize(item)
        // an item at least as large as the whole cache is rejected right away
        if (itemSize >= maxSize) {
            onItemEvicted(key, item)
            return null
        }
        currentSize += itemSize
        val old: Entry<Y>? = cache.put(key, Entry(item, itemSize))
        if (old != null) {
            // A replaced entry's size comes back out of the total, so re-putting a key at size 15
            // over size 10 raises currentSize by 5.
            currentSize -= old.size
            if (old.value != item) {
                onItemEvicted(key, old.value)
            }
        }
        evict()
        return old?.value
    }

    @Synchronized
    open fun remove(key: T): Y? {
        val entry: Entry<Y>? = cache.remove(key)
        if (entry == null) return null
        currentSize -= entry.size
        return entry.value
    }

    fun clearMemory() {
        trimToSize(0)
    }

    @Synchronized
    protected open fun trimToSize(size: Long) {
        // Entries leave from the head, the least recently used, until the total is at most size;
        // clearMemory passes 0 to empty the cache.
        while (currentSize > size) {
            val iterator: MutableIterator<Map.Entry<T, Entry<Y>>> = cache.entries.iterator()
            val last: Map.Entry<T, Entry<Y>> = iterator.next()
            val toRemove: Entry<Y>? = last.value
            currentSize -= if (toRemove != null) toRemove.size else 0L
            val key: T = last.key
            iterator.remove()
            if (toRemove != null) {
                onItemEvicted(key, toRemove.value)
            }
        }
    }

    private fun evict() {
        trimToSize(maxSize)
    }
}

package com.drabeza.blockbuilder.core.injection

/**
 * This class holds the injected objects on a set
 *
 * @property dependencies the set containing the dependency pool
 */
class DependencyPool {

    val dependencies: MutableSet<Dependency> = mutableSetOf()

    /**
     * add a instance to the dependency set
     *
     * @param instance the instance instance to be added
     * @param instanceName the instance instanceName in the instance set
     */
    fun add(instance: Any, instanceName: String = instance::class.java.simpleName) {
        // Dependency is a data class compared by instance and name, so adding the same pair twice
        // keeps one entry.
        dependencies.add(Dependency(instance, instanceName))
    }

    /**
     * Creates an instance with the action, adds it under its simple class name and returns it.
     */
    inline fun <T> addAndGet(instantiateAction: () -> T): T =
            instantiateAction().also { add(it as Any) }

    /**
     * get a registered instance from the set with a given type
     *
     * @param typeClass the type that has to match in order to get the instance
     *
     * @return if found will return it, otherwise will return null
     *
     * @throws DependencyException whenever finds more than one instance with the provided class
     */
    fun <T> get(typeClass: Class<T>): T? {
        // Matches by assignability, so asking for a supertype or interface shared by two entries
        // throws below.
        val dependencies = dependencies
                .filter { it.instanceIs(typeClass) }

        if (dependencies.size > 1) {
            throw DependencyException("There's more than one type of the specified dependency $typeClass on the dependency class. Please, use get(instanceName) to specify which dependency you want to fetch")
        }

        // An empty match list returns null rather than throwing.
        val instance = dependencies.firstOrNull()?.instance ?: return null

        // Unchecked cast; it is sound because instanceIs already verified assignability to
        // typeClass.
        return instance as T
    }

    /**
     * The action runs only when an instance exists; the same value is returned either way.
     */
    fun <T> getAnd(typeClass: Class<T>, action: (T) -> Unit): T? {
        val instance = get(typeClass)
        if (instance != null) {
            action(instance)
        }
        return instance
    }

    /**
     * get a registered instance from the set with a given instanceName and a type
     *
     * @param typeClass the type that has to match in order to get the instance
     * @param instanceName the instanceName that has to match in order to get the instance
     *
     * @return if found will return it, otherwise will return null
     */
    fun <T> getByName(typeClass: Class<T>, instanceName: String): T? {
        // The first entry with this name is taken; if its type does not match, null is returned
        // even when another entry with the same name would match.
        val dependency = dependencies.find { it.instanceNameIs(instanceName) } ?: return null

        if (dependency.instanceIs(typeClass)) {
            return dependency.instance as T
        }

        return null
    }

    /**
     * Inline so the reified call site can use it; the lock on the set makes check-then-add atomic
     * for callers of this method only, not for add or get called directly.
     */
    inline fun <T : Any> getOrAdd(typeClass: Class<T>, instanceName: String? = null, instantiateAction: () -> T) =
            synchronized(dependencies) {
                get(typeClass) ?: let {
                    // Without a name, add falls back to the simple class name as the key.
                    instantiateAction().apply {
                        instanceName?.let {
                            add(this, it)
                        } ?: let {
                            add(this)
                        }
                    }
                }
            }

    /**
     * remove instance from the set by an instanceName
     *
     * @param instanceName the instanceName to be matched to remove the instance
     */
    fun removeByInstanceName(instanceName: String) {
        // Removes only the first entry with this name; others sharing it remain.
        val dependency = dependencies.find { it.instanceNameIs(instanceName) } ?: return

        dependencies.remove(dependency)
    }

}

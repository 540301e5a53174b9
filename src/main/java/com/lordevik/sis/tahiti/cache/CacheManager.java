package com.lordevik.sis.tahiti.cache;

public interface CacheManager
{
    public final static String TIME_BOUND_CACHE_POLICY = "TIME_BOUND_CACHE_POLICY";
    public final static String SIZE_BOUND_CACHE_POLICY = "SIZE_BOUND_CACHE_POLICY";

    /** remove all elements from the cache */
    public void clear();

    /**
     * Find out whether an item is cached. This method merely allows
     * to know if the item is cached or not.
     * If you are planning to use the cached object, you should actually
     * call get and not isCached, since the cached instance that existed
     * before may change while calling this method.
     * @param key key with which the item is identified.
     * @return true if the item has a certain value stored under the
     * key, and false otherwise.
     */
    public boolean isCached(Object key);

    /**
     * Retrieve an item from the cache.
     * @param key the key which identifies the item.
     */
    public Object get(Object key);

    /**
     * Remove an item from the cache.
     * @return the item being removed from the cache.
     */
    public Object remove(Object key);

    /**
     * Introduce an item into the cache.
     * @param key identifier of the item in the cache.
     * @param argument the cached object itself.
     * @param policy the policy to apply to this object, from the
     * values specified above.
     * @param policyParameter a policy-related parameter.
     */
    public Object put(Object key, Object argument, String policy, Object policyParameter);
}

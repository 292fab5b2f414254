package com.dralaNia.utils;

import java.util.AbstractMap;
import java.util.EnumMap;
import java.util.Map;

public final class EnumMapBuilder {

    /**
     * The entry is immutable; its setValue throws.
     */
    public static <K extends Enum<K>, V> Map.Entry<K, V> entry(K key, V value) {
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    @SafeVarargs
    public static <K extends Enum<K>, V> EnumMap<K, V> build(Class<K> type, Map.Entry<K, V>... entries) {
        EnumMap<K, V> map = new EnumMap<>(type);
        for (Map.Entry<K, V> entry : entries) {
            map.put(entry.getKey(), entry.getValue());
        }
        return map;
    }
}

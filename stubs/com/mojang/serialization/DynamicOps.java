// Stand-in for DataFixerUpper's DynamicOps: how codecs build and read one serialized form
// (numbers, booleans, strings, lists and string-keyed maps).
package com.mojang.serialization;

import java.util.Map;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    /** The neutral value: an empty map, which codecs use as the starting prefix. */
    T empty();

    T createInt(int value);

    T createLong(long value);

    T createBoolean(boolean value);

    T createString(String value);

    T createList(Stream<T> values);

    /** Builds a map value; keys keep their order. */
    T createMap(Map<String, T> entries);

    DataResult<Number> getNumberValue(T input);

    DataResult<Boolean> getBooleanValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Stream<T>> getStream(T input);

    /** The entries of a map value, in order. */
    DataResult<Map<String, T>> getMapValues(T input);
}

/*
 * Adapts the two-argument Mapper to a Kotlin Function1 by fixing an index, so invoke(value)
 * forwards to mapper.map(index, value) and returns its Unit.
 */
package app.mapping;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class IndexedMapper implements Function1 {
    public final int index;
    public final Mapper mapper;

    public IndexedMapper(Mapper mapper, int index) {
        this.mapper = mapper;
        this.index = index;
    }

    @Override
    public Unit invoke(Object value) {
        return mapper.map(index, value);
    }

    public interface Mapper {
        Unit map(int key, Object value);
    }
}

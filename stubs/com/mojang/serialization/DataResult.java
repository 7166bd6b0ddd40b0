// Stand-in for DataFixerUpper's DataResult: a value, or an error message from encoding or decoding.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.*;

public final class DataResult<R> {
    private final R value;
    private final Supplier<String> error;

    private DataResult(R value, Supplier<String> error) {
        this.value = value;
        this.error = error;
    }

    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }

    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message); }

    public boolean isError() { return error != null; }

    public Optional<R> result() { return isError() ? Optional.empty() : Optional.ofNullable(value); }

    public Optional<String> errorMessage() { return isError() ? Optional.of(error.get()) : Optional.empty(); }

    /**
     * Errors here carry no value, so this gives empty on error, unlike DataFixerUpper, whose
     * errors can hold a partial result.
     */
    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (isError()) onError.accept(error.get());
        return result();
    }

    public R getOrThrow() {
        if (isError()) throw new IllegalStateException(error.get());
        return value;
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> f) { return isError() ? error(error) : success(f.apply(value)); }

    public <T> DataResult<T> flatMap(Function<? super R, DataResult<T>> f) { return isError() ? error(error) : f.apply(value); }
}

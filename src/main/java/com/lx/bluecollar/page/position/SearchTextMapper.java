/*
 * Maps each character sequence from the search input stream to a String and logs it first. The
 * held search screen is not used in the mapping.
 */
package com.lx.bluecollar.page.position;

import com.lx.bluecollar.util.Logger;

import org.jetbrains.annotations.NotNull;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class SearchTextMapper<T, R> implements Function<CharSequence, String> {

    @Override
    @NotNull
    public final String apply(@NotNull CharSequence charSequence) {
        Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
        Logger.INSTANCE.log("apply " + charSequence);
        // Converting to String gives later stream stages an immutable value.
        return charSequence.toString();
    }

    final PositionSearchActivity activity;

    SearchTextMapper(PositionSearchActivity activity) {

        this.activity = activity;

    }

}

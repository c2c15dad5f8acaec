/*
 * Generic callback that returns an R from any number of A arguments.
 */
package org.garlenix.supporting_modules.dialog;

/**
 * A result handed back from a call that completes later or elsewhere.
 */
public interface Callback<R, A> {
    R callback(A... args);
}

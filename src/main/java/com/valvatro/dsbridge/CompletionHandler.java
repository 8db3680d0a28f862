/*
 * Callback contract for reporting completion, an optional result, or progress data.
 */
package com.valvatro.dsbridge;

public interface CompletionHandler<T> {
    /**
     * Finishes the call without passing any value.
     */
    void complete();

    void complete(T retValue);

    public void setProgressData(T data);
}

// Stand-in for Play services' OnCompleteListener: called when a Task finishes.
package com.google.android.gms.tasks;

/**
 * Listener for the completion of a Task, successful or not.
 */
public interface OnCompleteListener<T> {

    void onComplete(Task<T> task);
}

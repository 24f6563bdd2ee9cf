// Stand-in for Amazon GameCircle: called when a request completes.
package com.amazon.ags.api;

public interface AGResponseCallback<T> {
	void onComplete(T result);
}

/*
 * Checked exception type offering the four standard Exception constructors: none, a message, a
 * message with a cause, or a cause alone.
 */
package com.ixtania.gamesdk.utils;

public class NotInitException extends Exception {

	private static final long serialVersionUID = 3098911006835834014L;

	public NotInitException() {
		super();
	}

	public NotInitException(String message) {
		super(message);
	}

	public NotInitException(String message, Throwable cause) {
		super(message, cause);
	}

	public NotInitException(Throwable cause) {
		super(cause);
	}

}

/*
 * Checked exception that carries any underlying failure as its cause, for callers to unwrap.
 */
package cfc.common;

/**
 * checked exception that wraps the cause of a failure<br>
 */
public class CFCException extends Exception {

	private static final long serialVersionUID = 1L;

	public CFCException(Throwable cause) {
		super(cause);
	}

}

package com.ibm.wazi.lsp.common.link;

/**
 * An Exception that describes when a graph cycle is detected.
 * 
 * <p>
 * This exception should not be confused with the graph utilities needed
 * to run DFS to detect a cycle of a graph. It is merely just the expressed
 * exception when an invalid GraphDocument edge is created.
 *
 */
public class GraphCycleException extends Exception {
	
	private static final long serialVersionUID = -5945145282385320076L;
	private final String uri;
	private final String parentUri;

	/**
	 * Stores only the two URIs; no message or cause is passed to Exception, so getMessage() stays
	 * null and only getLocalizedMessage() yields text.
	 */
	public GraphCycleException(String uri, String parentUri) {
		this.uri = uri;
		this.parentUri = parentUri;
	}
	
	@Override
	public String getLocalizedMessage() {
		// A new Messages is built on each call, so the bundle is looked up every time the message
		// is read; the key is formatted with the child URI first, then the parent.
		Messages messageStore = new Messages();
		return messageStore.getStringFormatted(Messages.REQUEST_DOCUMENT, "CYCLE_FOUND", uri, parentUri);
	}

}

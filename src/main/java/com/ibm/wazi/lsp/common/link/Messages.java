/*
 * Loads this package's localized message bundle under the RequestDocument key so callers, such as
 * GraphCycleException, can fetch formatted texts by that key.
 */
package com.ibm.wazi.lsp.common.link;

import com.ibm.wazi.lsp.common.localization.BundleMessages;

import java.util.ResourceBundle;

public class Messages extends BundleMessages {
	
	private static final String BASE = "com.ibm.wazi.lsp.common.link.";
	
	public static final String REQUEST_DOCUMENT = "RequestDocument";
	
	public Messages() {
		// ResourceBundle.getBundle throws MissingResourceException here if no bundle with this
		// base name exists, so construction fails.
		bundles.put(REQUEST_DOCUMENT, ResourceBundle.getBundle(BASE + REQUEST_DOCUMENT));
	}
	
}

package com.ibm.wazi.lsp.common.localization;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Holds resource bundles by key and formats their messages.
 * 
 * <p>
 * A subclass puts its bundles into {@link #bundles} in its constructor.
 */
public class BundleMessages {
	
	// The bundles by key, filled by the subclass
	protected final Map<String, ResourceBundle> bundles = new HashMap<>();
	
	/**
	 * Formats the message that a key names in a bundle.
	 * 
	 * @param bundleKey The key of the bundle
	 * @param key The key of the message in that bundle
	 * @param args The arguments put into the message pattern
	 * @return The formatted message
	 */
	public String getStringFormatted(String bundleKey, String key, Object... args) {
		// A bundle key the subclass never put yields null here and a NullPointerException; an
		// unknown message key makes getString throw MissingResourceException.
		return MessageFormat.format(bundles.get(bundleKey).getString(key), args);
	}
	
}

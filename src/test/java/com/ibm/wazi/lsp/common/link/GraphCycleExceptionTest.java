/*
 * Checks that the cycle exception's message names the rejected link in child-then-parent order.
 */
package com.ibm.wazi.lsp.common.link;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class GraphCycleExceptionTest {
	
	@Test
	void messageNamesTheChildThenTheParent() throws GraphCycleException {
		RequestDocumentGraph graph = new RequestDocumentGraph();
		graph.addVertex("file:///top", false);
		graph.addVertex("file:///low", false, "file:///top");
		// The rejected link makes top a child of low
		String message = assertThrows(GraphCycleException.class,
				() -> graph.addVertex("file:///top", false, "file:///low")).getLocalizedMessage();
		// The search for low starts after where top was found, so a message that names the parent
		// before the child fails.
		int child = message.indexOf("file:///top");
		assertTrue(child >= 0 && message.indexOf("file:///low", child) > child, message);
	}
	
}

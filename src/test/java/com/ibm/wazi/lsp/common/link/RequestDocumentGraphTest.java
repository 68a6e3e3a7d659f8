/*
 * Tests RequestDocumentGraph on the chain set up before each test: copies of edge sets, rejected
 * cycles, cascading removal and edge syncing.
 */
package com.ibm.wazi.lsp.common.link;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RequestDocumentGraphTest {
	
	private RequestDocumentGraph graph;
	
	// The chain A (open) to B to C
	@BeforeEach
	void chain() throws GraphCycleException {
		graph = new RequestDocumentGraph();
		graph.addVertex("A", true);
		graph.addVertex("B", false, "A");
		graph.addVertex("C", false, "B");
	}
	
	@Test
	void outEdgesAreACopy() {
		Set<String> edges = graph.getVertexOutEdges("A");
		assertEquals(Set.of("B"), edges);
		edges.clear();
		assertEquals(Set.of("B"), graph.getVertexOutEdges("A"));
	}
	
	@Test
	void cyclesAreRejectedAndLeaveTheGraphUnchanged() {
		// A self-link and the C-to-A back link must both throw, and the edge checks after them
		// show that neither left a partial edge behind.
		assertThrows(GraphCycleException.class, () -> graph.addVertex("B", false, "B"));
		assertThrows(GraphCycleException.class, () -> graph.addVertex("A", false, "C"));
		assertEquals(Set.of("B"), graph.getVertexOutEdges("A"));
		assertEquals(Set.of("C"), graph.getVertexOutEdges("B"));
		assertEquals(Set.of(), graph.getVertexOutEdges("C"));
		// A got no parent C, so it still cascades
		assertEquals(List.of("A", "B", "C"), graph.remove("A", false));
	}
	
	@Test
	void removeCascadesDepthFirst() {
		assertEquals(List.of("A", "B", "C"), graph.remove("A", false));
	}
	
	@Test
	void removeStopsAtAParentedOrOpenDocument() throws GraphCycleException {
		// B still has parent A, so removing B drops nothing.
		assertEquals(List.of(), graph.remove("B", false));
		graph.addVertex("X", false);
		// C gains a second parent X, so removing A must keep C, and D is kept because it is open.
		graph.addVertex("C", false, "X");
		graph.addVertex("D", true, "B");
		assertEquals(List.of("A", "B"), graph.remove("A", false));
		assertEquals(Set.of(), graph.getVertexOutEdges("D"));
		// With A gone, X is C's only parent, so removing X now takes C too.
		assertEquals(List.of("X", "C"), graph.remove("X", false));
	}
	
	@Test
	void syncEdgesCutsDroppedChildren() throws GraphCycleException {
		graph.addVertex("D", false, "A");
		graph.addVertex("E", true, "A");
		// A's children were B, D and E, and only D stays: B goes along with its child C, while the
		// open E is unlinked but kept.
		assertEquals(List.of("B", "C"), graph.syncEdges("A", Set.of("B", "D", "E"), Set.of("D")));
		assertEquals(Set.of("D"), graph.getVertexOutEdges("A"));
		assertEquals(List.of("E"), graph.remove("E", false));
	}
	
}

package com.ibm.wazi.lsp.common.link;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * A graph object that represents system linking for a project.
 * 
 * <p>
 * This stores the vertices of existing components in a project
 * as well as the edges between those components.
 * 
 * <p>
 * In this content the vertices are strings that represent MVS DSNs and
 * the edges are representative of outer links to the opposite vertex.
 * </p>
 * 
 * <p>
 * Note: This does not need to validate the number of outer edges to
 * be referencing totally existing vertices in the graph. Instead this
 * is merely used to keep up the wrapper existing components of a 
 * request document mapping.
 * </p>
 * 
 * <p>
 * When a <code>request/document</code> is called in the <code>RequestDocumentHandler</code>
 * class, the graph should be updated to keep track of Language Server 
 * documents and diagnostics / lints that should exist on those documents.
 * </p>
 * 
 * <p>
 * The following demonstrates the structure of how edges are directed:
 * 
 * <ul>
 * <li>A is the to-parent edge direction including an edge B in the map. A contains B.
 * <li>B is the to-children edge direction including an edge A in the map. B contains A.
 * </ul>
 *
 */
public class RequestDocumentGraph {
	
	// A map for the parent nodes
	private final ConcurrentMap<String, Set<String>> parents;
	
	// A map for the child nodes
	private final ConcurrentMap<String, Set<String>> children;
	
	// A map for status on whether the component is open or not
	//
	// This is used to let us know whether the 
	// node can really be completely flushed from
	// the graph if it only has children but refers to an 
	// opened document.
	private final ConcurrentMap<String, Boolean> open;
	
	public RequestDocumentGraph() {
		parents = new ConcurrentHashMap<>();
		children = new ConcurrentHashMap<>();
		open = new ConcurrentHashMap<>();
	}
	
	/**
	 * Adds a vertex to the graph.
	 * 
	 * <p>
	 * If the vertex already exists in the graph, the operation
	 * will not fail or cause side-effects. It's value will still
	 * merely be set, only allowing the direction which the graph
	 * goes through to stay synchronized.
	 * 
	 * @param uri The URI of the vertex
	 * @param isOpen If the vertex is already open in the editor
	 */
	public void addVertex(String uri, boolean isOpen) {		
		parents.putIfAbsent(uri, new HashSet<>());
		children.putIfAbsent(uri, new HashSet<>());
		open.put(uri, isOpen);
	}
	
	/** 
	 * Adds or sets the properties of a vertex and additionally sets 
	 * an edge between it and a parent node.
	 * 
	 * @param uri The URI of the vertex
	 * @param isOpen If the vertex is already open in the editor
	 * @param parentUri The URI of the parent
	 * @throws GraphCycleException if a cycle is discovered
	 */
	public void addVertex(String uri, boolean isOpen, String parentUri) throws GraphCycleException {
		
		// The check runs before any mutation, so a rejected edge leaves the graph unchanged; a
		// self edge (uri equal to parentUri) is also rejected.
		boolean cyclic = cyclic(uri, parentUri, new HashSet<>());
		
		if (cyclic) {
			throw new GraphCycleException(uri, parentUri);
		}
		
		addVertex(uri, isOpen);
		
		parents.get(uri).add(parentUri);
		// The parent must already be a vertex; otherwise children.get returns null and this throws
		// after the child's parent set has already been updated.
		children.get(parentUri).add(uri);
	}
	
	/**
	 * Removes a vertex from the graph.
	 * 
	 * <p>
	 * This proceeds to remove the vertex from the parent and children
	 * vertices references.
	 * 
	 * </p>
	 * In addition this also removes the vertices that are pointed to by the 
	 * children vertex but only if the vertex has no parents. 
	 * 
	 * <p>
	 * If a child vertex is isolated but remains existing in the editor
	 * with an open document, then it will not be removed.
	 * </p>
	 * 
	 * @param uri The URI of the vertex
	 * @param isOpen If the vertex is open, this wont be removed.
	 * @return A list of isolated URIs
	 */
	public List<String> remove(String uri, boolean isOpen) {		
				
		List<String> isolatedVertices = new ArrayList<>();
		
		// The open flag is recorded even when the vertex survives, so a later cascade reads the
		// latest state.
		open.put(uri, isOpen);
		
		// If the vertex still exists then stop the recursion.
		//
		// If the document is currently opened then stop
		// recursion as well.
		if (!parents.get(uri).isEmpty() || isOpen) {
			return isolatedVertices;
		}
		
		// If the vertex is totally isolated from being referenced,
		// it can safely be removed from the graph.
		isolatedVertices.add(uri);
		// The vertex is dropped from parents and open here but from children only after its
		// children are visited.
		parents.remove(uri);
		open.remove(uri);
		
		// Remove all nodes from the remaining
		// referenced children objects, as if they
		// no longer have a parent node they are
		// expected to be removed.
		//
		// If the document is not currently opened then we continue the
		// recursion with the current layer as the parent.
		for (String childUri : children.get(uri)) {
			
			// Dropping this parent first lets the recursive call see an empty parent set when this
			// was the child's only parent, so a chain A to B to C unwinds fully.
			parents.get(childUri).remove(uri);
			
			// Recursion is depth first over every descendant; a child still reachable from another
			// parent or open in the editor stops the walk there.
			isolatedVertices.addAll(remove(childUri, open.get(childUri)));
		}
				
		// Children are removed only after the loop, because the loop iterates over this very set.
		children.remove(uri);
		
		return isolatedVertices;		
	}
	
	/**
	 * Synchronize the graph with a set of children vertices.
	 * 
	 * <p>
	 * This updates the graph by grabbing references from the children vertices
	 * and attempting to remove existing vertices that are not within the scope
	 * of the current children parameter.
	 *
	 * @param uri The URI of the vertex all children belong to
	 * @param prevChildren The previous children URIs that we can drop edges from
	 * @param currChildren The recent children URIs whose edges are kept
	 * @return A list of isolated URIs that existed through the outer links
	 */
	public List<String> syncEdges(String uri, Set<String> prevChildren, Set<String> currChildren) {
		
		List<String> isolatedVertices = new ArrayList<>();
		
		// Remove all of the edges that are not in the recently updated
		// children parameter.
		Set<String> removedOutEdges = GraphUtils.getDifference(prevChildren, currChildren);
		
		for (String edge : removedOutEdges) {
			
			// Only edges present in prevChildren but absent from currChildren are cut; new
			// children in currChildren are not added here.
			children.get(uri).remove(edge);
			parents.get(edge).remove(uri);
			
			// Each cut child is then offered for removal, which succeeds only if it has no parents
			// left and is not open.
			isolatedVertices.addAll(remove(edge, open.get(edge)));
		}
		
		return isolatedVertices;
	}
	
	/**
	 * Returns the out edges from the vertex.
	 * 
	 * <p>
	 * This is a copy so if changes are made to the result
	 * set, the RequestDocumentGraph is not affected.
	 * 
	 * @param uri The URI of the vertex we are retrieving
	 * @return A set copy of the OutEdges of the vertex.
	 */
	public Set<String> getVertexOutEdges(String uri) {
		// A copy is returned so callers cannot alter the graph's own edge set.
		Set<String> edges = new HashSet<>();
		edges.addAll(children.get(uri));
		return edges;
	}
	
	/**
	 * Invokes a depth first search from an ancestor up through its parents,
	 * looking for the given vertex.
	 * 
	 * @param uri The leaf vertex URI
	 * @param ancestorUri The ancestor vertex URI
	 * @param visited The set of visited vertices
	 * @return true if a cycle is detected, false otherwise
	 */
	private boolean cyclic(String uri, String ancestorUri, Set<String> visited) {
		
		// Reaching uri while climbing from the proposed parent means uri is already an ancestor of
		// it, so the new edge would close a loop.
		if (uri.equals(ancestorUri)) {
			return true;
		}
		// Visited guards against walking shared ancestors repeatedly when several paths lead to
		// the same vertex.
		if (visited.contains(ancestorUri)) {
			return false;
		}
		visited.add(ancestorUri);
		// Each ancestor must be a vertex; an unknown URI makes parents.get return null here.
		for (String parentUri : parents.get(ancestorUri)) {
			if (cyclic(uri, parentUri, visited)) {
				return true;
			}
		}
		return false;
	}
	
}

package com.ibm.wazi.lsp.common.link;

import java.util.HashSet;
import java.util.Set;

/**
 * A utility class containing graph operations.
 */
public class GraphUtils {
    
    /**
     * Throws so the class cannot be instantiated even through reflection; it holds only static
     * helpers.
     */
    private GraphUtils() {
        throw new IllegalStateException();
    }
    
    /**
     * Retrieves the difference of two sets.
     * 
     * <p>
     * This operation is set difference, where every element should be 
     * unique in both sets in the test.
     * 
     * <p>
     * This means that the sets should not contain double instances of
     * an element. The direction of the difference is from the first set
     * to the second set. As all elements that match in the second set are
     * removed from the first.
     * 
     * @param first The first set parameter
     * @param second The second set parameter
     * @return A set with the difference elements
     */
    public static Set<String> getDifference(Set<String> first, Set<String> second) {
        // Copies into a fresh set so neither argument is modified; for first {A,B,C} and second
        // {B,D} the result is {A,C}.
        Set<String> difference = new HashSet<String>();
        difference.addAll(first);
        difference.removeAll(second);
        return difference;
    }
    
}

/*
 * Tests RequestDocumentMap, whose entries are keyed by params but removed by the URI of the stored
 * response.
 */
package com.ibm.wazi.lsp.common.link;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ibm.wazi.lsp.common.protocol.RequestDocumentParams;
import com.ibm.wazi.lsp.common.protocol.RequestDocumentResponse;

import org.eclipse.lsp4j.TextDocumentItem;
import org.junit.jupiter.api.Test;

class RequestDocumentMapTest {

    /**
     * Builds a response whose document carries the URI the map is checked by; the other document
     * fields are fixed.
     */
    private static RequestDocumentResponse response(String uri) {
        return new RequestDocumentResponse(new TextDocumentItem(uri, "cobol", 1, ""));
    }

    @Test
    void putGetRemoveClear() {
        RequestDocumentMap map = new RequestDocumentMap();
        // Same name in two libraries, so these are separate keys, and get returns the stored
        // document's URI.
        RequestDocumentParams first = new RequestDocumentParams("PROG", "LIB.ONE");
        RequestDocumentParams second = new RequestDocumentParams("PROG", "LIB.TWO");
        map.put(first, response("file:///one/PROG"));
        map.put(second, response("file:///two/PROG"));
        assertEquals("file:///one/PROG", map.get(first));
        assertEquals("file:///two/PROG", map.get(second));

        // Removing a URI that was never put must leave both entries alone.
        map.remove("file:///never/put");
        map.remove("file:///one/PROG");
        assertNull(map.get(first));
        assertEquals("file:///two/PROG", map.get(second));

        map.clear();
        assertNull(map.get(second));
    }

    @Test
    void removingStaleUriKeepsNewerEntry() {
        RequestDocumentMap map = new RequestDocumentMap();
        RequestDocumentParams params = new RequestDocumentParams("PROG", "LIB");
        // The second put replaces the first under the same params, so removing the old URI must
        // not drop the newer entry.
        map.put(params, response("file:///old/PROG"));
        map.put(params, response("file:///new/PROG"));
        map.remove("file:///old/PROG");
        assertEquals("file:///new/PROG", map.get(params));
    }
}

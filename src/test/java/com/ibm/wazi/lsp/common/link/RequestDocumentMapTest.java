package com.ibm.wazi.lsp.common.link;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ibm.wazi.lsp.common.protocol.RequestDocumentParams;
import com.ibm.wazi.lsp.common.protocol.RequestDocumentResponse;

import org.eclipse.lsp4j.TextDocumentItem;
import org.junit.jupiter.api.Test;

class RequestDocumentMapTest {

    private static RequestDocumentResponse response(String uri) {
        return new RequestDocumentResponse(new TextDocumentItem(uri, "cobol", 1, ""));
    }

    @Test
    void putGetRemoveClear() {
        RequestDocumentMap map = new RequestDocumentMap();
        RequestDocumentParams first = new RequestDocumentParams("PROG", "LIB.ONE");
        RequestDocumentParams second = new RequestDocumentParams("PROG", "LIB.TWO");
        map.put(first, response("file:///one/PROG"));
        map.put(second, response("file:///two/PROG"));
        assertEquals("file:///one/PROG", map.get(first));
        assertEquals("file:///two/PROG", map.get(second));

        map.remove("file:///never/put");
        map.remove("file:///one/PROG");
        assertNull(map.get(first));
        assertEquals("file:///two/PROG", map.get(second));

        map.clear();
        assertNull(map.get(second));
    }

    @Test
    void keysDoNotCollideAndStaleUriKeepsNewerEntry() {
        RequestDocumentMap map = new RequestDocumentMap();
        RequestDocumentParams ab = new RequestDocumentParams("AB", "C");
        RequestDocumentParams a = new RequestDocumentParams("A", "BC");
        map.put(ab, response("file:///ab"));
        assertNull(map.get(a));
        map.put(a, response("file:///a"));
        assertEquals("file:///ab", map.get(ab));

        map.put(ab, response("file:///ab2"));
        map.remove("file:///ab");
        assertEquals("file:///ab2", map.get(ab));
    }
}

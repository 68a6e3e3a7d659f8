package com.ibm.wazi.lsp.common.link;

import com.ibm.wazi.lsp.common.protocol.RequestDocumentParams;
import com.ibm.wazi.lsp.common.protocol.RequestDocumentResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Two maps kept as inverse lookups between a name-and-library key and the returned document uri.
 */
public class RequestDocumentMap {
    private final Map<String, String> logicalToPhysical;
    private final Map<String, String> physicalToLogical;

    public RequestDocumentMap() {
        logicalToPhysical = new HashMap<String, String>();
        physicalToLogical = new HashMap<String, String>();
    }

    public String get(RequestDocumentParams params) {
        // The key is name then library, joined by a NUL, which neither holds, so distinct pairs never
        // share a key.
        String id = params.getName() + '\0' + params.getLibrary();
        return logicalToPhysical.get(id);
    }

    public void put(RequestDocumentParams params, RequestDocumentResponse response) {
        String uri = response.getTextDocument().getUri();
        String id = params.getName() + '\0' + params.getLibrary();
        logicalToPhysical.put(id, uri);
        physicalToLogical.put(uri, id);
    }

    public void remove(String uri) {
        // The logical key must be read before its reverse entry is removed; it is dropped only while it
        // still maps to this uri, and an unknown uri changes neither map.
        logicalToPhysical.remove(physicalToLogical.get(uri), uri);
        physicalToLogical.remove(uri);
    }

    public void clear() {
        logicalToPhysical.clear();
        physicalToLogical.clear();
    }
}

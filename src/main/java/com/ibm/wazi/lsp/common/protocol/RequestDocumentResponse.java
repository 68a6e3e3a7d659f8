package com.ibm.wazi.lsp.common.protocol;

import org.eclipse.lsp4j.TextDocumentItem;

/**
 * The result of a <code>request/document</code> call: the returned document.
 */
public class RequestDocumentResponse {
    private final TextDocumentItem textDocument;

    /**
     * The item is kept by reference, so later changes to it show through getTextDocument.
     */
    public RequestDocumentResponse(TextDocumentItem textDocument) {
        this.textDocument = textDocument;
    }

    public TextDocumentItem getTextDocument() {
        return textDocument;
    }
}

package com.ibm.wazi.lsp.common.protocol;

/**
 * The parameters of a <code>request/document</code> call: the requested member's name and library.
 */
public class RequestDocumentParams {
    private final String name;
    private final String library;

    /**
     * No equals or hashCode is defined, so two instances with equal fields are different keys.
     */
    public RequestDocumentParams(String name, String library) {
        this.name = name;
        this.library = library;
    }

    public String getName() {
        return name;
    }

    public String getLibrary() {
        return library;
    }
}

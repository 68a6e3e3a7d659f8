/*
 * Drives RequestDocumentMap and RequestDocumentGraph on a few COBOL URIs and prints each result.
 * The map part stores the responses for one member name from two libraries, then removes one of
 * them by URI. The graph part builds a three-level include chain, tries to close it into a loop,
 * then unlinks and removes documents.
 */
import com.ibm.wazi.lsp.common.link.GraphCycleException;
import com.ibm.wazi.lsp.common.link.RequestDocumentGraph;
import com.ibm.wazi.lsp.common.link.RequestDocumentMap;
import com.ibm.wazi.lsp.common.protocol.RequestDocumentParams;
import com.ibm.wazi.lsp.common.protocol.RequestDocumentResponse;

import java.util.Set;

import org.eclipse.lsp4j.TextDocumentItem;

/**
 * Runs each job of the library once and prints what it returns.
 */
public class Example {

    public static void main(String[] args) throws GraphCycleException {
        RequestDocumentMap map = new RequestDocumentMap();
        RequestDocumentParams one = new RequestDocumentParams("PAYROLL", "PROD.COBOL");
        RequestDocumentParams two = new RequestDocumentParams("PAYROLL", "TEST.COBOL");
        // Both params share the name PAYROLL, so the two entries differ only by library.
        map.put(one, new RequestDocumentResponse(new TextDocumentItem("file:///prod/PAYROLL.cbl", "cobol", 1, "")));
        map.put(two, new RequestDocumentResponse(new TextDocumentItem("file:///test/PAYROLL.cbl", "cobol", 1, "")));
        System.out.println("map: PROD.COBOL -> " + map.get(one) + ", TEST.COBOL -> " + map.get(two));
        // Removal goes by the stored document's URI, not by the params, so the TEST.COBOL entry is
        // left in place.
        map.remove("file:///prod/PAYROLL.cbl");
        System.out.println("map after remove: PROD.COBOL -> " + map.get(one) + ", TEST.COBOL -> " + map.get(two));

        RequestDocumentGraph graph = new RequestDocumentGraph();
        graph.addVertex("file:///PAYROLL.cbl", true);
        graph.addVertex("file:///TAXCALC.cpy", false, "file:///PAYROLL.cbl");
        graph.addVertex("file:///RATES.cpy", false, "file:///TAXCALC.cpy");
        System.out.println("children of PAYROLL: " + graph.getVertexOutEdges("file:///PAYROLL.cbl"));
        try {
            // RATES already descends from PAYROLL, so making PAYROLL a child of RATES would form a
            // loop and is expected to throw.
            graph.addVertex("file:///PAYROLL.cbl", true, "file:///RATES.cpy");
        } catch (GraphCycleException e) {
            System.out.println("rejected: " + e.getLocalizedMessage());
        }
        System.out.println("syncEdges on TAXCALC drops: "
                + graph.syncEdges("file:///TAXCALC.cpy", Set.of("file:///RATES.cpy"), Set.of()));
        System.out.println("remove PAYROLL (closed) drops: " + graph.remove("file:///PAYROLL.cbl", false));
    }
}

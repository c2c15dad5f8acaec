/*
 * Writes the SOAP envelope by hand from a WebServiceInfoHolder, sends it with POST and parses the
 * reply with a namespace-aware DOM parser. The result is found by position, not by name: the first
 * element in Body, then the first element inside that one, whose text is sent. The call blocks
 * until it finishes, and Android refuses network calls on the main thread.
 */
package org.garlenix.supporting_modules.utils.network;

import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.serialization.PropertyInfo;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.garlenix.supporting_modules.utils.io.LogCatManager;

/**
 * Calls a SOAP 1.1 method on the caller's thread and hands the text of its result to the receiver
 * under "Response" with RESPONSE_OK, or sends RESPONSE_ERROR and no data on any failure.
 */
public class GeneralisedWebServiceSoap {

    public static final int RESPONSE_OK = 200;
    public static final int RESPONSE_ERROR = -1;
    private static final String RESPONSE = "Response";
    private static final String SOAP_ENVELOPE = "http://schemas.xmlsoap.org/soap/envelope/";
    /**
     * The value is in milliseconds: 30 s for connecting, and again for each read.
     */
    private static final int TIMEOUT = 30000;

    public static void fetchWebService(WebServiceInfoHolder holder, ResultReceiver receiver) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(holder.getUrl()).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // This must be set before getOutputStream so the request can carry a body.
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            // SOAP 1.1 servers choose the operation by this header, so it has to agree with the
            // method element in the body.
            connection.setRequestProperty("SOAPAction", holder.getSoapAction());
            try (OutputStream out = connection.getOutputStream()) {
                out.write(envelope(holder).getBytes("UTF-8"));
            }
            // getResponseCode sends the request and waits for the reply. A SOAP error reply comes
            // with HTTP 500, so it ends here without being parsed.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                receiver.send(RESPONSE_ERROR, null);
                return;
            }
            Document document;
            try (InputStream in = connection.getInputStream()) {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // Without this setting, getElementsByTagNameNS below finds nothing.
                factory.setNamespaceAware(true);
                document = factory.newDocumentBuilder().parse(in);
            }
            // Body > <method>Response > <method>Result
            Element body = (Element) document.getElementsByTagNameNS(SOAP_ENVELOPE, "Body").item(0);
            // For Body > GetXResponse > GetXResult, the inner call gives GetXResponse and the
            // outer call gives GetXResult. A missing Body makes item(0) null, and the call then
            // throws and is caught below.
            Element result = firstChildElement(firstChildElement(body));
            Bundle bundle = new Bundle();
            // getTextContent joins all the text under the result, so nested XML arrives flattened.
            bundle.putString(RESPONSE, result.getTextContent());
            receiver.send(RESPONSE_OK, bundle);
        } catch (Exception e) {
            LogCatManager.printLog(e);
            receiver.send(RESPONSE_ERROR, null);
        }
    }

    private static String envelope(WebServiceInfoHolder holder) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"").append(SOAP_ENVELOPE).append("\"><soap:Body>")
                .append('<').append(holder.getMethodName()).append(" xmlns=\"").append(escape(holder.getNamespace())).append("\">");
        // Each property becomes a child element in list order: user_data with the value {} gives
        // <user_data>{}</user_data>, and a null value is written as null.
        for (PropertyInfo property : holder.getPropertyInfos()) {
            xml.append('<').append(property.getName()).append('>')
                    .append(escape(String.valueOf(property.getValue())))
                    .append("</").append(property.getName()).append('>');
        }
        return xml.append("</").append(holder.getMethodName()).append("></soap:Body></soap:Envelope>").toString();
    }

    private static String escape(String text) {
        // & is replaced first so that the ampersands of the entities added after it are not
        // escaped again: a<b becomes a&lt;b, not a&amp;lt;b.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // A missing element throws, which is reported as a failed call
    private static Element firstChildElement(Element parent) {
        // Skips text nodes, such as the whitespace between elements.
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                return (Element) node;
            }
        }
        throw new IllegalStateException("No element in " + parent.getNodeName());
    }
}

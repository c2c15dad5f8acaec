/*
 * Carries the five values GeneralisedWebServiceSoap needs: the url to POST to, the method name and
 * namespace for the body element, the SOAPAction header, and the properties, which become child
 * elements in list order. The list is kept by reference, so a caller that changes it after
 * construction changes what is sent.
 */
package org.garlenix.supporting_modules.utils.network;

import java.util.ArrayList;

import org.ksoap2.serialization.PropertyInfo;

/**
 * Where and how to call one SOAP method, and the properties to send with it.
 */
public class WebServiceInfoHolder {

    private String url;
    private String methodName;
    private String namespace;
    private String soapAction;
    private ArrayList<PropertyInfo> propertyInfos;

    public WebServiceInfoHolder(String url, String methodName, String namespace, String soapAction, ArrayList<PropertyInfo> propertyInfos) {
        this.url = url;
        this.methodName = methodName;
        this.namespace = namespace;
        this.soapAction = soapAction;
        this.propertyInfos = propertyInfos;
    }

    public String getUrl() {
        return url;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getSoapAction() {
        return soapAction;
    }

    public ArrayList<PropertyInfo> getPropertyInfos() {
        return propertyInfos;
    }
}

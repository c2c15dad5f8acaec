/*
 * Stand-in for ksoap2-android's PropertyInfo, which no registry here serves: a property of a SOAP
 * call, with only the members that the app calls.
 */
package org.ksoap2.serialization;

public class PropertyInfo {

    private String name;
    private Object value;
    private Object type;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Kept but never readable here, unlike ksoap2's PropertyInfo, which returns it from getType.
     */
    public void setType(Object type) {
        this.type = type;
    }
}

/*
 * Declares read and write accessors for three String properties: key, display and type.
 */
package io.realm;

public interface TagRealmProxyInterface {
    public String realmGet$key();
    public String realmGet$display();
    public String realmGet$type();
    public void realmSet$key(String value);
    public void realmSet$display(String value);
    public void realmSet$type(String value);
}

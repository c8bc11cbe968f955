/* Stand-in for the address SDK (outside SDK): the select page could not be opened. */
package com.sdk.address.address;

public class AddressException extends Exception {
    public AddressException(String message) {
        super(message);
    }
}

/* Stand-in for the address SDK (outside SDK): colours and page animations of the select page. */
package com.sdk.address.address;

import java.io.Serializable;

public class DidiAddressTheme implements Serializable {
    public int defaultBackgroundColor;
    public int enterPageAnim;
    public int exitPageAnim;
}

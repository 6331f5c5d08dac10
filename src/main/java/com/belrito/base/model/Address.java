package com.belrito.base.model;

/** A shipping address of the customer as stored. */
public class Address {
    public String addressId;
    public String firstName;
    public String lastName;
    public String address1;
    public String city;
    public String zip;
    public String countryCode;
    public boolean isDefault;

    public String getAddressId() {
        return addressId;
    }

    /** The same id as {@link #getAddressId()}, under the name some screens read. */
    public String getIdentifier() {
        return addressId;
    }
}

/*
 * Parallel arrays of contact field keys, where each index pairs a phone or email key with its type
 * key: primary, then secondary, then tertiary.
 */
package com.norrolor.contact.keys;

public final class ContactFieldNames {

    public static final String[] phoneKeys = new String[]{"phone","secondary_phone","tertiary_phone"};
    public static final String[] phoneTypeKeys = new String[]{"phone_type","secondary_phone_type","tertiary_phone_type"};

    public static final String[] emailKeys = new String[]{"email","secondary_email","tertiary_email"};
    public static final String[] emailTypeKeys = new String[]{"email_type","secondary_email_type","tertiary_email_type"};
}

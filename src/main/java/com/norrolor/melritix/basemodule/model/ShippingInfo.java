package com.norrolor.melritix.basemodule.model;

/**
 * Reply to a lucky-draw shipping address submit. No caller reads a field of it, so it declares
 * none.
 */
public class ShippingInfo {
}

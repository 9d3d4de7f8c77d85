package com.norrolor.melritix.basemodule.productmodel;

/**
 * The stock part of a Product (Product.StockModel). No caller reads a field of it, so it declares
 * none.
 */
public class StockModel {
}

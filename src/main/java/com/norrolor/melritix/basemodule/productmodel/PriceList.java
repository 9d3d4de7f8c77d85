/*
 * Holds one price entry of a product; isContain compares the entry's integer PriceType against a
 * PriceItemType after mapping it through convert.
 */
package com.norrolor.melritix.basemodule.productmodel;

public class PriceList {
    public int ProductPriceId;
    public int ProductId;
    public int PriceType;
    public int Price;
    public int UnitPrice;
    public String CreatedDate;
    public String CreatedUser;
    public String UpdatedDate;
    public String UpdatedUser;

    public boolean isContain(PriceItemType type) {
        return PriceItemType.convert(PriceType) == type;
    }

    public enum PriceItemType {
        REAL_MONEY(1),
        GOLD_COIN(2),
        DIAMOND(3),
        GUILD_POINT(4);
        private final int value;

        PriceItemType(int value) {
            this.value = value;
        }

        /**
         * Scans every constant for a matching code; any unmatched code, such as 0 from a missing
         * PriceType or 7, falls back to GOLD_COIN, so isContain(GOLD_COIN) is also true for those.
         */
        public static PriceItemType convert(int value) {
            for (PriceItemType t : PriceItemType.values()) {
                if (t.value() == value)
                    return t;
            }
            return GOLD_COIN;
        }

        public int value() {
            return value;
        }
    }
}

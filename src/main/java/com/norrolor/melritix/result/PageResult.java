package com.norrolor.melritix.result;

/**
 * Base of the paged result events. getIndex is the requestIndex the poster tagged the request
 * with, which subscribers compare with their own hashCode.
 */
public class PageResult {
    private int page;
    private int pageSize;
    private int requestIndex;

    public PageResult(int page, int pageSize, int requestIndex) {
        this.page = page;
        this.pageSize = pageSize;
        this.requestIndex = requestIndex;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getIndex() {
        return requestIndex;
    }
}

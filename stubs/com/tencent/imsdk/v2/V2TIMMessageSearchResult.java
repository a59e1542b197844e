// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any registry here):
// the answer of searchLocalMessages: one page of conversations with their found messages.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMMessageSearchResult {
    private final int totalCount;
    private final List<V2TIMMessageSearchResultItem> items;
    private final String searchCursor;

    V2TIMMessageSearchResult(int totalCount, List<V2TIMMessageSearchResultItem> items, String searchCursor) {
        this.totalCount = totalCount;
        this.items = items;
        this.searchCursor = searchCursor;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<V2TIMMessageSearchResultItem> getMessageSearchResultItems() {
        return items;
    }

    // the next page's index as text ("" after the last page)
    public String getSearchCursor() {
        return searchCursor;
    }
}

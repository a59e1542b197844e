// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any registry here):
// what searchLocalMessages looks for in the stored messages.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageSearchParam {
    String conversationID;
    List<String> keywordList = new ArrayList<>();
    int keywordListMatchType;
    List<Integer> messageTypeList = new ArrayList<>();
    int pageIndex;
    int pageSize = 100;
    long searchTimePeriod;
    long searchTimePosition;

    public V2TIMMessageSearchParam() {
    }

    // null searches every conversation
    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public void setKeywordList(List<String> keywordList) {
        this.keywordList = keywordList == null ? new ArrayList<>() : keywordList;
    }

    public void setKeywordListMatchType(int keywordListMatchType) {
        this.keywordListMatchType = keywordListMatchType;
    }

    public void setMessageTypeList(List<Integer> messageTypeList) {
        this.messageTypeList = messageTypeList == null ? new ArrayList<>() : messageTypeList;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    // seconds before the position; 0 means no limit
    public void setSearchTimePeriod(long searchTimePeriod) {
        this.searchTimePeriod = searchTimePeriod;
    }

    // seconds; 0 means now
    public void setSearchTimePosition(long searchTimePosition) {
        this.searchTimePosition = searchTimePosition;
    }
}

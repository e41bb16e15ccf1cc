// Stand-in for Baidu Map SDK's PoiIndoorResult (the stand-in PoiSearch never sends one).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
    public PoiIndoorResult(ERRORNO error) {
        super(error);
    }
}

// Stand-in for Baidu Map SDK's BaiduMapPoiSearch (opens POI searches in the Baidu Maps app); the app only
// creates one.
package com.baidu.mapapi.utils.poi;

public class BaiduMapPoiSearch {
}

package com.amap.api.services.poisearch;

/**
 * 替身：高德地图搜索 SDK 的 com.amap.api.services.poisearch.PoiItemDetail（POI 详情；代码只用作参数类型）。
 */
public class PoiItemDetail {
}

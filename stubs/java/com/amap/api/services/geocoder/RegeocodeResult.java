package com.amap.api.services.geocoder;

/**
 * 替身：高德地图搜索 SDK 的 com.amap.api.services.geocoder.RegeocodeResult（逆地理编码结果；代码只用作参数类型）。
 */
public class RegeocodeResult {
}

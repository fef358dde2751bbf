package com.lidroid.xutils.bitmap;

/**
 * 替身：xUtils 2 的图片显示配置 com.lidroid.xutils.bitmap.BitmapDisplayConfig。
 * 代码只把它当参数类型往下传，没有用到的成员。
 */
public class BitmapDisplayConfig {
}

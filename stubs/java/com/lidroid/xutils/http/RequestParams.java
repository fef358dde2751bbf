package com.lidroid.xutils.http;

/**
 * 替身：xUtils 2 的 com.lidroid.xutils.http.RequestParams。
 * 与混淆名 d 是同一个类型，代码全在 d 里，本类只是第二个名字。
 */
public class RequestParams extends d {
}

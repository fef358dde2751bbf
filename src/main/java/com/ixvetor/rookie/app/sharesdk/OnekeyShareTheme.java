/*
 * The styles a share panel can take; CLASSIC is the only one.
 */
package com.ixvetor.rookie.app.sharesdk;

/**
 * 分享面板的样式
 */
public enum OnekeyShareTheme {
	CLASSIC
}

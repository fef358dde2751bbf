/*
 * Receives the parsed game areas, or notice that the game has no zones.
 */
package com.ixvetor.rookie.app.remote;

import java.util.List;

public interface GameAreaCallback {
	// 获取游戏分区后进行回调
		@SuppressWarnings("rawtypes")
		public void onGameAreasLoaded(List gameAreaEntityList);

		@SuppressWarnings("rawtypes")
		public void onNoZone();

	}

/*
 * Delivers a product's details, packed into an ExtraInfoEntity, once loaded.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.bean.ExtraInfoEntity;

public interface ProductDetailCallback {

	public void onDetailLoaded(ExtraInfoEntity extraInfo);
	
}

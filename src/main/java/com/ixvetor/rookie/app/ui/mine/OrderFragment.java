/*
 * Inflates fragment_order and returns it as the fragment's view, and keeps the host activity in
 * context from onAttach. The onActivityCreated and onCreate overrides only call super, and no
 * views are looked up or listeners set.
 */
package com.ixvetor.rookie.app.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvetor.rookie.app.R;

public final class OrderFragment extends Fragment {
	private Context context;
	private View rootView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = getActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the returned view is attached to container by the fragment
		// manager.
		this.rootView = inflater.inflate(R.layout.fragment_order, container,
				false);
		return this.rootView;
	}
}

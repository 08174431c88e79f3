/*
 * Shows buy or sell orders in a grid bound to MyBusinessFragmentPm. The mode comes from the
 * constructor or from saved state and is fixed when onCreate builds the model, which is
 * initialised there and deinitialised in onDestroy. Tapping an unpaid buy order opens OrderState
 * for a result, and any non-cancelled return shows a toast and reinitialises the model. Every
 * other tap opens MyBusinessViewPagerActivity with the whole order list and the tapped index.
 */
package com.melnenix.fregment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.melnenix.common.Logger;
import com.melnenix.common.ToastUtil;
import com.melnenix.entity.OrderInfo;
import com.melnenix.fregment.pm.MyBusinessFragmentPm;
import com.melnenix.ui.MyBusinessViewPagerActivity;
import com.melnenix.ui.OrderState;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.List;

import org.robobinding.InternalViewBinder;

public class MyBusinessFragment extends Fragment implements AdapterView.OnItemClickListener {

	MyBusinessFragmentPm businessPm;
	private GridView gridView;

	/**
	 * Holds the list last handed to the pager in buy mode.
	 */
	List<OrderInfo> buyOrders = new ArrayList<OrderInfo>();
	List<OrderInfo> pendingOrders = new ArrayList<OrderInfo>();

	public boolean buyMode;

	public MyBusinessFragment() {
		super();
	}

	/**
	 * buyMode is only read in onCreate, when it is passed to the presentation model. It is kept
	 * in the saved state, so a fragment the system re-creates keeps its mode.
	 */
	public MyBusinessFragment(boolean buyMode) {
		super();
		this.buyMode = buyMode;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		getActivity();
		// Activity.RESULT_CANCELED is 0, so any other result code, such as RESULT_OK (-1), counts
		// as a completed payment.
		if (resultCode != 0) {
			switch (requestCode) {
			// Request code 1 matches the startActivityForResult call in onItemClick.
			case 1: {
				ToastUtil.showToastOnUiThread(getActivity(),
						getString(R.string.complete_pay), Toast.LENGTH_SHORT);
				// Reinitialising reloads the orders so the paid order no longer shows as unpaid.
				businessPm.init();
				break;
			}
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("buyMode", buyMode);
	}

	@Override
	public void onDestroy() {
		// The model is deinitialised before the superclass tears the fragment down.
		businessPm.deinit();
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// If the key is missing, the value set by the constructor is kept.
			buyMode = savedInstanceState.getBoolean("buyMode", buyMode);
		}
		businessPm = new MyBusinessFragmentPm(buyMode, getActivity());
		businessPm.init();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		InternalViewBinder binder = ((UILApplication) getActivity()
				.getApplicationContext()).getBinderFactory().createInternalViewBinder(
				getActivity());

		View v = binder.inflateAndBind(
				R.layout.my_business_grid_fragment, businessPm);
		gridView = (GridView) v.findViewById(R.id.my_business_grid_view);

		gridView.setOnItemClickListener(this);
		return v;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int i, long arg3) {
		Logger.errorWithTag("abc", "onItemClick---1--2--3");

		// The branch follows the model's getIsBuy(), not the buyMode field.
		if (businessPm.getIsBuy()) {
			if (businessPm.getMyBusinessOrderList().get(i).getStatus() == 0) {
				// unpaid order: open the order state screen to complete payment
				Intent it = new Intent(getActivity(), OrderState.class);
				it.putExtra("fromTo", "gridItemImage");
				// The cast selects the Parcelable putExtra overload, which requires the order
				// object to be Parcelable.
				it.putExtra("orderInfo", (Parcelable) businessPm.getMyBusinessOrderList()
						.get(i));
				startActivityForResult(it, 1);
			} else {
				buyOrders = businessPm.getMyBusinessOrderList();
				Intent intent = new Intent(getActivity(),
						MyBusinessViewPagerActivity.class);

				// The cast requires getMyBusinessOrderList() to return an ArrayList. Any other
				// List type throws ClassCastException.
				intent.putParcelableArrayListExtra("orderList",
						(ArrayList<OrderInfo>) buyOrders);
				intent.putExtra("type", "buy");
				// The tapped index lets the pager open at that order.
				intent.putExtra("pos", i);
				startActivity(intent);
			}
		} else {
			Intent intent = new Intent(getActivity(),
					MyBusinessViewPagerActivity.class);
			intent.putParcelableArrayListExtra("orderList",
					(ArrayList<OrderInfo>) businessPm.getMyBusinessOrderList());
			intent.putExtra("type", "sell");
			intent.putExtra("pos", i);
			startActivity(intent);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// The model is refreshed on every resume, including the return from the pager screen.
		businessPm.refreshPresentationModel();

	}
}

/*
 * Maps the app's layout resource IDs and root-view tags to generated classes for the Android data
 * binding library. A static table turns each of the nineteen registered layout resource IDs into a
 * local number from 1 to 19. getDataBinder switches on that number, checks the root view's tag
 * against the one expected string, and builds the matching binding. getLayoutId runs the reverse
 * path, from tag string to resource ID, through a nested map. convertBrIdToString reads a second
 * nested table of bindable-field names. Layouts outside the table yield null or 0, and
 * collectDependencies supplies one extra mapper.
 */
package com.sk.weichat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.wallet.databinding.ActivityAcceptBindingImpl;
import app.wallet.databinding.ActivityAccountBinding;
import app.wallet.databinding.ActivityBillBinding;
import app.wallet.databinding.ActivityEndingBinding;
import app.wallet.databinding.ActivityMainBinding;
import app.wallet.databinding.ActivityOpenWalletBindingImpl;
import app.wallet.databinding.OrderPayBindingImpl;
import app.wallet.databinding.ActivityOrderRefundBindingImpl;
import app.wallet.databinding.ActivityRechargeBindingImpl;
import app.wallet.databinding.ActivityRedPacketBinding;
import app.wallet.databinding.ActivityRedPacketDetailsBinding;
import app.wallet.databinding.ActivityRedPacketListBinding;
import app.wallet.databinding.ActivityRedPacketsBinding;
import app.wallet.databinding.SettingsBindingImpl;
import app.wallet.databinding.TransactionDetailBindingImpl;
import app.wallet.databinding.ActivityTransferBindingImpl;
import app.wallet.databinding.ActivityWithdrawBindingImpl;
import app.wallet.databinding.ItemTransactionBindingImpl;
import app.wallet.databinding.WeboxDialogUpdateBindingImpl;

public class LayoutDataBinderMapper extends DataBinderMapper {
	/**
	 * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 in
	 * getDataBinder means the layout is not handled here. Each number must be unique and have a
	 * matching case in the switch.
	 */
	private final static int LAYOUT_ACCEPT = 1;
	private final static int LAYOUT_ACCOUNT = 2;
	private final static int LAYOUT_BILL = 3;
	private final static int LAYOUT_ENDING = 4;
	private final static int LAYOUT_MAIN = 5;
	private final static int LAYOUT_OPEN_WALLET = 6;
	private final static int LAYOUT_ORDER_PAY = 7;
	private final static int LAYOUT_ORDER_REFUND = 8;
	private final static int LAYOUT_RECHARGE = 9;
	private final static int LAYOUT_RED_PACKET = 10;
	private final static int LAYOUT_RED_PACKET_DETAILS = 11;
	private final static int LAYOUT_RED_PACKET_LIST = 12;
	private final static int LAYOUT_RED_PACKETS = 13;
	private final static int LAYOUT_START = 14;
	private final static int LAYOUT_TRANSACTION_DETAIL = 15;
	private final static int LAYOUT_TRANSFER = 16;
	private final static int LAYOUT_WITHDRAW = 17;
	private final static int LAYOUT_ITEMTRANSACTIONRL = 18;
	private final static int LAYOUT_WEBOXDIALOGUPDATE = 19;

	/**
	 * Keyed by R.layout resource ID and valued by the local numbers above. It is sized for the
	 * nineteen entries put in the static block.
	 */
	private final static SparseIntArray layoutIds = new SparseIntArray(19);

	static {
		// Each layout added here needs a case in getDataBinder and a tag entry in
		// InnerLayoutIdLookup. Without them its binding cannot be built or looked up by tag.
		layoutIds.put(R.layout.activity_accept, LAYOUT_ACCEPT);
		layoutIds.put(R.layout.activity_account, LAYOUT_ACCOUNT);
		layoutIds.put(R.layout.activity_bill, LAYOUT_BILL);
		layoutIds.put(R.layout.activity_ending, LAYOUT_ENDING);
		layoutIds.put(R.layout.activity_main, LAYOUT_MAIN);
		layoutIds.put(R.layout.activity_open_wallet, LAYOUT_OPEN_WALLET);
		layoutIds.put(R.layout.activity_order_pay, LAYOUT_ORDER_PAY);
		layoutIds.put(R.layout.activity_order_refund, LAYOUT_ORDER_REFUND);
		layoutIds.put(R.layout.activity_recharge, LAYOUT_RECHARGE);
		layoutIds.put(R.layout.activity_red_packet, LAYOUT_RED_PACKET);
		layoutIds.put(R.layout.activity_red_packet_details, LAYOUT_RED_PACKET_DETAILS);
		layoutIds.put(R.layout.activity_red_packet_list, LAYOUT_RED_PACKET_LIST);
		layoutIds.put(R.layout.activity_red_packets, LAYOUT_RED_PACKETS);
		layoutIds.put(R.layout.activity_start, LAYOUT_START);
		layoutIds.put(R.layout.activity_transaction_detail, LAYOUT_TRANSACTION_DETAIL);
		layoutIds.put(R.layout.activity_transfer, LAYOUT_TRANSFER);
		layoutIds.put(R.layout.activity_withdraw, LAYOUT_WITHDRAW);
		layoutIds.put(R.layout.item_transaction_rl, LAYOUT_ITEMTRANSACTIONRL);
		layoutIds.put(R.layout.webox_dialog_update, LAYOUT_WEBOXDIALOGUPDATE);
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
		// Example: layoutId R.layout.activity_bill gives 3, which selects LAYOUT_BILL. An
		// unregistered resource ID gives 0 and falls through to return null.
		int localizedLayoutId = layoutIds.get(layoutId);
		if(localizedLayoutId > 0) {
			// A view with no tag cannot be matched to a binding, so a registered layout without
			// one throws rather than returning null.
			final Object tag = view.getTag();
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			// Each case accepts exactly one tag string of the form layout/<name>_0. Any other tag
			// throws IllegalArgumentException naming the layout and the tag received.
			switch(localizedLayoutId) {
				case  LAYOUT_ACCEPT: {
					if("layout/activity_accept_0".equals(tag)) {
						return new ActivityAcceptBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_accept is invalid. Received: " + tag);
				}
				case  LAYOUT_ACCOUNT: {
					if("layout/activity_account_0".equals(tag)) {
						return new ActivityAccountBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
				}
				case  LAYOUT_BILL: {
					if("layout/activity_bill_0".equals(tag)) {
						return new ActivityBillBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_bill is invalid. Received: " + tag);
				}
				case  LAYOUT_ENDING: {
					if("layout/activity_ending_0".equals(tag)) {
						return new ActivityEndingBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_ending is invalid. Received: " + tag);
				}
				case  LAYOUT_MAIN: {
					if("layout/activity_main_0".equals(tag)) {
						return new ActivityMainBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
				}
				case  LAYOUT_OPEN_WALLET: {
					if("layout/activity_open_wallet_0".equals(tag)) {
						return new ActivityOpenWalletBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_open_wallet is invalid. Received: " + tag);
				}
				case  LAYOUT_ORDER_PAY: {
					if("layout/activity_order_pay_0".equals(tag)) {
						return new OrderPayBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_order_pay is invalid. Received: " + tag);
				}
				case  LAYOUT_ORDER_REFUND: {
					if("layout/activity_order_refund_0".equals(tag)) {
						return new ActivityOrderRefundBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_order_refund is invalid. Received: " + tag);
				}
				case  LAYOUT_RECHARGE: {
					if("layout/activity_recharge_0".equals(tag)) {
						return new ActivityRechargeBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_recharge is invalid. Received: " + tag);
				}
				case  LAYOUT_RED_PACKET: {
					if("layout/activity_red_packet_0".equals(tag)) {
						return new ActivityRedPacketBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_red_packet is invalid. Received: " + tag);
				}
				case  LAYOUT_RED_PACKET_DETAILS: {
					if("layout/activity_red_packet_details_0".equals(tag)) {
						return new ActivityRedPacketDetailsBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_red_packet_details is invalid. Received: " + tag);
				}
				case  LAYOUT_RED_PACKET_LIST: {
					if("layout/activity_red_packet_list_0".equals(tag)) {
						return new ActivityRedPacketListBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_red_packet_list is invalid. Received: " + tag);
				}
				case  LAYOUT_RED_PACKETS: {
					if("layout/activity_red_packets_0".equals(tag)) {
						return new ActivityRedPacketsBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_red_packets is invalid. Received: " + tag);
				}
				// The activity_start layout is bound through SettingsBindingImpl, so here the
				// class name does not follow the layout name.
				case  LAYOUT_START: {
					if("layout/activity_start_0".equals(tag)) {
						return new SettingsBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
				}
				case  LAYOUT_TRANSACTION_DETAIL: {
					if("layout/activity_transaction_detail_0".equals(tag)) {
						return new TransactionDetailBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_transaction_detail is invalid. Received: " + tag);
				}
				case  LAYOUT_TRANSFER: {
					if("layout/activity_transfer_0".equals(tag)) {
						return new ActivityTransferBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_transfer is invalid. Received: " + tag);
				}
				case  LAYOUT_WITHDRAW: {
					if("layout/activity_withdraw_0".equals(tag)) {
						return new ActivityWithdrawBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
				}
				case  LAYOUT_ITEMTRANSACTIONRL: {
					if("layout/item_transaction_rl_0".equals(tag)) {
						return new ItemTransactionBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for item_transaction_rl is invalid. Received: " + tag);
				}
				case  LAYOUT_WEBOXDIALOGUPDATE: {
					if("layout/webox_dialog_update_0".equals(tag)) {
						return new WeboxDialogUpdateBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for webox_dialog_update is invalid. Received: " + tag);
				}
			}
		}
		// Reached only for layout IDs missing from layoutIds, since every case in the switch
		// either returns or throws.
		return null;
	}

	/**
	 * Multi-root variant: returns null for a null or empty array and for any unregistered layout
	 * ID. For a registered one it requires views[0] to carry a tag and throws otherwise. No
	 * binding is constructed on any path, so every call that does not throw returns null.
	 */
	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
		if(views == null || views.length == 0) {
			return null;
		}
		int localizedLayoutId = layoutIds.get(layoutId);
		if(localizedLayoutId > 0) {
			// Only the first view's tag is inspected; the remaining views are not read.
			final Object tag = views[0].getTag();
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
		}
		return null;
	}

	/**
	 * Reverse of getDataBinder's tag check: a tag such as layout/activity_main_0 maps to
	 * R.layout.activity_main. A null tag, or one not in the table, returns 0 to signal an unknown
	 * tag.
	 */
	@Override
	public int getLayoutId(String tag) {
		if (tag == null) {
			return 0;
		}
		// The first access to InnerLayoutIdLookup runs its static initializer, so the map is built
		// on the first lookup rather than when this class loads. The null test avoids unboxing a
		// missing value, which would throw NullPointerException.
		Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
		return tmpVal == null ? 0 : tmpVal;
	}

	/**
	 * Returns the bindable-field name for a local ID: 0 gives _all and 1 gives data. Any other ID
	 * returns null, which SparseArray.get yields for absent keys.
	 */
	@Override
	public String convertBrIdToString(int localId) {
		String tmpVal = InnerBrLookup.sKeys.get(localId);
		return tmpVal;
	}

	@Override
	public List<DataBinderMapper> collectDependencies() {
		// Builds a fresh one-element list on every call. It holds a new DataBinderMapperImpl from
		// the library's baseAdapters package as this mapper's only dependency.
		ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
		result.add(new DataBinderMapperImpl());
		return result;
	}

	/**
	 * Static table of bindable-field IDs to names, read only by convertBrIdToString and
	 * initialized on its first use.
	 */
	private static class InnerBrLookup {
		static final SparseArray<String> sKeys = new SparseArray<String>(3);

		static {
			sKeys.put(0, "_all");
			sKeys.put(1, "data");
		}
	}

	/**
	 * Tag-to-resource-ID table read only by getLayoutId. Its keys must match the tag strings
	 * tested in getDataBinder exactly, so renaming a layout means updating both places.
	 */
	private static class InnerLayoutIdLookup {
		static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

		static {
			sKeys.put("layout/activity_accept_0", R.layout.activity_accept);
			sKeys.put("layout/activity_account_0", R.layout.activity_account);
			sKeys.put("layout/activity_bill_0", R.layout.activity_bill);
			sKeys.put("layout/activity_ending_0", R.layout.activity_ending);
			sKeys.put("layout/activity_main_0", R.layout.activity_main);
			sKeys.put("layout/activity_open_wallet_0", R.layout.activity_open_wallet);
			sKeys.put("layout/activity_order_pay_0", R.layout.activity_order_pay);
			sKeys.put("layout/activity_order_refund_0", R.layout.activity_order_refund);
			sKeys.put("layout/activity_recharge_0", R.layout.activity_recharge);
			sKeys.put("layout/activity_red_packet_0", R.layout.activity_red_packet);
			sKeys.put("layout/activity_red_packet_details_0", R.layout.activity_red_packet_details);
			sKeys.put("layout/activity_red_packet_list_0", R.layout.activity_red_packet_list);
			sKeys.put("layout/activity_red_packets_0", R.layout.activity_red_packets);
			sKeys.put("layout/activity_start_0", R.layout.activity_start);
			sKeys.put("layout/activity_transaction_detail_0", R.layout.activity_transaction_detail);
			sKeys.put("layout/activity_transfer_0", R.layout.activity_transfer);
			sKeys.put("layout/activity_withdraw_0", R.layout.activity_withdraw);
			sKeys.put("layout/item_transaction_rl_0", R.layout.item_transaction_rl);
			sKeys.put("layout/webox_dialog_update_0", R.layout.webox_dialog_update);
		}
	}
}

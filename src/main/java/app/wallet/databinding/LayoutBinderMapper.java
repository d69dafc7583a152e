/*
 * Turns a layout resource id plus the inflated root's tag into the matching binding object for the
 * wallet screens. A layout id is first reduced to a local code through LAYOUT_CODES. getDataBinder
 * then switches on that code, checks the root's tag against the expected "layout/<name>_0" string
 * and constructs the binding, throwing on a missing or wrong tag. LayoutIdLookup answers the
 * reverse question, from tag string to layout id, and BrIdLookup turns variable ids back into
 * names. collectDependencies lists one further mapper, the library's base-adapter
 * DataBinderMapperImpl.
 */
package app.wallet.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.sk.weichat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and filled once when its class loads.
 */
public class LayoutBinderMapper extends DataBinderMapper {

    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, leaving 0 to
     * mean the layout is not handled here.
     */
    private static final int LAYOUT_ACCEPT = 1;

    private static final int LAYOUT_ACCOUNT = 2;

    private static final int LAYOUT_BILL = 3;

    private static final int LAYOUT_ENDING = 4;

    private static final int LAYOUT_MAIN = 5;

    private static final int LAYOUT_OPEN_WALLET = 6;

    private static final int LAYOUT_ORDER_PAY = 7;

    private static final int LAYOUT_ORDER_REFUND = 8;

    private static final int LAYOUT_RECHARGE = 9;

    private static final int LAYOUT_RED_PACKET = 10;

    private static final int LAYOUT_RED_PACKET_DETAILS = 11;

    private static final int LAYOUT_RED_PACKET_LIST = 12;

    private static final int LAYOUT_RED_PACKETS = 13;

    private static final int LAYOUT_START = 14;

    private static final int LAYOUT_TRANSACTION_DETAIL = 15;

    private static final int LAYOUT_TRANSFER = 16;

    private static final int LAYOUT_WITHDRAW = 17;

    private static final int LAYOUT_ITEM_TRANSACTION_RL = 18;

    private static final int LAYOUT_WEBOX_DIALOG_UPDATE = 19;

    /**
     * 19 is only the initial capacity; it sets no limit, but it matches the entries put below.
     */
    private static final SparseIntArray LAYOUT_CODES = new SparseIntArray(19);

    static {
        // Keys are the generated layout resource ids, values the local codes declared above.
        LAYOUT_CODES.put(R.layout.activity_accept, LAYOUT_ACCEPT);
        LAYOUT_CODES.put(R.layout.activity_account, LAYOUT_ACCOUNT);
        LAYOUT_CODES.put(R.layout.activity_bill, LAYOUT_BILL);
        LAYOUT_CODES.put(R.layout.activity_ending, LAYOUT_ENDING);
        LAYOUT_CODES.put(R.layout.activity_main, LAYOUT_MAIN);
        LAYOUT_CODES.put(R.layout.activity_open_wallet, LAYOUT_OPEN_WALLET);
        LAYOUT_CODES.put(R.layout.activity_order_pay, LAYOUT_ORDER_PAY);
        LAYOUT_CODES.put(R.layout.activity_order_refund, LAYOUT_ORDER_REFUND);
        LAYOUT_CODES.put(R.layout.activity_recharge, LAYOUT_RECHARGE);
        LAYOUT_CODES.put(R.layout.activity_red_packet, LAYOUT_RED_PACKET);
        LAYOUT_CODES.put(R.layout.activity_red_packet_details, LAYOUT_RED_PACKET_DETAILS);
        LAYOUT_CODES.put(R.layout.activity_red_packet_list, LAYOUT_RED_PACKET_LIST);
        LAYOUT_CODES.put(R.layout.activity_red_packets, LAYOUT_RED_PACKETS);
        LAYOUT_CODES.put(R.layout.activity_start, LAYOUT_START);
        LAYOUT_CODES.put(R.layout.activity_transaction_detail, LAYOUT_TRANSACTION_DETAIL);
        LAYOUT_CODES.put(R.layout.activity_transfer, LAYOUT_TRANSFER);
        LAYOUT_CODES.put(R.layout.activity_withdraw, LAYOUT_WITHDRAW);
        LAYOUT_CODES.put(R.layout.item_transaction_rl, LAYOUT_ITEM_TRANSACTION_RL);
        LAYOUT_CODES.put(R.layout.webox_dialog_update, LAYOUT_WEBOX_DIALOG_UPDATE);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: R.layout.activity_accept gives 1 and goes to the first case; a layout id not in
        // the table gives 0, fails the test below and returns null.
        int localizedLayoutId = LAYOUT_CODES.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // An untagged root throws instead of returning null the way an unknown layout does, so
            // the caller learns of the mismatch.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly the _0 tag of its own layout; any other tag, such as one
            // naming a different layout, throws IllegalArgumentException with the received tag in
            // the message.
            switch (localizedLayoutId) {
                case LAYOUT_ACCEPT: {
                    if ("layout/activity_accept_0".equals(tag)) {
                        return new ActivityAcceptBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_accept is invalid. Received: " + tag);
                }
                // Some cases build a ...Binding class and others a ...BindingImpl; whichever is
                // named must offer an accessible (DataBindingComponent, View) constructor for this
                // to compile.
                case LAYOUT_ACCOUNT: {
                    if ("layout/activity_account_0".equals(tag)) {
                        return new ActivityAccountBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
                }
                case LAYOUT_BILL: {
                    if ("layout/activity_bill_0".equals(tag)) {
                        return new ActivityBillBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bill is invalid. Received: " + tag);
                }
                case LAYOUT_ENDING: {
                    if ("layout/activity_ending_0".equals(tag)) {
                        return new ActivityEndingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_ending is invalid. Received: " + tag);
                }
                case LAYOUT_MAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case LAYOUT_OPEN_WALLET: {
                    if ("layout/activity_open_wallet_0".equals(tag)) {
                        return new ActivityOpenWalletBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_open_wallet is invalid. Received: " + tag);
                }
                // The class for activity_order_pay is OrderPayBindingImpl, not named after the
                // layout, so keep this pairing in mind when renaming either side.
                case LAYOUT_ORDER_PAY: {
                    if ("layout/activity_order_pay_0".equals(tag)) {
                        return new OrderPayBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_order_pay is invalid. Received: " + tag);
                }
                case LAYOUT_ORDER_REFUND: {
                    if ("layout/activity_order_refund_0".equals(tag)) {
                        return new ActivityOrderRefundBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_order_refund is invalid. Received: " + tag);
                }
                case LAYOUT_RECHARGE: {
                    if ("layout/activity_recharge_0".equals(tag)) {
                        return new ActivityRechargeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_recharge is invalid. Received: " + tag);
                }
                case LAYOUT_RED_PACKET: {
                    if ("layout/activity_red_packet_0".equals(tag)) {
                        return new ActivityRedPacketBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_red_packet is invalid. Received: " + tag);
                }
                case LAYOUT_RED_PACKET_DETAILS: {
                    if ("layout/activity_red_packet_details_0".equals(tag)) {
                        return new ActivityRedPacketDetailsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_red_packet_details is invalid. Received: " + tag);
                }
                case LAYOUT_RED_PACKET_LIST: {
                    if ("layout/activity_red_packet_list_0".equals(tag)) {
                        return new ActivityRedPacketListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_red_packet_list is invalid. Received: " + tag);
                }
                case LAYOUT_RED_PACKETS: {
                    if ("layout/activity_red_packets_0".equals(tag)) {
                        return new ActivityRedPacketsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_red_packets is invalid. Received: " + tag);
                }
                // activity_start is bound by SettingsBindingImpl; as with the other cases, only
                // the tag string and this case tie the layout to the class.
                case LAYOUT_START: {
                    if ("layout/activity_start_0".equals(tag)) {
                        return new SettingsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
                }
                case LAYOUT_TRANSACTION_DETAIL: {
                    if ("layout/activity_transaction_detail_0".equals(tag)) {
                        return new TransactionDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_transaction_detail is invalid. Received: " + tag);
                }
                case LAYOUT_TRANSFER: {
                    if ("layout/activity_transfer_0".equals(tag)) {
                        return new ActivityTransferBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for transfer is invalid. Received: " + tag);
                }
                case LAYOUT_WITHDRAW: {
                    if ("layout/activity_withdraw_0".equals(tag)) {
                        return new ActivityWithdrawBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
                }
                // item_transaction_rl is bound by ItemTransactionBindingImpl, whose name drops the
                // _rl suffix.
                case LAYOUT_ITEM_TRANSACTION_RL: {
                    if ("layout/item_transaction_rl_0".equals(tag)) {
                        return new ItemTransactionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_transaction_rl is invalid. Received: " + tag);
                }
                case LAYOUT_WEBOX_DIALOG_UPDATE: {
                    if ("layout/webox_dialog_update_0".equals(tag)) {
                        return new WeboxDialogUpdateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for webox_dialog_update is invalid. Received: " + tag);
                }
            }
        }
        // Reached when the layout id has no local code.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Multi-root overload: a null or empty array returns null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        // For a known layout only the first view's tag is checked; no layout has a case in this
        // overload, so every call that does not throw returns null.
        int localizedLayoutId = LAYOUT_CODES.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
    @Override
    public int getLayoutId(String tag) {
        // 0 means unknown, the same value returned for a tag with no entry.
        if (tag == null) {
            return 0;
        }
        // Example: "layout/activity_bill_0" gives R.layout.activity_bill; any tag not listed, such
        // as one ending in _1, gives 0.
        Integer tmpVal = LayoutIdLookup.LAYOUT_TAG_IDS.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for an id with no entry, so only 0 and 1 resolve to names.
        return BrIdLookup.BR_ID_NAMES.get(id);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Sized for the one mapper added below, the library's base-adapter DataBinderMapperImpl.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new DataBinderMapperImpl());
        return result;
    }

    /**
     * Kept in a nested holder class, so the HashMap is built only when getLayoutId first touches
     * it.
     */
    private static class LayoutIdLookup {

        /**
         * Keys must match the tag strings tested in getDataBinder; a tag added in one place only
         * makes getLayoutId and getDataBinder disagree.
         */
        static final HashMap<String, Integer> LAYOUT_TAG_IDS = new HashMap<String, Integer>(19);

        static {
            // Each tag is the layout name wrapped as "layout/<name>_0", the same form the switch
            // cases test.
            LAYOUT_TAG_IDS.put("layout/activity_accept_0", R.layout.activity_accept);
            LAYOUT_TAG_IDS.put("layout/activity_account_0", R.layout.activity_account);
            LAYOUT_TAG_IDS.put("layout/activity_bill_0", R.layout.activity_bill);
            LAYOUT_TAG_IDS.put("layout/activity_ending_0", R.layout.activity_ending);
            LAYOUT_TAG_IDS.put("layout/activity_main_0", R.layout.activity_main);
            LAYOUT_TAG_IDS.put("layout/activity_open_wallet_0", R.layout.activity_open_wallet);
            LAYOUT_TAG_IDS.put("layout/activity_order_pay_0", R.layout.activity_order_pay);
            LAYOUT_TAG_IDS.put("layout/activity_order_refund_0", R.layout.activity_order_refund);
            LAYOUT_TAG_IDS.put("layout/activity_recharge_0", R.layout.activity_recharge);
            LAYOUT_TAG_IDS.put("layout/activity_red_packet_0", R.layout.activity_red_packet);
            LAYOUT_TAG_IDS.put("layout/activity_red_packet_details_0", R.layout.activity_red_packet_details);
            LAYOUT_TAG_IDS.put("layout/activity_red_packet_list_0", R.layout.activity_red_packet_list);
            LAYOUT_TAG_IDS.put("layout/activity_red_packets_0", R.layout.activity_red_packets);
            LAYOUT_TAG_IDS.put("layout/activity_start_0", R.layout.activity_start);
            LAYOUT_TAG_IDS.put("layout/activity_transaction_detail_0", R.layout.activity_transaction_detail);
            LAYOUT_TAG_IDS.put("layout/activity_transfer_0", R.layout.activity_transfer);
            LAYOUT_TAG_IDS.put("layout/activity_withdraw_0", R.layout.activity_withdraw);
            LAYOUT_TAG_IDS.put("layout/item_transaction_rl_0", R.layout.item_transaction_rl);
            LAYOUT_TAG_IDS.put("layout/webox_dialog_update_0", R.layout.webox_dialog_update);
        }
    }

    /**
     * Ids 0 ("_all") and 1 ("data") are the ones ActivityAcceptBindingImpl tests in
     * onChangeViewModelA/B and setVariable.
     */
    private static class BrIdLookup {

        /**
         * Only two names are stored; 3 is the initial capacity, not a count.
         */
        static final SparseArray<String> BR_ID_NAMES = new SparseArray<String>(3);

        static {
            BR_ID_NAMES.put(0, "_all");
            BR_ID_NAMES.put(1, "data");
        }
    }
}

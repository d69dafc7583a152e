/*
 * Builds each row from ItemTransactionBinding and fills it in two steps: the data binding first,
 * then three text views set by hand. The type field is only stored and read back here.
 * AllMonthsBillFragment sets it to 5 when rows arrive.
 */
package app.wallet.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sk.weichat.bean.WalletBill;

import java.util.ArrayList;

/**
 * Rows of a bill list: date, payment type, direction and the signed amount of each transaction.
 */
public class BillAdapter extends BaseItemAdapter<WalletBill.Transaction, BillAdapter.ViewHolder> {
    private int type;

    public BillAdapter(Context context, ArrayList<WalletBill.Transaction> data) {
        super(context, data);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemTransactionBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Needed first, so the row gets the base class's click forwarding.
        super.onBindViewHolder(holder, position);
        WalletBill.Transaction transaction = getData().get(position);
        ItemTransactionBinding binding = holder.binding;
        binding.setTransaction(transaction);
        // Runs the binding immediately, so its values are already applied when the manual setText
        // calls below run.
        binding.executePendingBindings();
        // Any direction other than exactly "INCREASE", including null, counts as spending.
        // Example: "INCREASE" gives "收入" and "+" before getAmountYuan's text; any other value
        // gives "支出" and "-".
        boolean income = "INCREASE".equals(transaction.getDirection());
        binding.tvPaymentType.setText(transaction.getPaymentTypeText());
        binding.tvDirection.setText(income ? "收入" : "支出");
        binding.tvNum.setText((income ? "+" : "-") + transaction.getAmountYuan());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemTransactionBinding binding;

        ViewHolder(ItemTransactionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

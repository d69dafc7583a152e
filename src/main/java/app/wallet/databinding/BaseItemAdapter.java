/*
 * Keeps a reference to the caller's list, counts its rows, and in onBindViewHolder attaches a
 * click handler to each row. Subclasses must call super.onBindViewHolder to get click forwarding.
 * The listener field is read at click time, so a listener set after binding still receives clicks.
 */
package app.wallet.databinding;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over a data list; a click on a row goes to the item click listener.
 */
public abstract class BaseItemAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected OnItemClickListener onItemClickListener;
    private List<T> data;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public BaseItemAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // Passes the position captured when the row was bound, not one looked up at click
                // time.
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }
}

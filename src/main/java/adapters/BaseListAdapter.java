/*
 * Backs a RecyclerView with a replaceable list whose rows all come from one layout resource.
 * Subclasses only implement bind, which onBindViewHolder calls with the row view, its item and its
 * position, so no subclass needs its own ViewHolder.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of rows inflated from one layout; subclasses fill a row from its item.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context context;
    private final int layout;
    /**
     * Starts empty so getItemCount works before setList is first called.
     */
    private List<T> list = new ArrayList<>();

    protected BaseListAdapter(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    protected abstract void bind(View row, T item, int position);

    public void setList(List<T> items) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null.
        // The given list is kept by reference and is not copied.
        list = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This is an anonymous subclass because RecyclerView.ViewHolder is abstract. attachToRoot
        // is false because RecyclerView adds the row itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bind(holder.itemView, list.get(position), position);
    }
}

package com.selmevia.dohaexchange.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmevia.dohaexchange.R;

import java.util.List;

/**
 * Shows a list of strings, one row each, and reports the tapped row's string to the listener. The
 * list is kept by reference, so changes to it need a notify call to appear.
 */
public class BottomSheetAdapter extends RecyclerView.Adapter<BottomSheetAdapter.ViewHolder> {

    // Item listener
    public interface ItemListener {
        void onItemClick(String item);
    }

    // Member variables
    private List<String> mItems;
    private ItemListener mListener;

    // Constructor
    public BottomSheetAdapter(List<String> items, ItemListener listener) {
        mItems = items;
        mListener = listener;
    }

    // Creates a new ViewHolder for every row in the list
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder( LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bottom_sheet_item, parent, false));
    }

    // Updates an existing ViewHolder with information of given list item
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(mItems.get(position));
    }

    // Returns the item count
    @Override
    public int getItemCount() {
        return mItems.size();
    }

    // Represents a single row of list
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        // Member Variables
        String item;
        TextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            // The listener is set once per holder; onClick reads the field last set by setData, so
            // a reused holder reports its current row.
            itemView.setOnClickListener(this);

            textView = itemView.findViewById(R.id.textView);
        }

        void setData(String item) {
            this.item = item;
            textView.setText(item);
        }

        @Override
        public void onClick(View view) {
            // With a null listener, taps are ignored.
            if (mListener != null) mListener.onItemClick(item);
        }
    }
}

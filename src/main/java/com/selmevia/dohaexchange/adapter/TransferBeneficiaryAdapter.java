/*
 * Shows a list of beneficiaries in a RecyclerView, one inflated row per entry, and passes row taps
 * back to the caller. The adapter holds the caller's list by reference, so getItemCount and every
 * bind read it live, and the caller must notify the adapter after changing it. Binding fills name,
 * country, account number, bank and branch text, and toggles a selection mark from each item's
 * isSelected flag. It also hides the optional parts when their data is absent. Taps go through the
 * OnBeneficiaryClick callback given at construction.
 */
package com.selmevia.dohaexchange.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmevia.dohaexchange.R;
import com.selmevia.dohaexchange.model.Beneficiary.BeneficiaryItem;

import java.util.List;

public class TransferBeneficiaryAdapter extends RecyclerView.Adapter<TransferBeneficiaryAdapter.BeneficiaryViewHolder> {
    List<BeneficiaryItem> beneficiary;
    Context context;
    OnBeneficiaryClick onBeneficiaryClick;

    /**
     * Gets the clicked position together with the whole list, so the listener can look up the
     * tapped item itself.
     */
    public interface OnBeneficiaryClick {
        void onItemClick(int position, List<BeneficiaryItem> items);
    }

    public TransferBeneficiaryAdapter(Context context, List<BeneficiaryItem> beneficiary, OnBeneficiaryClick onBeneficiaryClick) {
        this.context = context;
        this.beneficiary = beneficiary;
        this.onBeneficiaryClick = onBeneficiaryClick;
    }

    @Override
    public BeneficiaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params, while leaving the attaching to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_beneficiary_list_item, parent, false);
        return new BeneficiaryViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BeneficiaryViewHolder holder, int position) {

        //set selected item
        holder.imgSelected.setVisibility(beneficiary.get(position).isSelected() ? View.VISIBLE : View.GONE);
        holder.beneficiary_name.setText(beneficiary.get(position).getBenfName());
        holder.beneficiary_country.setText(beneficiary.get(position).getBenfCountry());
        // Java string concatenation turns a null account number into "A/C No: null" rather than
        // failing.
        holder.beneficiary_accno.setText("A/C No: "+beneficiary.get(position).getAccountNo());

        holder.txt_branch.setText(beneficiary.get(position).getBenfBranch());
        holder.txt_bank.setText(beneficiary.get(position).getBenfBank());

        // Rows are recycled, so the extra branch detail's visibility is set in both branches;
        // otherwise a row would keep the previous item's state.
        if (beneficiary.get(position).getBenfBranchOthDet() != null && !beneficiary.get(position).getBenfBranchOthDet().isEmpty()) {
            holder.txt_comma.setVisibility(View.VISIBLE);
            holder.txt_comma.setText(beneficiary.get(position).getBenfBranchOthDet());
        }else {
            holder.txt_comma.setVisibility(View.GONE);
        }

        // Hidden when either value is null, or when both are empty. For example, branch "" with
        // bank "X" stays visible, but branch null with bank "X" is hidden.
        if (beneficiary.get(position).getBenfBranch() != null && beneficiary.get(position).getBenfBank() != null) {
            if (beneficiary.get(position).getBenfBranch().isEmpty() && beneficiary.get(position).getBenfBank().isEmpty()) {
                holder.branch_lay.setVisibility(View.GONE);
            } else {
                holder.branch_lay.setVisibility(View.VISIBLE);
            }
        }else {
            holder.branch_lay.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return beneficiary.size();
    }

    public class BeneficiaryViewHolder extends RecyclerView.ViewHolder {

        TextView txt_branch, txt_bank, txt_comma, beneficiary_country, beneficiary_accno, beneficiary_name ;
        LinearLayout branch_lay;
        ImageView imgSelected;

        /**
         * Looks up each child view once per holder, so rebinding a recycled row costs no further
         * lookups.
         */
        public BeneficiaryViewHolder(@NonNull View itemView) {
            super(itemView);

            beneficiary_name = itemView.findViewById(R.id.txt_beneficiary_name);
            beneficiary_country = itemView.findViewById(R.id.txt_country);
            beneficiary_accno = itemView.findViewById(R.id.txt_accno);
            txt_comma = itemView.findViewById(R.id.txt_comma);
            txt_branch = itemView.findViewById(R.id.txt_branch);
            txt_bank = itemView.findViewById(R.id.txt_bank);
            branch_lay = itemView.findViewById(R.id.branch_lay);
            imgSelected = itemView.findViewById(R.id.img_selected);

            // The listener is set once here, not in onBindViewHolder, so each holder keeps a
            // single listener however often it is rebound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Position is read at click time, not bind time, so it follows moves made
                    // since binding; a row being removed or rebound has none, and is not passed
                    // on. The callback gets the adapter's own list object, not a copy.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        onBeneficiaryClick.onItemClick(getAdapterPosition(),beneficiary);
                }
            });
        }
    }
}

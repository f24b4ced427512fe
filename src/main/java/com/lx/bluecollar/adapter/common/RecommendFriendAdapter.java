/*
 * Binds ContactInfo rows (name, number, check box) and keeps the ticked rows in selectedPositions,
 * a list of adapter positions owned by this adapter. Each bind draws the check box from whether
 * its position is in that list. It then hands a RecommendFriendClickListener the adapter, the
 * position and the holder boxed in a Kotlin Ref.ObjectRef; that listener reaches the selection
 * list and the selection listener through the static accessors. Callers read the ticks with
 * getSelectedPositions and map them back to contacts by index.
 */
package com.lx.bluecollar.adapter.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.common.ContactInfo;
import com.lx.bluecollar.listener.ItemClickListener;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

/**
 * The contacts to recommend, each with a check box; a tap ticks or unticks the contact and then
 * tells the selection listener. The picked rows are kept as their positions.
 */
public final class RecommendFriendAdapter extends RecyclerView.Adapter<RecommendFriendAdapter.Holder> {

    private final Context context;
    private final ArrayList<ContactInfo> contacts;
    /**
     * Holds Integer positions, not contacts, so a tick on index 3 stays on index 3 whatever
     * contact is there later. contains compares by value after the int is boxed.
     */
    private final ArrayList<Integer> selectedPositions = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public RecommendFriendAdapter(Context context, ArrayList<ContactInfo> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    public void setSelectionListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Returns the live list, not a copy, so anything a caller adds or removes shows on the next
     * bind.
     */
    public ArrayList<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    static ArrayList<Integer> getSelectedPositions(RecommendFriendAdapter adapter) {
        return adapter.selectedPositions;
    }

    static ItemClickListener getItemClickListener(RecommendFriendAdapter adapter) {
        return adapter.itemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_recommend_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ContactInfo contact = contacts.get(position);
        holder.name.setText(contact.getName());
        holder.number.setText(contact.getNumber());
        // The background is set on both branches, so a recycled row drops the tick of the contact
        // it showed before.
        holder.checkbox.setBackgroundResource(selectedPositions.contains(position)
                ? R.mipmap.ic_checkbox_on : R.mipmap.ic_checkbox_off);
        // Ref.ObjectRef is a one-field mutable box from the Kotlin runtime; the listener reaches
        // the holder through its element.
        Ref.ObjectRef<Holder> ref = new Ref.ObjectRef<>();
        ref.element = holder;
        holder.itemView.setOnClickListener(new RecommendFriendClickListener(this, position, ref));
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView number;
        final View checkbox;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_recommend_friend_name_tv);
            number = itemView.findViewById(R.id.item_recommend_friend_number_tv);
            checkbox = itemView.findViewById(R.id.item_recommend_friend_checkbox);
        }

        public View getCheckbox() {
            return checkbox;
        }
    }
}

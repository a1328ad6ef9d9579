/*
 * Keeps an adapter's rows in one list and pairs each change with the matching notify call, so the
 * RecyclerView stays in step with the data. The click, long-click and empty listeners default to
 * lambdas that do nothing and return Unit, so rows can call them without null checks. The touch
 * listener is the only one that starts as null.
 */
package com.cymevo.retail.views.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Base of the app's list adapters: it holds the items (itemList, filled through setList) and the
 * listeners the rows call; subclasses create and bind the view holders. A is the subclass, returned
 * by the fluent setters.
 */
public abstract class BaseAdapter<A, T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    private List<T> itemList = new ArrayList<>();
    private Function1<T, Unit> itemClickListener = item -> Unit.INSTANCE;
    private Function1<T, Unit> longClickListener = item -> Unit.INSTANCE;
    private Function0<Unit> emptyListener = () -> Unit.INSTANCE;
    private View.OnTouchListener itemTouchListener;

    public List<T> getItemList() {
        return itemList;
    }

    /** The same list as itemList. */
    public List<T> getList() {
        return itemList;
    }

    /**
     * Stores the caller's list as it is, with no copy and no notify call. addItem and addList then
     * change that same list, so it must be mutable, and the caller has to notify the adapter.
     */
    public void setItemList(List<T> itemList) {
        this.itemList = itemList;
    }

    /** The same list as itemList. */
    public List<T> getItemsList() {
        return itemList;
    }

    public T getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public void setList(List<T> list) {
        // Copies the list, so later changes to the caller's list don't reach the rows. The copy
        // can also grow in addList even when the given list is fixed-size.
        itemList = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /** Replaces the items with the given list. */
    public void resetList(List<T> list) {
        setList(list);
    }

    public void addList(List<T> list) {
        // The start is read before addAll. With 3 rows and 2 new items, positions 3 and 4 are
        // reported as inserted.
        int start = itemList.size();
        itemList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void clearList() {
        itemList.clear();
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        itemList.add(item);
        notifyItemInserted(itemList.size() - 1);
    }

    public void removeItem(T item) {
        // Only the first item equal to the given one is removed. An item that isn't in the list
        // changes nothing.
        int index = itemList.indexOf(item);
        if (index != -1) {
            itemList.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void removeItems(List<T> items) {
        // Removes every element equal to any in items, then redraws all rows, since the removed
        // positions aren't tracked.
        itemList.removeAll(items);
        notifyDataSetChanged();
    }

    public Function1<T, Unit> getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(@NonNull Function1<T, Unit> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public Function1<T, Unit> getLongClickListener() {
        return longClickListener;
    }

    public Function0<Unit> getEmptyListener() {
        return emptyListener;
    }

    public View.OnTouchListener getItemTouchListener() {
        return itemTouchListener;
    }

    @SuppressWarnings("unchecked")
    public A setItemListener(@NonNull Function1<T, Unit> listener) {
        itemClickListener = listener;
        return (A) this;
    }

    @SuppressWarnings("unchecked")
    public A setItemTouchListener(@NonNull View.OnTouchListener listener) {
        itemTouchListener = listener;
        return (A) this;
    }

    @SuppressWarnings("unchecked")
    public A setItemLongClickListener(@NonNull Function1<T, Unit> listener) {
        longClickListener = listener;
        return (A) this;
    }

    @SuppressWarnings("unchecked")
    public A setItemEmptyListener(@NonNull Function0<Unit> listener) {
        emptyListener = listener;
        return (A) this;
    }
}

/*
 * Builds one page of the transaction pager. newInstance packs the page position and the whole
 * catalogue into the fragment's arguments. onCreateView unpacks them into a vertical list whose
 * adapter uses the position to choose which transactions to show.
 */
package com.valtatix.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtatix.news.adapters.TransactionHistoryAdapter;
import com.valtatix.news.model.Catalog;

/**
 * One list of the wallet's transactions: the position picks the packages, seasons or videos of
 * the catalogue, as TransactionHistoryAdapter's type does.
 */
public class TransactionListFragment extends Fragment {

    public static TransactionListFragment newInstance(int position, Catalog history) {
        // The values go in arguments rather than fields, so they survive when the system recreates
        // the fragment. For putSerializable to accept it, Catalog must be Serializable.
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("history", history);
        TransactionListFragment fragment = new TransactionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new TransactionHistoryAdapter(getActivity(),
                (Catalog) getArguments().getSerializable("history"), getArguments().getInt("position")));
        return list;
    }
}

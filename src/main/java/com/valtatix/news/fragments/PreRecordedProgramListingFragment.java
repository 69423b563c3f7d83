/*
 * Lists the videos of one category in a vertical RecyclerView. newInstance stores the
 * CategoryVideos as a serializable argument, onCreate reads it back into category, and
 * onViewCreated builds a PreRecordedAdapter over its video list. The fragment must be created
 * through newInstance, because otherwise category stays null and the adapter setup fails.
 */
package com.valtatix.news.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.R;
import com.valtatix.news.adapters.PreRecordedAdapter;
import com.valtatix.news.model.CategoryVideos;

public class PreRecordedProgramListingFragment extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    CategoryVideos category;

    public static Fragment newInstance(CategoryVideos category) {
        PreRecordedProgramListingFragment categoryFragment = new PreRecordedProgramListingFragment();
        Bundle args = new Bundle();
        // Passing the category as an argument, rather than a field, lets the framework restore it
        // when it recreates the fragment.
        args.putSerializable("category", category);
        categoryFragment.setArguments(args);
        return categoryFragment;
    }

    public PreRecordedProgramListingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = (CategoryVideos) getArguments().getSerializable("category");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pre_recorded_program_listing, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the recycler view is already bound when the adapter is
        // attached.
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        PreRecordedAdapter adapter = new PreRecordedAdapter(getActivity(), category.getVideosList());

        LinearLayoutManager verticalLayoutManager =
                new LinearLayoutManager(getActivity());
        verticalLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(verticalLayoutManager);

        recyclerView.setAdapter(adapter);
    }

}
